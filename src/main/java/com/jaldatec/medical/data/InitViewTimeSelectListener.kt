/*
 * Handles a month chosen in the time picker. It writes the month as yyyy-MM into the hid_time
 * label of the view held by outer. It then builds that month's first and last day as initData
 * does, turns both into timestamps with TimeUtils, and calls getStatistics on outer's fragment to
 * reload the counts and charts.
 */
package com.jaldatec.medical.data

import android.view.View
import android.widget.TextView

import com.bigkoo.pickerview.TimePickerView
import com.jaldatec.medical.R
import com.jaldatec.medical.Utils.StringUtil
import com.jaldatec.medical.Utils.TimeUtils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

internal class InitViewTimeSelectListener( private val outer: InitViewClickListener) :
    TimePickerView.OnTimeSelectListener {
    override fun onTimeSelect(date: Date?, v: View?) {
        outer.view.findViewById<TextView>(R.id.hid_time).text = "" + StringUtil.getTimes(date, "yyyy-MM")
        var sdf: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
        var calendar: Calendar = Calendar.getInstance()
        calendar.setTime(date)
        val calendar1 = calendar
        calendar1.add(Calendar.MONTH, 0)
        calendar1.set(Calendar.DAY_OF_MONTH, 1)
        var firstDay: String = sdf.format(calendar1.time)
        val calendar2 = Calendar.getInstance()
        // 所选月份的最后一天
        calendar2.setTime(date)
        calendar2.add(Calendar.MONTH, 1)
        // After a month is added, day 0 lands on the chosen month's last day: any day in April
        // moves to May, then back to 30 April.
        calendar2.set(Calendar.DAY_OF_MONTH, 0)
        var lastDay: String = sdf.format(calendar2.time)
        println("本月第一天和最后一天分别是 ： " + firstDay + " and " + lastDay)
        var startTime: String = TimeUtils.date2TimeStamp(firstDay, "yyyy-MM-dd")
        var endTime: String = TimeUtils.date2TimeStamp(lastDay, "yyyy-MM-dd")
        outer.fragment.getStatistics(startTime, endTime)
    }
}
