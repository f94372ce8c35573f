/*
 * Shows one day's patrol statistics: a pie chart of patrolled against unpatrolled counts, the two
 * counts as text, and a ranking list. The day comes from the shared PatrolTimeBean.time.
 * onCreateView requests that day, builds the list and the date picker, and shows the date. Picking
 * a date writes that day's midnight timestamp back to PatrolTimeBean.time and requests again, and
 * a response is applied only while its day still equals PatrolTimeBean.time. A successful response
 * resets and fills the counts, redraws the chart through showPieChart, and swaps the adapter's
 * data, falling back to the empty view.
 */
package com.jaldatec.medical.home.fragment

import android.graphics.Color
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
import com.jaldatec.medical.R
import com.jaldatec.medical.EvenBus.PatrolTimeBean
import com.jaldatec.medical.RetrofitHttps.GetDataFromServer
import com.jaldatec.medical.Utils.GreenDaoUtils
import com.jaldatec.medical.Utils.SignUtils
import com.jaldatec.medical.Utils.StringUtil
import com.jaldatec.medical.Utils.TimeUtils
import com.jaldatec.medical.Utils.clickWithTrigger
import com.jaldatec.medical.home.adapter.DataDayAdapter
import com.jaldatec.medical.home.bean.DataDayBean
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.PercentFormatter
import com.github.mikephil.charting.utils.ColorTemplate

import java.util.Calendar
import java.util.TreeMap

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 日数据
 */
