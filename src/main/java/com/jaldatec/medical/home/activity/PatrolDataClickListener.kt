/*
 * Click handler for the patrol screen's date button. It builds a year-month-day picker on the
 * first click, stores it on SecurityPatrolActivity and shows it on each click.
 */
package com.jaldatec.medical.home.activity

import android.view.View

import com.bigkoo.pickerview.TimePickerView

import java.util.Calendar

/**
 * 选巡查日期: opens the day picker (built once, no day after today) of the patrol screen.
 */
internal class PatrolDataClickListener(val activity: SecurityPatrolActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The picker lives on the activity, so later clicks reuse the same one and it keeps its
        // last position.
        if (activity.dataTime == null) {
            // Only the year, month and day columns are turned on. The range has no start limit and
            // ends today, and PatrolTimeSelectListener gets the chosen day.
            activity.dataTime = TimePickerView.Builder(activity, PatrolTimeSelectListener(this))
                .setType(booleanArrayOf(true, true, true, false, false, false))
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentSize(22)
                .setOutSideCancelable(true)
                .setRangDate(null, Calendar.getInstance())
                .setLabel("年", "月", "日", "0", "0", "0")
                .isCenterLabel(false)
                .build()
        }
        // Safe-call show, because the field is nullable even though it was just set.
        activity.dataTime?.show()
    }
}
