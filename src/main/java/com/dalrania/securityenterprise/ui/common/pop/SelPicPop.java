/*
 * Bottom sheet offering camera, gallery or cancel. Choosing a source closes the sheet and then
 * posts "1" or "2" under the "selPic" bus key for whoever subscribed. Cancel only closes it and
 * posts nothing.
 */
package com.dalrania.securityenterprise.ui.common.pop;

import android.content.Context;

import com.dalrania.securityenterprise.R;
import com.dalrania.securityenterprise.weight.baserx.RxManager;
import com.lxj.xpopup.core.BottomPopupView;

/**
 * Where a photo comes from. The choice goes out on "selPic": "1" camera, "2" gallery.
 */
public class SelPicPop extends BottomPopupView {

    /**
     * The type argument is accepted but never kept or read.
     */
    public SelPicPop(Context context, String type) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_sel_pic;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.pop_camera).setOnClickListener(v -> choose("1"));
        findViewById(R.id.pop_gallery).setOnClickListener(v -> choose("2"));
        findViewById(R.id.pop_cancel).setOnClickListener(v -> dismiss());
    }

    private void choose(String source) {
        dismiss();
        new RxManager().post("selPic", source);
    }
}