class DataDayFragment : Fragment() {
    /**
     * Root view from onCreateView; every lookup goes through it with ?., so lookups do nothing
     * while it is null.
     */
    var dayView: View? = null
    /**
     * Inflated without a parent so it can be handed to the adapter as its empty view.
     */
    var emptyView: View? = null
    var listAdapter: DataDayAdapter? = null
    /**
     * Stays empty in this class; it is given to the adapter at creation and again when a response
     * has no rankings or a non-200 code.
     */
    var datas: MutableList<DataDayBean.DataBean.PatrolRankingsBean> = mutableListOf()
    var calendar: Calendar? = null
    /**
     * Built once by initDataTime and reused on every tap of the date text.
     */
    var dataTime: TimePickerView? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        dayView = inflater.inflate(R.layout.fragment_data_day, container, false)
        emptyView = layoutInflater.inflate(R.layout.item_empty, null)
        // The request runs before initView, but Retrofit delivers its callback later on the main
        // thread, so listAdapter is set by then.
        val time: String = PatrolTimeBean.time
        statistics_day(time)
        initView()
        dayView?.findViewById<TextView>(R.id.day_time)
            ?.setText("" + TimeUtils.times(PatrolTimeBean.time, "yyyy年MM月dd日"))
        return dayView
    }

    /**
     * Builds six entries with values 0.0 to 0.5 in steps of 0.1, labels 多少0 to 多少5, and x fixed at
     * 10.
     */
    private fun getPieChartData(): MutableList<PieEntry> {
        val list: MutableList<PieEntry> = mutableListOf()
        for (i in 0..5) {
            val pieEntry = PieEntry(i * 0.1F, "多少$i")
            pieEntry.x = 10.0F
            list.add(pieEntry)
        }
        return list
    }

    private fun initView() {
        initDataTime()
        // The adapter must exist before a response arrives, because onResponse reaches it only
        // through listAdapter?.
        listAdapter = DataDayAdapter(R.layout.item_patrol_day, datas)
        var linearLayoutManager = LinearLayoutManager(activity)
        dayView?.findViewById<RecyclerView>(R.id.recyclerview)?.layoutManager = linearLayoutManager
        dayView?.findViewById<RecyclerView>(R.id.recyclerview)?.adapter = listAdapter
        // The picker only shows if initDataTime has built it, which initView does as its first
        // step.
        dayView?.findViewById<TextView>(R.id.day_time)
            ?.clickWithTrigger {
                if (dataTime != null) {
                    dataTime?.show()
                }
            }

    }

    private fun initDataTime() {
        // The null check keeps a single picker per fragment even if this runs again.
        if (dataTime == null) {
            // Only the year, month and day wheels are shown, and the range ends at the current
            // date, so a future day can't be chosen.
            dataTime = TimePickerView.Builder(context,
                TimePickerView.OnTimeSelectListener { date, v ->
                    dayView?.findViewById<TextView>(R.id.day_time)
                        ?.text = "" + StringUtil.getTimes(date, "yyyy年MM月dd日")
                    //进行数据请求
                    var timeStamp =
                        TimeUtils.date2TimeStamp(
                            StringUtil.getTimes(date, "yyyy年MM月dd日"),
                            "yyyy年MM月dd日"
                        )
                    // 取所选日期当天零点（东八区）的时间戳
                    var dayStart =
                        timeStamp.toInt() - ((timeStamp.toInt() + 28800).toLong() % 86400)
                    // Formatting the picked date as day text and parsing it back drops the time of
                    // day. dayStart then rounds down to midnight at UTC+8, with the value treated
                    // as seconds: 61200 gives (61200+28800)%86400 = 3600, so dayStart = 57600. The
                    // shared time is set before the request so that its response passes the check
                    // in onResponse.
                    PatrolTimeBean.time = dayStart.toString()
                    statistics_day("" + dayStart)
                })


                .setType(booleanArrayOf(true, true, true, false, false, false)) //年月日时分秒 的显示与否，不设置则默认全部显示
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentSize(22)
                .setOutSideCancelable(true)
                .setRangDate(null, Calendar.getInstance())
                .setLabel("年", "月", "日", "0", "0", "0")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .build()
        }
    }

    /**
     * Sets up the chart's slices, colors, text and animation, then assigns the data.
     */
    private fun showPieChart(pieChart: PieChart, pieList: MutableList<PieEntry>, num: String) {
        val pieDataSet = PieDataSet(pieList, "Label")
        val color: MutableList<Int> = mutableListOf()
        val ints =
            intArrayOf(
                Color.rgb(200, 172, 255)
            )
        // Colors go in entry order: the first entry takes the fixed rgb color and later ones take
        // ColorTemplate.VORDIPLOM_COLORS in turn, so each status's color depends on whether the
        // response lists it first.
        for (c in 0..0) {
            color.add(ints[c])
        }
        for (c in ColorTemplate.VORDIPLOM_COLORS)
            color.add(c)
        pieDataSet.colors = color;
        val pieData = PieData(pieDataSet)
        //设置一些属性
        val description = Description()
        description.isEnabled = false
        pieChart.description = description

        // 初始旋转角度PieChar
        pieChart.setTransparentCircleRadius(0f)
        pieChart.setRotationAngle(-15f)
        //设置PieChart文字描述
        pieDataSet.setValueLinePart1OffsetPercentage(80f)
        pieDataSet.setValueLineColor(Color.TRANSPARENT)
        // Values sit outside the slices, but their connecting lines are transparent.
        pieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE)
        pieDataSet.setSliceSpace(0.1f)
        pieDataSet.setHighlightEnabled(true)
        val legend: Legend = pieChart.legend
        legend.isEnabled = false
        pieChart.setExtraOffsets(0f, 0f, 0f, 0f)
        pieChart.setRotationEnabled(true)
        pieChart.setHighlightPerTapEnabled(true)
        // The 1000 ms animation runs on every call, so it replays with each new response.
        pieChart.animateY(1000, Easing.EasingOption.EaseInOutQuad)
        pieChart.setDrawEntryLabels(false)
        pieChart.setDrawCenterText(false)
        pieChart.setCenterTextColor(pieChart.resources.getColor(R.color.qianlan))
        pieChart.setCenterTextSize(12f)
        // Values are formatted as percentages but drawn in transparent text, and entry labels are
        // off, so the slices show no visible text.
        pieData.setDrawValues(true)
        pieData.setValueFormatter(PercentFormatter())
        pieData.setValueTextSize(10f)
        pieData.setValueTextColor(Color.TRANSPARENT)
        pieChart.data = pieData
        // postInvalidate asks for a redraw, so the new data appears.
        pieChart.postInvalidate()
    }

    private fun statistics_day(dayTime: String) {
        // The current time in seconds is sent with the request alongside the signature.
        val timeSeconds = (System.currentTimeMillis() / 1000).toInt()
        val timeStamp = (timeSeconds + 28800).toLong() % 86400 // 这里由于时区问题，有8小时的时间差
        val infor = GreenDaoUtils.userInfor()
        // TreeMap keeps its keys sorted, so the map reaches SignUtils.sign and the service in the
        // same key order every time.
        val map = TreeMap<String, String>()
        map["schoolId"] = "" + infor.schoolId
        map["currentdayTime"] = "" + dayTime
        var sign = SignUtils.sign(map, "", "" + dayTime)
        GetDataFromServer.getInstance(activity).service.statistics_day(sign, infor.token, "" + infor.userId, "" + timeSeconds, map)
            .enqueue(object : Callback<JSONObject> {
                override fun onResponse(call: Call<JSONObject>, response: Response<JSONObject>) {
                    // An answer for a day picked before the last one is dropped.
                    if (dayTime != PatrolTimeBean.time) return
                    // A null body changes nothing, so the screen keeps its previous content.
                    if (response.body() != null) {
                        Log.e("登录33", "@@11=" + response.body().toString())
                        val code = response.body().getInteger("code")
                        // getInteger can return null; a null code or any code other than 200 falls
                        // to the empty-view branch.
                        if (code != null && code == 200) {
                            val bean =
                                JSON.parseObject(response.body().toString(), DataDayBean::class.java)
                            val data: DataDayBean.DataBean = bean.data
                            val pieEntries: MutableList<PieEntry > = ArrayList<PieEntry>()
                            // A status the day lacks counts 0, not the previous day's figure.
                            dayView?.findViewById<TextView>(R.id.yes_num)?.setText("0")
                            dayView?.findViewById<TextView>(R.id.no_num)?.setText("0")
                            // Only 已巡查 and 未巡查 are handled; any other status is skipped and adds
                            // no slice.
                            for (patrolStatistics: DataDayBean.DataBean.PatrolStatisticsBean in data.getPatrolStatistics()) {
                                Log.e(
                                    "Tuuuuuu",
                                    "@@11=" + patrolStatistics.getNum() + "--" + patrolStatistics.getSupervisorsStatus()
                                )
                                if (patrolStatistics.getSupervisorsStatus()
                                        .equals("已巡查")
                                ) {
                                    // A slice's value is the count times 0.1. With 30 patrolled
                                    // and 10 not, the slices get 3.0 and 1.0, which
                                    // PercentFormatter turns into 75% and 25%.
                                    val pieEntry = PieEntry(
                                        (patrolStatistics.getNum().times(0.1f)),
                                        "" + patrolStatistics.getSupervisorsStatus()
                                    )
                                    pieEntry.setX(10F)
                                    pieEntries.add(
                                        pieEntry
                                    )
                                    dayView?.findViewById<TextView>(R.id.yes_num)
                                        ?.setText("" + patrolStatistics.getNum())
                                } else if (patrolStatistics.getSupervisorsStatus()
                                        .equals("未巡查")
                                ) {
                                    val pieEntry = PieEntry(
                                        (patrolStatistics.getNum().times(0.1f)),
                                        "" + patrolStatistics.getSupervisorsStatus()
                                    )
                                    pieEntry.setX(10F)
                                    pieEntries.add(
                                        pieEntry
                                    )
                                    dayView?.findViewById<TextView>(R.id.no_num)
                                        ?.setText("" + patrolStatistics.getNum())
                                }
                            }
                            // The chart is drawn once all entries are in, whatever their order.
                            // The !! throws if the pie_chart view is absent.
                            showPieChart(dayView?.findViewById<PieChart>(R.id.pie_chart)!!,pieEntries, "" + dayView?.findViewById<TextView>(R.id.no_num)?.text)
                            // A non-empty ranking list replaces the adapter's data; otherwise the
                            // empty list and the empty view are shown.
                            if (data.getPatrolRankings().size > 0) {
                                listAdapter?.setNewData(data.getPatrolRankings())
                            } else {
                                listAdapter?.setNewData(datas)
                                listAdapter?.setEmptyView(emptyView)
                            }
                        } else {
                            listAdapter?.setNewData(datas)
                            listAdapter?.setEmptyView(emptyView)
                        }
                    }
                }

                override fun onFailure(call: Call<JSONObject>, t: Throwable) {
                    // A failure is only logged, and the counts, chart and list keep what they
                    // showed before.
                    Log.e("登录", "@@11=" + t.message)
                }
            })
    }
}
