package com.jaldatec.medical.home.activity;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaldatec.medical.R;

import org.robolectric.shadows.ShadowDialog;

import harness.AppTest;

/** Helpers of the module screens' tests: list rows, row texts and the dialogs they open. */
abstract class ScreenTest extends AppTest {
    static final String M = "/app/app/";

    static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.recyclerview);
    }

    /** Row i of a list once it holds n rows (answers arrive from I/O threads). */
    static View row(RecyclerView list, int n, int i) {
        waitUntil(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == n);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return list.getChildAt(i);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Taps item i of the latest list dialog. */
    static void choose(int i) {
        ((AlertDialog) dialog()).getListView().performItemClick(null, i, i);
        idle();
    }
}
