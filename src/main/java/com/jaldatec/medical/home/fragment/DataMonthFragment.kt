/*
 * Shows monthly patrol statistics for the user's school: a month label, a participant count and a
 * list of statistic rows. The selected month lives in the shared PatrolTimeBean.time. onCreateView
 * reads it to set the label and make the first request, and the month picker overwrites it before
 * requesting again. Each request goes through statistics_month, whose async callback fills the
 * people count, rewrites the month label from PatrolTimeBean.time and hands the rows to
 * DataMonthAdapter. Every widget lookup goes through monView, so initView and the callbacks rely
 * on onCreateView having inflated it first.
 */
package com.jaldatec.medical.home.fragment

import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.bigkoo.pickerview.TimePickerView
import com.jaldatec.medical.EvenBus.PatrolTimeBean
import com.jaldatec.medical.R
import com.jaldatec.medical.RetrofitHttps.GetDataFromServer
import com.jaldatec.medical.Utils.GreenDaoUtils
import com.jaldatec.medical.Utils.SignUtils
import com.jaldatec.medical.Utils.StatusBarUtil
import com.jaldatec.medical.Utils.StringUtil
import com.jaldatec.medical.Utils.TimeUtils
import com.jaldatec.medical.Utils.clickWithTrigger
import com.jaldatec.medical.home.adapter.DataMonthAdapter
import com.jaldatec.medical.home.bean.DataMonthBean
import java.util.Calendar
import java.util.Date
import java.util.TreeMap
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 巡查统计月列表
 */
class DataMonthFragment : Fragment() {
    /**
     * Root view set in onCreateView; while it is null, every safe-call lookup on it does nothing.
     */
    var monView:View?=null
    var dataTime: TimePickerView? = null
    var listAdapter: DataMonthAdapter? = null
    /**
     * Initial adapter contents; nothing in this class adds to it, so passing it back to setNewData
     * on a bad response code shows this initial list again.
     */
    var datas = mutableListOf<DataMonthBean.DataBean.PatrolStatisticsBean>()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        monView= inflater.inflate(R.layout.fragment_data_month, container, false)
        // Status bar tinting and light mode are applied only above API 19.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            StatusBarUtil.setColorNoTranslucent(activity, resources.getColor(R.color.white))
            StatusBarUtil.setLightMode(activity)
        }
        monView?.findViewById<TextView>(R.id.times)?.text=TimeUtils.times(PatrolTimeBean.time, "yyyy年MM月")+""
        initView()
        // The !! throws if PatrolTimeBean.time was never set before this fragment is created; the
        // label above is built from the same value.
        statistics_month(PatrolTimeBean.time!!)
        return monView
    }
    private fun initView() {

        // The picker is built before the click handler below is attached, because that handler
        // skips show() while dataTime is still null.
        initDataTime()
        listAdapter= DataMonthAdapter(R.layout.item_patrol_month, datas)
        val manager = LinearLayoutManager(activity)
        monView?.findViewById<RecyclerView>(R.id.recyclerview)?.layoutManager = manager
        monView?.findViewById<RecyclerView>(R.id.recyclerview)?.adapter = listAdapter

        monView?.findViewById<TextView>(R.id.times)?.clickWithTrigger {
            if (dataTime != null){
                dataTime?.show()
            }
        }
    }

    private fun initDataTime() {
        // The picker is built only once, so calling initView again reuses the same dialog and
        // listener.
        if (dataTime == null) {
            dataTime = TimePickerView.Builder(context, object : TimePickerView.OnTimeSelectListener {
                override fun onTimeSelect(date: Date, v: View) {//选中事件回调
                    monView?.findViewById<TextView>(R.id.times)?.text="${StringUtil.getTimes(date, "yyyy年MM月")}"
                    // The picked date is formatted to year and month and then parsed back, which
                    // drops the day and time, so picked is the start of the chosen month as the
                    // device parses it.
                    var picked=TimeUtils.date2TimeStamp(StringUtil.getTimes(date, "yyyy年MM月"),"yyyy年MM月").toInt()
                    // Snaps the picked month back to midnight at a fixed +8 hour offset, whatever
                    // zone the device parsed it in. For picked = 1000000000, sinceMidnight =
                    // 1000028800 % 86400 = 35200, so time becomes 999964800, and 999964800 + 28800
                    // divides evenly by 86400.
                    var sinceMidnight=(picked+8*3600)%(24*3600)
                    // Written back to the shared PatrolTimeBean, so the label set in the response
                    // and any later onCreateView use the new month.
                    PatrolTimeBean.time=(picked - sinceMidnight).toString()
                    statistics_month("${PatrolTimeBean.time}")
                }
            })
                    .setType(booleanArrayOf(true, true, false, false, false, false))
                    .setCancelText("取消")
                    .setSubmitText("确定")
                    .setContentSize(22)
                    .setOutSideCancelable(true)
                    .setRangDate(null, Calendar.getInstance())
                    .setLabel("年", "月", "日", "0", "0", "0")
                    .isCenterLabel(false)
                    .build()
        }
    }

    //巡查统计
    private fun statistics_month(currentdayTime: String) {
        val user = GreenDaoUtils.userInfor()
        // TreeMap keeps the keys sorted, so the map given to SignUtils.sign and to the request
        // always iterates in the same order.
        val params = TreeMap<String, String>()
        params["schoolId"] = "${user.schoolId}"
        params["currentdayTime"] = "${currentdayTime}"
        // The month timestamp goes both into the signature and into the call's time argument,
        // alongside the stored user's token and id.
        GetDataFromServer.getInstance(activity).service.statistics_month(SignUtils.sign(params, "", "${currentdayTime}"),user
                .token,"${user
                .userId}","${currentdayTime}",params
        )
                .enqueue(object : Callback<JSONObject> {
                    override fun onResponse(call: Call<JSONObject>, response: Response<JSONObject>) {

                        // A missing body leaves the list and both labels as they were.
                        if (response.body() == null) {
                            return
                        }
                        Log.e("登录33","@@11="+response.body().toString())
                        var code = response.body().getInteger("code")
                        // A missing or non-200 code resets the list to datas and leaves the people
                        // count untouched.
                        if (code == null || code != 200) {
                            listAdapter?.setNewData(datas)
                        } else {
                            val data = JSON.parseObject(response.body().toString(), DataMonthBean::class.java).data
                            monView?.findViewById<TextView>(R.id.people)?.text="参与人数${data.peopleNum}人"
                            monView?.findViewById<TextView>(R.id.times)?.text=TimeUtils.times(PatrolTimeBean.time, "yyyy年MM月")+""
                            // Only a list of exactly three entries is trimmed, dropping its last
                            // one; lists of two or four entries are shown as they arrive.
                            if (data.patrolStatistics.size==3){
                                data.patrolStatistics.removeAt(2)
                            }
                            listAdapter?.setNewData(data.patrolStatistics)
                        }
                    }
                    // A network failure is only logged, and the list keeps its previous rows.
                    override fun onFailure(call: Call<JSONObject>, t: Throwable) {

                        Log.e("登录","@@11="+t.message)
                    }
                })
    }
}
