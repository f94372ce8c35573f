/*
 * Handles a date picked in the patrol time picker: shows it in the activity's date field, turns it
 * into that day's midnight timestamp, stores it in PatrolTimeBean.time and reloads the activity's
 * statistics.
 */
package com.jaldatec.medical.home.activity

import android.view.View

import com.bigkoo.pickerview.TimePickerView
import com.jaldatec.medical.EvenBus.PatrolTimeBean
import com.jaldatec.medical.Utils.StringUtil
import com.jaldatec.medical.Utils.TimeUtils

import java.util.Date

import kotlinx.android.synthetic.main.activity_security_patrol.*

/**
 * 时间选择器监听
 */
internal class PatrolTimeSelectListener(private val owner: PatrolDataClickListener) : TimePickerView.OnTimeSelectListener {

    override fun onTimeSelect(date: Date?, v: View?) {
        owner.activity.patrol_data.setText(""+StringUtil.getTimes(date,"yyyy年MM月dd日"))


        //选中日期0点0分的时间戳
        val picked = TimeUtils.date2TimeStamp(StringUtil.getTimes(date,"yyyy年MM月dd日"),
                "yyyy年MM月dd日")
        // Subtracts the remainder after an eight-hour (28800) shift, so a value 3600 past that
        // midnight drops back by 3600.
        var dateTime: Long =   (picked.toInt() - (picked.toInt()+28800) % 86400).toLong() //86400=24*3600
        PatrolTimeBean.time = dateTime.toString()
        owner.activity.statistics(dateTime.toString()+"")
    }


}
