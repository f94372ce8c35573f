package com.jaldatec.medical.data

import android.view.View

import com.bigkoo.pickerview.TimePickerView

import java.util.Calendar

/**
 * Opens the year-month picker of HiddenTroubleStatisticsFragment. The picker is built on the first
 * tap and kept in fragment.dataTime; the picked month goes to InitViewTimeSelectListener.
 */
internal class InitViewClickListener(val fragment: HiddenTroubleStatisticsFragment, val view: View) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        if (fragment.dataTime == null) {
            fragment.dataTime = TimePickerView.Builder(fragment.activity, InitViewTimeSelectListener(this))
                .setType(booleanArrayOf(true, true, false, false, false, false))
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentSize(16)
                .setOutSideCancelable(true)
                .setDate(Calendar.getInstance())
                .setLabel("年", "月", "0", "0", "0", "0").isCenterLabel(false)
                .build()
        }
        fragment.dataTime?.show()
    }
}
