/*
 * Shows one day's patrol records, filtered by status and grouped by address or by person. Status
 * and Types are shared by the tab handlers, the request parameters and the extras sent to
 * LaboratoryActivity. Each tab tap updates one of them, redraws the tab highlights and calls
 * record_statistics again. The reply is handled there: code 200 fills the adapter, and other codes
 * or a failure reset it to the empty datas list. The day comes from PatrolTimeBean.time, shown in
 * record_times and turned into the start-of-day value that is sent.
 */
package com.jaldatec.medical.home.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.bigkoo.pickerview.TimePickerView
import com.jaldatec.medical.EvenBus.PatrolTimeBean
import com.jaldatec.medical.R
import com.jaldatec.medical.RetrofitHttps.GetDataFromServer
import com.jaldatec.medical.Utils.GreenDaoUtils
import com.jaldatec.medical.Utils.MyDialog
import com.jaldatec.medical.Utils.SignUtils
import com.jaldatec.medical.Utils.StatusBarUtil
import com.jaldatec.medical.Utils.TimeUtils
import com.jaldatec.medical.base.BaseActivity
import com.jaldatec.medical.home.adapter.PatrolRecordAdapter
import com.jaldatec.medical.home.bean.PatrolRecordBean

import java.util.ArrayList
import java.util.TreeMap

