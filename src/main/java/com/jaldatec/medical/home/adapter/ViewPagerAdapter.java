/*
 * Supplies the statistics pages by position: the first is the day, the second is the month, and
 * every later position is the per-person month. The page count is set by the caller.
 */
package com.jaldatec.medical.home.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.jaldatec.medical.home.fragment.DataDayFragment;
import com.jaldatec.medical.home.fragment.DataMonthFragment;
import com.jaldatec.medical.home.fragment.DataMyFragment;

/**
 * The patrol statistics pages: the day, the month, and the month per person.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {

    /**
     * Page count from the caller; positions from 2 up all produce DataMyFragment.
     */
    private final int count;

    public ViewPagerAdapter(Context context, FragmentManager fm, int count) {
        // With this behaviour, only the visible fragment reaches the resumed state; the others
        // stay started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.count = count;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Each call builds a new fragment for the position.
        switch (position) {
            case 0:
                return new DataDayFragment();
            case 1:
                return new DataMonthFragment();
            default:
                return new DataMyFragment();
        }
    }

    @Override
    public int getCount() {
        return count;
    }
}
