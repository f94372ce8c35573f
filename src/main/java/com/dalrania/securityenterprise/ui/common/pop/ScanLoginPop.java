package com.dalrania.securityenterprise.ui.common.pop;

import android.content.Context;

import com.dalrania.securityenterprise.R;
import com.dalrania.securityenterprise.weight.baserx.RxManager;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * Asks whether the web session of a scanned login code may log in. The answer goes out on
 * "scan_login1": "2" to confirm, "3" to cancel.
 */
public class ScanLoginPop extends CenterPopupView {

    public ScanLoginPop(Context context, String type) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_scan_login;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.pop_sure).setOnClickListener(v -> answer("2"));
        findViewById(R.id.pop_cancel).setOnClickListener(v -> answer("3"));
    }

    private void answer(String action) {
        dismiss();
        new RxManager().post("scan_login1", action);
    }
}