import kotlinx.android.synthetic.main.activity_patrol_record.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** 巡区记录*/
class PatrolRecordActivity : BaseActivity() {
    var RecordAdapter: PatrolRecordAdapter? = null
    /**
     * Status filter. 0 is waiting, 1 is finished and 2 is unfinished, set by the three status
     * tabs.
     */
    private var Status = 0
    /**
     * Grouping. 0 means by address and 1 means by person, set by the two statistics tabs.
     */
    private var Types = 0
    var dataTime: TimePickerView? = null
    /**
     * Never filled. It is passed to setNewData whenever the list must be shown empty.
     */
    var datas: List<PatrolRecordBean.DataBean> = ArrayList()
    /**
     * Inflated once and reused as the adapter's empty view each time a query yields no records.
     */
    var emptyView: View? = null
    override fun ReinitViews() {}
    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_patrol_record)
        emptyView = layoutInflater.inflate(R.layout.item_empty, null)
        if (Build.VERSION.SDK_INT > 19) {
            StatusBarUtil.setColorNoTranslucent(this, resources.getColor(R.color.white))
            StatusBarUtil.setLightMode(this)
        }
        // First query, run with the defaults Status 0 and Types 0. If it completes before
        // initViews creates RecordAdapter, the null-checked calls drop the result.
        record_statistics()
    }

    override fun initViews() {
        RecordAdapter = PatrolRecordAdapter(R.layout.item_patrolrecord, datas!!)
        val manager = LinearLayoutManager(this)
        recyclerview.layoutManager = manager
        recyclerview.adapter = RecordAdapter
        // Opens the detail screen with the current filters, the tapped record's id and info, and
        // the date text currently displayed.
        RecordAdapter?.setOnItemClickListener { adapter, view, position ->
            startActivity(
                Intent(
                    this@PatrolRecordActivity,
                    LaboratoryActivity::class.java
                )
                    .putExtra("status", Status)
                    .putExtra("type", Types)
                    .putExtra("id", RecordAdapter?.data?.get(position)?.id)
                    .putExtra("titles", RecordAdapter?.data?.get(position)?.info)
                    .putExtra("timeString",record_times.text)
            )
        }
        record_times.text =
            "" + TimeUtils.times(PatrolTimeBean.time, "yyyy年MM月dd日")
        record_times.setOnClickListener(View.OnClickListener {
        })
    }

    fun Back(v: View) {
        finish()
    }

    override fun initData() {
        // Each tab only sets its field here. The highlight helper then redraws the tabs and
        // reloads the data with the new value.
        patro_wait.setOnClickListener { //待巡查
            Status = 0
            setChaxunStatue(true, false, false)
        }
        patro_finish.setOnClickListener { //已完成
            Status = 1
            setChaxunStatue(false, true, false)
        }
        patro_unfinish.setOnClickListener { //未完成
            Status = 2
            setChaxunStatue(false, false, true)
        }
        patro_addre.setOnClickListener { //按地址统计
            Types = 0
            setTongjinStatue(true, false)
        }
        patro_people.setOnClickListener { //按人员统计
            Types = 1
            setTongjinStatue(false, true)
        }
        record_messge.setOnClickListener {
            //未完成或已完成的底部弹框视图
            val dialogView = layoutInflater.inflate(R.layout.dialog_unfinish, null)
            val mDialog = MyDialog(this, dialogView, true, true)
            dialogView.findViewById<TextView>(R.id.cancel).setOnClickListener { mDialog.dismiss() }
            dialogView.findViewById<TextView>(R.id.finish).setOnClickListener { mDialog.dismiss() }
            //显示弹框
            mDialog.show()
        }
    }

    /**
     * Callers pass exactly one true, so only that status tab turns green and the others turn gray.
     */
    fun setChaxunStatue(wait: Boolean, finish: Boolean, unfinish: Boolean) {
        patro_wait.setBackgroundResource(if (wait) R.drawable.shape_green else R.drawable.shape_gray)
        patro_finish.setBackgroundResource(if (finish) R.drawable.shape_green else R.drawable.shape_gray)
        patro_unfinish.setBackgroundResource(if (unfinish) R.drawable.shape_green else R.drawable.shape_gray)
        record_statistics(  )
    }

    /**
     * Highlights the chosen grouping tab's text and underline, clears the other one, then reloads.
     */
    fun setTongjinStatue(address: Boolean, people: Boolean) {
        patro_addre_tv.setTextColor(if (address) resources.getColor(R.color.homecolor) else resources.getColor(R.color.textcolor2))
        patro_addre_v.setBackgroundResource(if (address) R.drawable.shape_green else R.color.transparent)
        patro_people_tv.setTextColor(if (people) resources.getColor(R.color.homecolor) else resources.getColor(R.color.textcolor2))
        patro_people_v.setBackgroundResource(if (people) R.drawable.shape_green else R.color.transparent)
        record_statistics()
    }

    /**统计某日的巡查数据*/
    private fun record_statistics() {
        Log.e("PatrolRecord", "@@11=")
        val userInfor = GreenDaoUtils.userInfor()
        val timeStamp = (System.currentTimeMillis() / 1000).toInt()
        val times = TimeUtils.date2TimeStamp(TimeUtils.times(PatrolTimeBean.time, "yyyy年MM月dd日"), "yyyy年MM月dd日")
        val seconds = times.toInt()
        // start of the selected day in UTC+8
        val dayTime = seconds - (seconds + 60 * 60 * 8).toLong() % (60 * 60 * 24)
        val params = TreeMap<String, String>()
        params["status"] = "" + Status
        params["type"] = "" + Types
        params["schoolId"] = "" + userInfor.schoolId
        params["currentdayTime"] = "" + dayTime
        // This signature is built from dayTime, while the timestamp field of the request carries
        // timeStamp.
        var sign: String = SignUtils.sign(params, "", "" + dayTime)
        GetDataFromServer.getInstance(this).service.record_statistics(
            sign,
            userInfor.token,
            "" + userInfor!!.userId,
            "" + timeStamp,
            params
        ).enqueue(object : Callback<JSONObject?> {
            // A null body ends the handling without touching the list.
            override fun onResponse(call: Call<JSONObject?>, response: Response<JSONObject?>) {
                if (response.body() == null) {
                    return
                }
                Log.e("PatrolRecord", "@@11=" + response.body().toString())
                val code = response.body()!!.getInteger("code")
                when {
                    code != null && code == 200 -> {
                        val records = JSON.parseObject(
                            response.body().toString(),
                            PatrolRecordBean::class.java
                        )
                        RecordAdapter?.setNewData(records.data)
                    }
                    else -> {
                        // Code -1 shows the empty view with no message. Any other non-200 code
                        // also empties the list and toasts the server's message.
                        if (response.body()!!.getInteger("code") == -1) {
                            RecordAdapter?.setNewData(datas) //空的
                            RecordAdapter?.setEmptyView(emptyView)
                        } else{
                            RecordAdapter?.setNewData(datas) //空的
                            RecordAdapter?.setEmptyView(emptyView)
                            toast(response.body()!!.getString("messsage"))
                        }
                    }
                }
            }


            // On network failure the list is cleared and the error is only logged. No empty view
            // is set on this path.
            override fun onFailure(call: Call<JSONObject?>, t: Throwable) {
                RecordAdapter?.setNewData(datas) //空的
                Log.e("PatrolRecord", "@@22=" + t.message)
            }
        })
    }

}
