/*
 * Shows a calendar limited to the current month, together with the signed-in user's clock-in and
 * clock-out times for a chosen day. initViews sets the month and day labels, restricts the
 * calendar and immediately calls recordInfo for today. recordInfo signs the school id, user id and
 * day timestamp, then writes the returned times into mon_punch. Tapping a calendar date only
 * updates day and the mon_times label, while the mon_day button scrolls back to today and
 * reapplies the month range.
 */
package com.jaldatec.medical.home.activity

import android.os.Bundle
import android.util.Log
import android.view.View

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.bigkoo.pickerview.TimePickerView
import com.jaldatec.medical.R
import com.jaldatec.medical.RetrofitHttps.GetDataFromServer
import com.jaldatec.medical.Utils.GreenDaoUtils
import com.jaldatec.medical.Utils.SignUtils
import com.jaldatec.medical.Utils.TimeUtils
import com.jaldatec.medical.base.BaseActivity
import com.dalrania.securityenterprise.model.UserBean
import com.jaldatec.medical.home.bean.PunchBean
import com.haibin.calendarview.CalendarView

import java.util.Calendar
import java.util.TreeMap

import kotlinx.android.synthetic.main.activity_month_attendance.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MonthAttendanceActivity : BaseActivity() {

    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_month_attendance)
        setStatusBarBlack()
    }

    fun Back(v : View){
        finish()
    }

    override fun ReinitViews() {

    }


    var dataTime: TimePickerView?=null
    /**
     * Holds the selected date as year-month-day with no zero padding; for example, month 3 and day
     * 5 end in -3-5. This is the form recordInfo is called with at start-up.
     */
    var day = ""


    override fun initViews() {
        //日历初始化
        val calendar = Calendar.getInstance()
        // Calendar.MONTH is zero-based, hence the + 1 wherever a month is shown or passed to the
        // calendar view.
        mon_date.text = "${calendar.get(Calendar.YEAR)}年${calendar.get(Calendar.MONTH) + 1}月"
        mon_times.text =
            "${calendar.get(Calendar.MONTH) + 1}月${calendar.get(Calendar.DAY_OF_MONTH)}日"
        //设置最多可选的时间范围
        calend.setRange(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH) + 1,
            1,
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH) + 1,
            TimeUtils.getLastDayOfMonth()
        )

        //今天的日期
        day = ("${calendar.get(Calendar.YEAR)}-${calendar.get(Calendar.MONTH) + 1}-${calendar.get(
            Calendar.DAY_OF_MONTH
        )}")
        // The punch times for today are requested as soon as the views are set up.
        recordInfo(day)
        //只显示当前月
        calend.setOnlyCurrentMode()
        calend.setOnCalendarSelectListener(object : CalendarView.OnCalendarSelectListener {
            override fun onCalendarSelect(calendar: com.haibin.calendarview.Calendar, isClick: Boolean) {
                // Only callbacks with isClick true change any state; all other selection callbacks
                // are ignored.
                if (isClick) {
                    // The date from the calendar view is used as-is, in the same 1-based month
                    // form passed to setRange. A selection only updates day and the label here.
                    day = ("${calendar.getYear()}-${calendar.getMonth()}-${calendar.getDay()}")
                    mon_times.text =
                        "${calendar.getMonth()}月${calendar.getDay()}日"
                }

            }

            override fun onCalendarOutOfRange(calendar: com.haibin.calendarview.Calendar) {
            }

        })



    }

    override fun initData() {
        mon_day.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val calendar = Calendar.getInstance()
                mon_date.text = "${calendar.get(Calendar.YEAR)}年${calendar.get(Calendar.MONTH) + 1}月"
                // Returns the view to today and reapplies the current month's range. The start day
                // now comes from TimeUtils.getFirstDayOfMonth() instead of the literal 1 used in
                // initViews.
                calend.scrollToCalendar(
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH) + 1,
                    calendar.get(Calendar.DAY_OF_MONTH)
                )
                calend.setRange(
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH) + 1,
                    TimeUtils.getFirstDayOfMonth(),
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH) + 1,
                    TimeUtils.getLastDayOfMonth()
                )
            }
        })

        mon_date.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dataTime?.show()
            }
        })

    }
    /**
     * date must be a dash-separated year-month-day date. It is turned into that day's midnight
     * timestamp and sent with the user's school and user ids.
     */
    fun recordInfo(date : String) {
        //用户登录信息
        val infor: UserBean = GreenDaoUtils.userInfor()
        //当前时间戳（秒），用于签名
        var now = (System.currentTimeMillis() / 1000).toInt()
        Log.e("的是非法的111","@@11111=${date}")
        // A midnight time part is appended so the date fits the pattern with hours, minutes and
        // seconds, which gives the timestamp for the start of that day.
        var currentTime = TimeUtils.date2TimeStamp("$date 0:0:0","yyyy-MM-dd HH:mm:ss")

        //创建提交的map
        val map = TreeMap<String, String>()
        map["schoolId"] = infor.schoolId.toString()
        map["userId"] = infor.userId.toString()
        map["timer"] ="$currentTime"
        Log.e("的是非法的","@@11=$currentTime")

        // Unlike the timer value, both the signature and the timestamp sent with the request use
        // now, the current time.
        val sign = SignUtils.sign(map, "", "$now")
        GetDataFromServer.getInstance(this).getService()
            .recordInfo(
                sign,
                infor.token,
                infor.userId.toString(),
                "${now}",
                map
            ).enqueue(object : Callback<JSONObject> {
                override fun onFailure(call: Call<JSONObject>, t: Throwable) {
                    Log.e("登录","@@22=${t.message}")
                }

                override fun onResponse(
                    call: Call<JSONObject>,
                    response: Response<JSONObject>
                ) {
                    // A null body ends the callback silently and leaves mon_punch as it was.
                    var result: JSONObject = response.body() ?: return
                    if (result.getInteger("code") == 200) {
                        val bean = JSON.parseObject(result.toString(), PunchBean::class.java)
                        val data = bean.data
                        // A time of 0 means no record, so 未签到 (not signed in) or 未签退 (not signed
                        // out) is shown instead. Otherwise each time is formatted as HH:mm:ss, one
                        // per line.
                        mon_punch.text = (if (data.inTime == 0L) "未签到" else "签到时间：" + TimeUtils.times("${data.inTime}", "HH:mm:ss")) +
                                "\n" + (if (data.outTime == 0L) "未签退" else "签退时间：" + TimeUtils.times("${data.outTime}", "HH:mm:ss"))

                    } else {
                        // Any other code shows the server's messsage field as a toast and keeps
                        // the previous punch text.
                        toast(result.getString("messsage"))
                    }
                }

            })


    }


}
