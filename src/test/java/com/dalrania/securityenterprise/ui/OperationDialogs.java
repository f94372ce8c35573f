/*
 * A test helper that finds the dialog fragment tagged "operationDialog" in the activity's own
 * fragment manager and works on child views of its root. shown returns null when no such fragment
 * exists or it is not added. text, visible and click use that result directly, so call them only
 * after waiting for shown to be non-null. A dialog added to a fragment's child manager is not
 * found here.
 */
package com.dalrania.securityenterprise.ui;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dalrania.securityenterprise.ui.common.choosePop.OperationDialogFragment;

/**
 * Reads and taps the app's OperationDialogFragment (shown under the tag "operationDialog").
 */
public final class OperationDialogs {

    public static View shown(FragmentActivity activity) {
        OperationDialogFragment dialog = (OperationDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("operationDialog");
        return dialog == null || !dialog.isAdded() ? null : dialog.getView();
    }

    public static String text(FragmentActivity activity, int id) {
        return ((TextView) shown(activity).findViewById(id)).getText().toString();
    }

    public static boolean visible(FragmentActivity activity, int id) {
        return shown(activity).findViewById(id).getVisibility() == View.VISIBLE;
    }

    public static void click(FragmentActivity activity, int id) {
        shown(activity).findViewById(id).performClick();
    }
}
