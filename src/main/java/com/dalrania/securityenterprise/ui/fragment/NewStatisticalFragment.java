/*
 * Hosts four statistics pages in one container and switches between them from a row of labels. On
 * a fresh start the pages are added together, so each one loads its data as soon as it is created.
 * A label tap then only changes visibility and selection. Page i is matched to label i by
 * position, so the order of the labels in the layout and the order of the add calls must agree.
 */
package com.dalrania.securityenterprise.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.dalrania.securityenterprise.R;
import com.jaldatec.medical.data.HiddenTroubleStatisticsFragment;
import com.jaldatec.medical.data.InspectStatisticalFragment;
import com.jaldatec.medical.data.fragment.AccessStatisticsFragment;
import com.jaldatec.medical.data.fragment.ExerciseStatisticalFragment;

/**
 * Statistics tab: the hidden-trouble, patrol, notice and special-inspection statistics, one page
 * per label. All four pages are added at once (each asks for its current month); a label shows its
 * page and hides the others.
 */
public class NewStatisticalFragment extends Fragment {
    /**
     * Kept to mark the selected label and to count the pages when switching.
     */
    private ViewGroup tabs;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_statistical, container, false);
        tabs = view.findViewById(R.id.statis_tabs);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            final int page = i;
            tabs.getChildAt(i).setOnClickListener(v -> show(page));
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // After recreation the child fragment manager restores the four pages itself, so adding
        // them again would create duplicates.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.statis_pages, new HiddenTroubleStatisticsFragment())
                    .add(R.id.statis_pages, new InspectStatisticalFragment())
                    .add(R.id.statis_pages, new AccessStatisticsFragment())
                    .add(R.id.statis_pages, new ExerciseStatisticalFragment())
                    .commitNow();
        }
        // In both cases the first page is shown, so a restored screen starts on the first label.
        show(0);
    }

    private void show(int page) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).setSelected(i == page);
            // getFragments() lists the pages in add order, and the label row must have no more
            // children than there are pages, or this index lookup fails.
            Fragment fragment = getChildFragmentManager().getFragments().get(i);
            if (i == page) {
                transaction.show(fragment);
            } else {
                transaction.hide(fragment);
            }
        }
        transaction.commitNow();
    }
}
