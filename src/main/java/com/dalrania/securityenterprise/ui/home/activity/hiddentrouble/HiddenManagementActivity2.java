package com.dalrania.securityenterprise.ui.home.activity.hiddentrouble;

import androidx.fragment.app.Fragment;

import com.dalrania.securityenterprise.ui.home.fragment.HiddenMangerMyFragment;

import io.reactivex.functions.Consumer;

/**
 * Hidden-danger management of a logistics user: the same tabs over the user's own reports, whose
 * pages post their counts under "num_my" + status.
 */
public class HiddenManagementActivity2 extends HiddenManagementActivity {

    @Override
    protected Fragment page(int index) {
        return HiddenMangerMyFragment.newInstance(index);
    }

    @Override
    protected void listenCount(int index) {
        mRxManager.on("num_my" + index, (Consumer<Integer>) count -> showCount(index, count));
    }
}
