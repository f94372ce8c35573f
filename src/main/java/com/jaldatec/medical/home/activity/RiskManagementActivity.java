package com.jaldatec.medical.home.activity;

import androidx.fragment.app.Fragment;

import com.dalrania.securityenterprise.ui.home.activity.hiddentrouble.HiddenManagementActivity;
import com.jaldatec.medical.EvenBus.EvenNum;
import com.jaldatec.medical.home.fragment.NewReportFragment;
import com.jaldatec.medical.home.fragment.UntreatedMineFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Hazard management (module 6102): newly reported hazards and the user's pending ones, with the
 * counts the pages post as EvenNum (type 0 and 11) on their tabs.
 */
public class RiskManagementActivity extends HiddenManagementActivity {

    @Override
    protected void onInitView() {
        titles = new String[]{"新上报", "我的待办"};
        EventBus.getDefault().register(this);
        super.onInitView();
    }

    @Override
    protected Fragment page(int index) {
        return index == 0 ? new NewReportFragment() : new UntreatedMineFragment();
    }

    @Override
    protected void listenCount(int index) {
    }

    @Subscribe
    public void onEvent(EvenNum even) {
        showCount(even.getType() == 0 ? 0 : 1, even.getNums());
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
