/*
 * Shows one month's patrol statistics as three counts, a patrol-rate pie chart and a per-day line
 * chart. onCreateView binds the views, wires the month picker through InitView, then calls
 * initData, which finds the current month's first and last day and passes them to getStatistics.
 * Picking a month in the picker repeats the same range calculation and request for that month.
 * getStatistics signs the sorted parameters, sends the request without blocking, and on a 200 code
 * fills the TextViews, the pie chart (via getPieChartData and showPieChart) and the line chart
 * (via setLine). The views are bound once and then read later from the network callback.
 */
package com.jaldatec.medical.data

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.bigkoo.pickerview.TimePickerView
import com.jaldatec.medical.R
import com.jaldatec.medical.RetrofitHttps.GetDataFromServer
import com.jaldatec.medical.Utils.GreenDaoUtils
import com.jaldatec.medical.Utils.SignUtils
import com.jaldatec.medical.Utils.StatusBarUtil
import com.jaldatec.medical.Utils.StringUtil
import com.jaldatec.medical.Utils.TimeUtils
import com.dalrania.securityenterprise.model.UserBean
import com.jaldatec.medical.home.bean.statisticsDayBean
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.formatter.PercentFormatter
import com.github.mikephil.charting.utils.ColorTemplate

import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.TreeMap

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class InspectStatisticalFragment : Fragment() {

    private var pie_chart: PieChart? = null
    private var hid_time: TextView? = null
    private var lineChart: LineChart? = null
    private var datas = ""
    /**
     * Built lazily on the first tap in InitView and reused after that, so its builder settings are
     * applied only once.
     */
    var dataTime: TimePickerView? = null

    private var statis_zong: TextView? = null
    private var hiddened: TextView? = null
    private var noHidden: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_inspectstatistical, container, false)

        // The status bar is styled only on API levels above 19.
        if (Build.VERSION.SDK_INT > 19) {
            StatusBarUtil.setColorNoTranslucent(activity, resources.getColor(R.color.white))
            StatusBarUtil.setLightMode(activity)
        }
        // These two ids come from com.dalrania.securityenterprise.R, not from this module's R.
        hid_time = view.findViewById(com.dalrania.securityenterprise.R.id.hid_time)
        pie_chart = view.findViewById(com.dalrania.securityenterprise.R.id.pie_chart)
        statis_zong = view.findViewById(R.id.statis_zong)
        hiddened = view.findViewById(R.id.hiddened)
        noHidden = view.findViewById(R.id.noHidden)
        lineChart = view.findViewById(R.id.barchart)
        // Every view must be bound before initData runs, because the response callback it triggers
        // reads pie_chart with !! and updates the other fields.
        InitView(view)

        initData()
        return view
    }

    private fun initData() {
        var format = SimpleDateFormat("yyyy-MM-dd")
        var firstDay = Calendar.getInstance()
        firstDay.add(Calendar.MONTH, 0)
        // Setting day 1 moves the calendar to the first day of the current month while keeping the
        // year and month.
        firstDay.set(Calendar.DAY_OF_MONTH, 1)
        var firstLeftDay = format.format(firstDay.time)

        var lastDay = Calendar.getInstance()
        lastDay.add(Calendar.MONTH, 1)
        // Day 0 rolls back to the last day of the previous month, so going forward one month first
        // lands on this month's last day. On the 31st of a 31-day month, add clamps to the next
        // month's last day, and day 0 still returns to the 31st.
        lastDay.set(Calendar.DAY_OF_MONTH, 0)
        var lastLeftDay = format.format(lastDay.time)
        System.out.println("本月第一天和最后一天分别是 ： " + firstLeftDay + " and " + lastLeftDay)
        // Both bounds go through TimeUtils.date2TimeStamp as strings, and getStatistics forwards
        // them unchanged as startTime and endTime.
        var begin = TimeUtils.date2TimeStamp(firstLeftDay, "yyyy-MM-dd")
        var end = TimeUtils.date2TimeStamp(lastLeftDay, "yyyy-MM-dd")
        // The month label starts as the current month in yyyy-MM form, matching the range
        // requested below.
        hid_time?.setText("" + StringUtil.getTimes(Date(), "yyyy-MM"))
        getStatistics(begin, end)
    }


    fun getStatistics(startTime: String, endTime: String) {
        var userInfor: UserBean = GreenDaoUtils.userInfor()
        // Unix time in whole seconds, truncated to Int. It is sent as the request timestamp and is
        // also the base for dayStart.
        var timestamp: Int = (System.currentTimeMillis() / 1000).toInt()
        // (timestamp + 28800) % 86400 is the number of seconds since midnight in a UTC+8 day, so
        // subtracting it gives that midnight. For timestamp 867600 the remainder is 32400, so
        // dayStart is 835200.
        var dayStart: Long = timestamp - (timestamp + 28800) % 86400L
        // A TreeMap keeps the keys sorted, so SignUtils.sign always receives the parameters in the
        // same key order.
        var params: TreeMap<String, String> = TreeMap()
        params.put("schoolId", "" + userInfor.schoolId)
        params.put("type", "2")
        params.put("startTime", "" + startTime)
        params.put("endTime", "" + endTime)
        var sign: String = SignUtils.sign(params, "", "" + dayStart)
        var getDataFromServer: GetDataFromServer = GetDataFromServer.getInstance(activity)
        // The call carries the sign, the user's token and id, and the same timestamp that dayStart
        // came from.
        var statisticsDay: Call<JSONObject> = getDataFromServer.service.statisticsDay(sign, userInfor.token, "" + userInfor.userId, "" + timestamp, params)
        // enqueue returns at once. The callbacks run later, by which time the views may have to
        // show results for a month picked afterwards.
        statisticsDay.enqueue(object : Callback<JSONObject> {
            override fun onFailure(call: Call<JSONObject>?, t: Throwable?) {
                // On failure the error is only logged, and the counts and charts keep whatever
                // they showed before.
                Log.e("登录", "@@22=" + t!!.message)
            }

            override fun onResponse(call: Call<JSONObject>?, response: Response<JSONObject>?) {
                // An empty body ends handling without changing any view.
                if (response!!.body() == null || response == null) return
                Log.e("permissionspermissions", "@@11=" + response!!.body())
                // A missing code or any code other than 200 shows the server's message as a toast
                // instead of updating the screen.
                if (response!!.body()!!.getInteger("code") == null || response!!.body()!!.getInteger("code") != 200) {
                    StringUtil.toast(response!!.body()!!.getString("messsage"))
                } else {
                    // The body is turned back into a JSON string so fastjson can bind it to
                    // statisticsDayBean.
                    var json: String? = response?.body().toString()!!
                    var bean: statisticsDayBean = JSON.parseObject(json, statisticsDayBean::class.java)
                    statis_zong?.let {
                        it.text = bean.data.patrolInfo.patrolTotalNum.toString()
                    }
                    hiddened?.let {
                        it.text = bean.data.patrolInfo.patroled.toString()
                    }
                    noHidden?.let {
                        it.text = bean.data.patrolInfo.noPatrol.toString()
                    }
                    // patroleScale is divided by 100 to give a fraction. For example, 75 becomes
                    // 0.75, which produces slices of 0.75 and 0.25 and a center text of "75%".
                    showPieChart(pie_chart!!, getPieChartData(bean.data.patrolInfo.patroleScale.toFloat() / 100))
                    // The daily list goes to setLine, which rebuilds the line chart's labels and
                    // points from it.
                    setLine(bean.data.patrolStatistics)
                }
            }
        })
    }

    /**
     * Attaches the month picker to the hid_data1 button. The picker is built on the first tap only
     * and shown on every tap.
     */
    fun InitView(view: View) {
        view.findViewById<TextView>(R.id.hid_data1).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                var selectedDate = Calendar.getInstance()
                val startDate = Calendar.getInstance()
                if (dataTime == null) {
                    dataTime = TimePickerView.Builder(
                            activity,
                            object : TimePickerView.OnTimeSelectListener {
                                override fun onTimeSelect(
                                        date: Date?,
                                        v: View?
                                ) {
                                    // Updates the month label through the fragment's root view
                                    // before the new request is made.
                                    view.findViewById<TextView>(R.id.hid_time)
                                            .setText(
                                                    "" + StringUtil.getTimes(date, "yyyy-MM")
                                            )

                                    var format = SimpleDateFormat("yyyy-MM-dd")
                                    var firstDay = Calendar.getInstance()
                                    // The range calculation is seeded from the picked date, so the
                                    // request covers the chosen month instead of the current one.
                                    firstDay.setTime(date);
                                    firstDay.add(Calendar.MONTH, 0)
                                    firstDay.set(Calendar.DAY_OF_MONTH, 1)
                                    var firstLeftDay = format.format(firstDay.time)

                                    var lastDay = Calendar.getInstance()
                                    lastDay.setTime(date)
                                    lastDay.add(Calendar.MONTH, 1)
                                    lastDay.set(Calendar.DAY_OF_MONTH, 0)
                                    var lastLeftDay = format.format(lastDay.time)
                                    System.out.println("本月第一天和最后一天分别是 ： " + firstLeftDay + " and " + lastLeftDay)
                                    var begin = TimeUtils.date2TimeStamp(firstLeftDay, "yyyy-MM-dd")
                                    var end = TimeUtils.date2TimeStamp(lastLeftDay, "yyyy-MM-dd")
                                    getStatistics(begin, end)
                                }
                            })
                            .setType(booleanArrayOf(true, true, false, false, false, false))
                            .setCancelText("取消")
                            .setSubmitText("确定")
                            .setContentSize(16)
                            .setOutSideCancelable(true)
                            .setDate(selectedDate)
                            .setLabel("年", "月", "0", "0", "0", "0").isCenterLabel(false)
                            .build()
                }
                dataTime?.let {
                    it.show()
                }
            }
        })

    }

    /**
     * Returns exactly two entries: the rate, then its remainder. A fraction above 1 makes the
     * second entry negative.
     */
    private fun getPieChartData(pief: Float): List<PieEntry> {
        val listPie = ArrayList<PieEntry>()
        listPie.add(PieEntry(pief))
        listPie.add(PieEntry(1 - pief))
        return listPie
    }

    private fun showPieChart(pieChart: PieChart, pieList: List<PieEntry>) {


        val pieDataSet = PieDataSet(pieList, "Label")

        val colors = java.util.ArrayList<Int>()

        // The first slice (the rate) gets this color, and later slices take the VORDIPLOM template
        // colors in order, so the remainder gets the template's first color.
        val pieColor = intArrayOf(
                Color.rgb(200, 172, 255)
        )
        for (c in pieColor)
            colors.add(c)

        for (c in ColorTemplate.VORDIPLOM_COLORS)
            colors.add(c)

        pieDataSet.colors = colors


        val pieData = PieData(pieDataSet)


        /*PieChart*/
        val desc = Description()
        desc.isEnabled = false
        pieChart.description = desc

        pieChart.setTransparentCircleRadius(0f)
        // Rotates the starting angle of the first slice by -15 degrees.
        pieChart.rotationAngle = -15f


        /* DataSet*/
        pieDataSet.valueLinePart1OffsetPercentage = 80f
        //数据连接线的颜色 设置透明
        pieDataSet.valueLineColor = Color.TRANSPARENT
        // Values would be drawn outside the slices, but the connecting line is transparent here
        // and the text color is set transparent below, so nothing shows there. The percentage
        // appears only in the center text.
        pieDataSet.yValuePosition = PieDataSet.ValuePosition.OUTSIDE_SLICE
        pieDataSet.sliceSpace = 0.1f
        pieDataSet.isHighlightEnabled = true

        /* Legend*/
        val legend = pieChart.legend
        //隐藏图例
        legend.isEnabled = false


        // 设置viewport
        pieChart.setExtraOffsets(0f, 0f, 0f, 0f)
        //设置禁止拖动，为true时可拖动
        pieChart.isRotationEnabled = true
        //关闭点击高亮
        pieChart.setHighlightPerTapEnabled(false)
        //饼状图的动画
        pieChart.animateY(1000, Easing.EasingOption.EaseInOutQuad)
        //隐藏引导
        pieChart.setDrawEntryLabels(false)


        //数据文字描述
        pieChart.setDrawCenterText(true)
        // The first entry's fraction is scaled back to a percentage with at most two decimals. For
        // example, 0.756 becomes "75.6%".
        pieChart.setCenterText(DecimalFormat("0.##").format(pieList[0].value * 100) + "%\n巡查率")
        pieChart.setCenterTextColor(pieChart.resources.getColor(R.color.qianlan))
        pieChart.setCenterTextSize(12f)

        //显示value内容以及大小
        pieData.setDrawValues(true)
        pieData.setValueFormatter(PercentFormatter())
        pieData.setValueTextSize(10f)

        // Transparent value text hides the PercentFormatter output, leaving the center text as the
        // only visible number.
        pieData.setValueTextColor(Color.TRANSPARENT)
        pieChart.setData(pieData)
        //刷新
        pieChart.postInvalidate()
    }

    /**
     * Rebuilds the line chart from the daily list: one x label and one point per item, in list
     * order.
     */
    private fun setLine(datas: List<statisticsDayBean.DataBean.PatrolStatisticsBean>) {
        var xAxis: XAxis = lineChart!!.xAxis
        var days: MutableList<String> = ArrayList()

        var values: MutableList<Float> = ArrayList()

        for (i in 0 until datas.size) {
            var item: statisticsDayBean.DataBean.PatrolStatisticsBean = datas[i]
            // Keeps ym from index 8 onward, which gives the two-digit day when ym has the form
            // yyyy-MM-dd. A value shorter than 8 characters would throw.
            days.add(item.ym.substring(8))
            values.add(item.patroled.toFloat())
        }
        // IndexAxisValueFormatter labels x position i with days[i]. The entries below use the loop
        // index as x, so labels and points stay paired.
        xAxis.valueFormatter = IndexAxisValueFormatter(days)
        // This text shows only while the chart has no data, which is before the first successful
        // response.
        lineChart!!.setNoDataText("没有获取到数据哦~")
        lineChart!!.setNoDataTextColor(Color.parseColor("#00bcef"))
        lineChart!!.setScaleEnabled(false)
        lineChart!!.setHighlightPerTapEnabled(false)
        var desc: Description = lineChart!!.getDescription()
        desc.setEnabled(false)
        // 不显示边框
        lineChart!!.setDrawBorders(false)
        //legend 不显示
        var mLegend: Legend = lineChart!!.legend
        mLegend.setEnabled(false)
        lineChart!!.setHighlightPerDragEnabled(false)
        lineChart!!.setExtraBottomOffset(10f)
        xAxis.setDrawGridLines(false)
        xAxis.setDrawAxisLine(false) //不显示坐标轴a线条
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM) //设置x轴数据在底部
        xAxis.setTextSize(12f)
        var yAxis: YAxis = lineChart!!.getAxisLeft()
        // Fixing the minimum at 0 keeps the filled area anchored at zero even though the axis
        // itself is hidden.
        yAxis.setAxisMinimum(0f) // start at zero
        yAxis.setEnabled(false) //关闭左Y轴
        var yAxisRight: YAxis = lineChart!!.getAxisRight()
        yAxisRight.setEnabled(false) //关闭右Y轴
        //折线1的数据集合
        var entries1 = ArrayList<Entry>()
        for (i in 0 until values.size) {
            entries1.add(Entry(i.toFloat(), values[i]))
        }
        // line1 第1个y轴数据集合
        var dataSet1 = LineDataSet(entries1, "")
        dataSet1.setColor(Color.parseColor("#FFA2A2")) //折线的颜色
        dataSet1.setLineWidth(1f) //折线宽度
        dataSet1.setDrawCircles(true) //显示点点
        dataSet1.setCircleColor(Color.parseColor("#008CFF")) //点的颜色
        // HORIZONTAL_BEZIER smooths the curve between points, and the fill set below follows that
        // curve.
        dataSet1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER) /*贝塞尔曲线*/
        dataSet1.setDrawFilled(true) //是否填充
        dataSet1.setFillColor(Color.parseColor("#FFA2A2")) //填充的颜色


        // 添加到图表的 数据集合
        var data = LineData(dataSet1)
        data.setDrawValues(false) //不显示数值

        // setData replaces the previous month's data set. postInvalidate then asks for a redraw
        // and can be called from any thread.
        lineChart!!.setData(data)
        lineChart!!.postInvalidate()
    }
}
