package com.jaldatec.medical.home.activity;

import android.os.Bundle;

import com.jaldatec.medical.EvenBus.PatrolTimeBean;
import com.jaldatec.medical.R;
import com.jaldatec.medical.base.BaseActivity;
import com.jaldatec.medical.home.fragment.DataDayFragment;
import com.jaldatec.medical.home.fragment.DataMonthFragment;

/**
 * Patrol details of the medical home ("巡查详情"): the day figures and ranking (DataDayFragment)
 * above the month figures (DataMonthFragment), both for today.
 */
public class OurDataActivity extends BaseActivity {

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_our_data);
        setStatusBarBlack();
    }

    @Override
    public void initViews() {
        findViewById(R.id.back_iv).setOnClickListener(v -> finish());
    }

    @Override
    public void initData() {
        long now = System.currentTimeMillis() / 1000;
        // 00:00 of today in UTC+8, as the patrol screens keep it
        PatrolTimeBean.time = "" + (now - (now + 28800) % 86400);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.our_data_day, new DataDayFragment())
                .add(R.id.our_data_month, new DataMonthFragment())
                .commit();
    }

    @Override
    public void ReinitViews() {
    }
}
