/*
 * Stand-in for Android-PickerView 3.x (TimePickerView), written from the app's callers. show()
 * opens a dialog at the bottom of the screen with a cancel and a submit button over one
 * NumberPicker per field switched on by setType (year, month, day, hour, minute, second, in that
 * order). The pickers start at setDate (default now) and stay inside setRangDate (a null bound
 * means 1900-01-01 / 2100-12-31). Submit hands the picked Date to OnTimeSelectListener, with the
 * submit button as the view, and closes the dialog; fields that are not shown keep the value of the
 * start date. Labels (setLabel) follow each number, or sit beside the column with isCenterLabel(true).
 * There are no wheel styles, lunar calendar or dividers.
 */
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    /** Calendar fields of the six columns, in setType / setLabel order. */
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final Builder builder;
    private final NumberPicker[] pickers = new NumberPicker[FIELDS.length];
    private final Calendar start;
    private final Calendar end;
    private Dialog dialog;
    private Button submitButton;

    private TimePickerView(Builder builder) {
        this.builder = builder;
        start = builder.startDate != null ? (Calendar) builder.startDate.clone() : bound(1900, 0, 1, 0, 0, 0);
        end = builder.endDate != null ? (Calendar) builder.endDate.clone() : bound(2100, 11, 31, 23, 59, 59);
    }

    private static Calendar bound(int... values) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(values[0], values[1], values[2], values[3], values[4], values[5]);
        return calendar;
    }

    public void show() {
        if (dialog == null) {
            dialog = createDialog();
        }
        dialog.show();
    }

    private void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private Dialog createDialog() {
        Context context = builder.context;
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(builder.outSideCancelable);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        Button cancel = new Button(context);
        cancel.setText(builder.cancelText);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        submitButton = new Button(context);
        submitButton.setText(builder.submitText);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit(v);
            }
        });
        View space = new View(context);
        bar.addView(cancel);
        bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(submitButton);
        root.addView(bar);

        LinearLayout columns = new LinearLayout(context);
        columns.setOrientation(LinearLayout.HORIZONTAL);
        columns.setGravity(Gravity.CENTER);
        for (int i = 0; i < FIELDS.length; i++) {
            if (!builder.type[i]) {
                continue;
            }
            NumberPicker picker = new NumberPicker(context);
            picker.setWrapSelectorWheel(false);
            if (Build.VERSION.SDK_INT >= 29) {
                picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                        builder.contentSize, context.getResources().getDisplayMetrics()));
            }
            final String label = builder.labels[i] == null ? "" : builder.labels[i];
            picker.setFormatter(new NumberPicker.Formatter() {
                @Override
                public String format(int value) {
                    return builder.centerLabel ? String.valueOf(value) : value + label;
                }
            });
            picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    updateRanges(current());
                }
            });
            pickers[i] = picker;
            columns.addView(picker);
            if (builder.centerLabel && !label.isEmpty()) {
                TextView labelView = new TextView(context);
                labelView.setText(label);
                columns.addView(labelView);
            }
        }
        root.addView(columns);
        // set every column after all exist, so each range can follow the columns before it
        updateRanges(initialDate());

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    /** The start date, moved inside the range. */
    private Calendar initialDate() {
        Calendar initial = builder.date != null ? (Calendar) builder.date.clone() : Calendar.getInstance();
        if (initial.before(start)) {
            initial = (Calendar) start.clone();
        } else if (initial.after(end)) {
            initial = (Calendar) end.clone();
        }
        return initial;
    }

    /** The date the columns show now, inside the range; hidden columns keep the start date's value. */
    private Calendar current() {
        Calendar initial = initialDate();
        Calendar calendar = (Calendar) initial.clone();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < FIELDS.length; i++) {
            if (pickers[i] != null && FIELDS[i] != Calendar.DAY_OF_MONTH) {
                calendar.set(FIELDS[i], fromColumn(FIELDS[i], pickers[i].getValue()));
            }
        }
        int day = pickers[2] != null ? pickers[2].getValue() : initial.get(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        if (calendar.before(start)) {
            return (Calendar) start.clone();
        }
        return calendar.after(end) ? (Calendar) end.clone() : calendar;
    }

    /** Column values are the calendar's, except months, which count from 1. */
    private static int toColumn(int field, int value) {
        return field == Calendar.MONTH ? value + 1 : value;
    }

    private static int fromColumn(int field, int value) {
        return field == Calendar.MONTH ? value - 1 : value;
    }

    /**
     * Limits each column to the values the range allows given the columns before it, and shows
     * the given date moved inside those limits.
     */
    private void updateRanges(Calendar wanted) {
        Calendar clamped = wanted.before(start) ? start : wanted.after(end) ? end : wanted;
        // build the date column by column; later fields stay at their minimum so none overflows
        Calendar date = Calendar.getInstance();
        date.clear();
        date.set(clamped.get(Calendar.YEAR), Calendar.JANUARY, 1);
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < FIELDS.length; i++) {
            int field = FIELDS[i];
            int min = atStart ? start.get(field) : date.getActualMinimum(field);
            int max = atEnd ? end.get(field) : date.getActualMaximum(field);
            int value = Math.max(min, Math.min(max, clamped.get(field)));
            date.set(field, value);
            atStart = atStart && value == start.get(field);
            atEnd = atEnd && value == end.get(field);
            NumberPicker picker = pickers[i];
            if (picker != null) {
                // widen first so min never exceeds max in between
                picker.setMinValue(Math.min(picker.getMinValue(), toColumn(field, min)));
                picker.setMaxValue(toColumn(field, max));
                picker.setMinValue(toColumn(field, min));
                picker.setValue(toColumn(field, value));
            }
        }
    }

    private void submit(View view) {
        dismiss();
        if (builder.listener != null) {
            builder.listener.onTimeSelect(current().getTime(), view);
        }
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, true, true, true};
        private String cancelText = "Cancel";
        private String submitText = "OK";
        private int contentSize = 18;
        private boolean outSideCancelable = true;
        private Calendar startDate;
        private Calendar endDate;
        private Calendar date;
        private String[] labels = {"", "", "", "", "", ""};
        private boolean centerLabel = true;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** Which of year, month, day, hour, minute, second are shown. */
        public Builder setType(boolean[] type) {
            this.type = type.clone();
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setSubmitText(String submitText) {
            this.submitText = submitText;
            return this;
        }

        /** Text size of the numbers, in sp (applied where the platform allows it, API 29+). */
        public Builder setContentSize(int contentSize) {
            this.contentSize = contentSize;
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            this.outSideCancelable = cancelable;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            this.labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        /** true: one label beside each column; false: the label after every number. */
        public Builder isCenterLabel(boolean centerLabel) {
            this.centerLabel = centerLabel;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
