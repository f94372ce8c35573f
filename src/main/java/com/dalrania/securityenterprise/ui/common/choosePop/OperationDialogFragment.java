/*
 * Builds the prompt's view from its argument bundle each time onCreateView runs, filling in
 * default texts for missing entries. It wires the two buttons to optional listeners. A button with
 * no listener dismisses the dialog; when a listener is set, the dialog stays open unless that
 * listener closes it.
 */
package com.dalrania.securityenterprise.ui.common.choosePop;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.dalrania.securityenterprise.R;

/**
 * A prompt with a title and text. Arguments: title, content, content1 (second line), rightBtn
 * and leftBtn texts, and type: 1 and 4 show only the confirm button, 3 shows cancel and confirm.
 */
public class OperationDialogFragment extends DialogFragment {
    /**
     * The listeners are plain fields and are not saved in the arguments, so a fragment that the
     * system re-creates has none, and its buttons just dismiss.
     */
    private OnOperationConfirmListen confirmListen;
    private OnOperationCancelListen cancelListen;

    public interface OnOperationConfirmListen {
        void setOperationConfirm();
    }

    public interface OnOperationCancelListen {
        void setOperationCancel();
    }

    public void setOnOperationConfirmListen(OnOperationConfirmListen listen) {
        this.confirmListen = listen;
    }

    public void setOnOperationCancelListen(OnOperationCancelListen listen) {
        this.cancelListen = listen;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getDialog() is null when the fragment is shown embedded rather than as a dialog; the
        // title bar is removed only in dialog mode.
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(R.layout.dialog_operation, container, false);
        // With no arguments an empty bundle is used, so every text falls back to its default and
        // type reads as 0.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        ((TextView) view.findViewById(R.id.operation_title)).setText(args.getString("title", ""));
        ((TextView) view.findViewById(R.id.operation_content)).setText(args.getString("content", ""));
        TextView content1 = view.findViewById(R.id.operation_content1);
        content1.setText(args.getString("content1", ""));
        // The second line is hidden only when "content1" is absent or null; an empty string still
        // shows an empty, visible line.
        content1.setVisibility(args.getString("content1") == null ? View.GONE : View.VISIBLE);
        TextView right = view.findViewById(R.id.operation_right);
        right.setText(args.getString("rightBtn", "确定"));
        // When a listener is set it decides whether to close the dialog; this lambda does not call
        // dismiss() in that case.
        right.setOnClickListener(v -> {
            if (confirmListen != null) {
                confirmListen.setOperationConfirm();
            } else {
                dismiss();
            }
        });
        TextView left = view.findViewById(R.id.operation_left);
        left.setText(args.getString("leftBtn", "取消"));
        // Only type 3 shows the left button; any other value, including a missing type that reads
        // as 0, hides it.
        left.setVisibility(args.getInt("type") == 3 ? View.VISIBLE : View.GONE);
        left.setOnClickListener(v -> {
            if (cancelListen != null) {
                cancelListen.setOperationCancel();
            } else {
                dismiss();
            }
        });
        return view;
    }
}
