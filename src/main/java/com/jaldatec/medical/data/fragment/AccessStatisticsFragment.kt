/*
 * Shows a school's monthly notice statistics. On creation it requests figures for the current
 * calendar month, and a year-month picker lets the user request any other month. Both paths reduce
 * a month to its first and last day, turn those into timestamps and pass them to getStatistics.
 * getStatistics sends a signed request and, when the server answers with code 200, fills three
 * count labels, a pie chart and a per-day line chart. Chart setup lives in showPieChart and
 * setLine, and each replaces its chart's data and then redraws it.
 */
package com.jaldatec.medical.data.fragment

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
import com.jaldatec.medical.home.bean.statisticsNotifyBean
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.formatter.PercentFormatter
import com.github.mikephil.charting.utils.ColorTemplate
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TreeMap
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AccessStatisticsFragment() : Fragment() {
    /**
     * Year-month picker, created on the first click on hid_data1 and reused for every later click;
     * null until then.
     */
    var dataTime:TimePickerView ?= null
    private var lineChart: LineChart? = null
    private var pie_chart: PieChart? = null
    /**
     * Shows the month being reported as yyyy-MM. initData sets it through this field, while the
     * picker callback writes the chosen month through a fresh view lookup.
     */
    private var hid_data: TextView? = null
    /**
     * These three labels receive noticeTotal, inside and external from the response's noticeInfo,
     * in that order.
     */
    private var statis_zong: TextView? = null
    private var hiddened: TextView? = null
    private var noHidden: TextView? = null
    private var datas:String ?=""
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // 定义一个View 作为fragment的界面显示
        val view = inflater.inflate(R.layout.activity_notify_statistics, container, false)
        // Status bar styling runs only on API levels above 19; older devices keep their default
        // bar.
        if (Build.VERSION.SDK_INT > 19) {
            //状态栏设置为白色
            StatusBarUtil.setColorNoTranslucent(activity, resources.getColor(R.color.white))
            //增加黑色字体
            StatusBarUtil.setLightMode(activity)
        }
        hid_data = view.findViewById(com.dalrania.securityenterprise.R.id.hid_time)
        pie_chart = view.findViewById(com.dalrania.securityenterprise.R.id.pie_chart)
        statis_zong = view.findViewById(R.id.statis_zong)
        hiddened = view.findViewById(R.id.hiddened)
        noHidden = view.findViewById(R.id.noHidden)
        // These lookups come before InitView and initData, because initData writes hid_data
        // directly and starts the request whose callback fills the other fields.
        lineChart = view.findViewById(R.id.barchart)
        InitView(view)
        initData()
        return view
    }

    private fun initData() {
        var formatter = SimpleDateFormat("yyyy-MM-dd")
        val calen =  Calendar.getInstance()
        // Adding zero months leaves the calendar unchanged; setting day 1 gives the first day of
        // the current month.
        calen.add(Calendar.MONTH, 0)
        calen.set(Calendar.DAY_OF_MONTH, 1)
        val firstDate = formatter.format(calen.getTime())
        val calen1 =  Calendar.getInstance()
        // Going one month ahead and then setting day 0 makes the lenient Calendar roll back to the
        // last day of the current month. If today is day 31 and next month has 30 days, add first
        // clamps to day 30 of next month, and day 0 still lands on day 31 of this month.
        calen1.add(Calendar.MONTH, 1)
        calen1.set(Calendar.DAY_OF_MONTH, 0)
        val secondDate = formatter.format(calen1.getTime())
        val monthFinalDate = "本月第一天和最后一天分别是 ： $firstDate and $secondDate" //得到本月第一天和本月最后一天
        println(monthFinalDate)
        // Only the yyyy-MM-dd strings are converted, so the time of day held by the Calendars is
        // dropped before conversion.
        val beginTime = TimeUtils.date2TimeStamp(firstDate,"yyyy-MM-dd")
        val endTime = TimeUtils.date2TimeStamp(secondDate,"yyyy-MM-dd")

        hid_data?.setText(""+StringUtil.getTimes(Date(),"yyyy-MM"))
        getStatistics(beginTime,endTime)



    }

    /**
     * Requests statistics for beginTime to endTime and renders the result. It is called once from
     * initData and again each time the picker confirms a month. Each call issues its own request,
     * and whichever response arrives last decides what is shown.
     */
    fun getStatistics(beginTime:String,endTime:String) {
        val userInfor = GreenDaoUtils.userInfor()
        // Request time in whole seconds, sent with the call alongside the user id and token.
        val time = (System.currentTimeMillis() / 1000).toInt()
        // 当天零点（东八区）的时间戳
        val dayTime = time - (time + 8 * 3600) % (24 * 3600)
        // TreeMap keeps keys in ascending order, so any iteration over it yields endTime,
        // schoolId, startTime, type in that order, whatever the insertion order.
        val  params = TreeMap<String, String >()
        params["schoolId"] ="${userInfor.schoolId}"
        params["type"] ="2"
        params["startTime"] ="$beginTime"
        params["endTime"] ="$endTime"
        // Signing takes the parameter map and the day's start rather than the per-second time. The
        // result travels with the token, user id and time in the call below.
        val sign = SignUtils.sign(params, "", "$dayTime")
        GetDataFromServer.getInstance(activity).service.statisticsSchool(sign, userInfor.token, "${userInfor.userId}", "${time}", params)
            .enqueue(object : Callback<JSONObject?> {
                override fun onResponse(call: Call<JSONObject?>?, response: Response<JSONObject?>?) {
                    // A response without a body is ignored, and nothing on screen changes.
                    if (response!!.body() == null) {
                        return
                    }
                    Log.e("permissionspermissions", "@@11=" + response.body().toString())
                    val code = response!!.body()!!.getInteger("code")
                    // A missing code is handled like any non-200 code.
                    if (null != code && code == 200) {
                        val data =
                            JSON.parseObject(response!!.body().toString(), statisticsNotifyBean::class.java)
                        if (null != statis_zong) {
                            statis_zong?.setText(data.data.noticeInfo.noticeTotal.toString())
                        }
                        if (null != hiddened) {
                            hiddened?.setText(data.data.noticeInfo.inside.toString())
                        }
                        if (null != noHidden) {
                            noHidden?.setText(data.data.noticeInfo.external.toString())
                        }
                        // The pie is drawn from getPieChartData, not from the response, so it
                        // shows the same three slices for every month. The line chart uses the
                        // per-day noticeStatistics list.
                        showPieChart(pie_chart!!, getPieChartData())
                        setLine(data.data.noticeStatistics)

                    }else{
                        StringUtil.toast(response!!.body()!!.getString("messsage"))
                    }
                }
                override fun onFailure(call: Call<JSONObject?>?, t: Throwable?) {
                    // Failures are only logged, so the labels and charts keep whatever they last
                    // showed.
                    Log.e("登录", "@@22=" + t!!.message)

                }

            })
    }

    fun InitView(view: View) {
        view.findViewById<TextView>(R.id.hid_data1).setOnClickListener {
            val selectedDate = Calendar.getInstance()
            val startDate = Calendar.getInstance()
            // The picker is built once and reused on later clicks, so its callback looks up the
            // fragment's current view, and selectedDate only sets its initial position.
            if (dataTime == null) {
                dataTime =
                    TimePickerView.Builder(activity, TimePickerView.OnTimeSelectListener { date, _ -> //选中事件回调
                        requireView().findViewById<TextView>(R.id.hid_time)

                            .setText(""+StringUtil.getTimes(date, "yyyy-MM"))
                        // This is the same month-bounds calculation as initData, but anchored on
                        // the picked date instead of today: day 1 of that month and, via next
                        // month's day 0, its last day.
                        var formatter = SimpleDateFormat("yyyy-MM-dd")
                        val calen =  Calendar.getInstance()
                        calen.setTime(date)
                        calen.add(Calendar.MONTH, 0)
                        calen.set(Calendar.DAY_OF_MONTH, 1)
                        val firstDate = formatter.format(calen.getTime())
                        val calen1 =  Calendar.getInstance()
                        calen1.setTime(date)
                        calen1.add(Calendar.MONTH, 1)
                        calen1.set(Calendar.DAY_OF_MONTH, 0)
                        val secondDate = formatter.format(calen1.getTime())
                        val monthFinalDate = "本月第一天和最后一天分别是 ： $firstDate and $secondDate" //得到本月第一天和本月最后一天
                        println(monthFinalDate)

                        val beginTime = TimeUtils.date2TimeStamp(firstDate,"yyyy-MM-dd")
                        val endTime = TimeUtils.date2TimeStamp(secondDate,"yyyy-MM-dd")
                        // Each confirmed selection starts a new request for the chosen month.
                        getStatistics(beginTime,endTime)
                    })
                        .setType(booleanArrayOf(true, true, false, false, false, false))// 只显示年月
                        .setCancelText("取消")//取消按钮文字
                        .setSubmitText("确定")//确认按钮文字
                        .setContentSize(16)//滚轮文字大小
                        .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                        .setDate(selectedDate)
                        .setLabel("年", "月", "0", "0", "0", "0")//年月的label
                        .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                        .build()
            }
            dataTime?.show()
        }
    }
    /**
     * Three equal entries of 0.33. Slices are sized by their share of the total, so they come out
     * as equal thirds.
     */
    private fun getPieChartData(): List<PieEntry> {
        val list = ArrayList<PieEntry>()
        list.add(PieEntry(0.33f))
        list.add(PieEntry(0.33f))
        list.add(PieEntry(0.33f))
        return list
    }

    private fun showPieChart(pieChart: PieChart, pieList: List<PieEntry>) {
        val dataSet = PieDataSet(pieList, "Label")
        // 设置颜色
        val colors: MutableList<Int> = ArrayList()
        // The custom colour goes first in the list, and colours are applied in entry order. So the
        // first slice gets it, and the next two get the first two VORDIPLOM colours.
        val COLORFUL_COLORS = intArrayOf(Color.rgb(200, 172, 255))
        for (c in COLORFUL_COLORS) colors.add(c)
        for (c in ColorTemplate.VORDIPLOM_COLORS) colors.add(c)
        dataSet.colors = colors
        val data = PieData(dataSet)
        // 图表描述
        val description = Description()
        description.isEnabled = false
        pieChart.description = description
        pieChart.setTransparentCircleRadius(0f)
        pieChart.rotationAngle = -15f
        // 各区块line
        dataSet.valueLinePart1OffsetPercentage = 80f //折线距离饼图位置
        // The value lines here and the value text further down are both transparent. The
        // percentage values are laid out but are not visible.
        dataSet.valueLineColor = Color.TRANSPARENT
        // 将线置于外侧，也可选择内侧等
        dataSet.yValuePosition = PieDataSet.ValuePosition.OUTSIDE_SLICE
        // 分区空隙
        dataSet.sliceSpace = 0.1f
        dataSet.isHighlightEnabled = true
        // 图例
        val mLegend = pieChart.legend
        mLegend.isEnabled=false
        // 位置
        pieChart.setExtraOffsets(0f, 0f, 0f, 0f)
        // 可旋转，点击不高亮
        pieChart.isRotationEnabled = true
        pieChart.isHighlightPerTapEnabled = false
        // 动画
        pieChart.animateY(1000, Easing.EasingOption.EaseInOutQuad)

        // 饼图内部文字
        pieChart.setDrawEntryLabels(false)
        pieChart.setDrawCenterText(true)
        pieChart.centerText = ""
        pieChart.setCenterTextColor(pieChart.resources.getColor(R.color.qianlan))
        pieChart.setCenterTextSize(12f)
        data.setDrawValues(true);//显示数值
        data.setValueFormatter(PercentFormatter());//显示%
        data.setValueTextSize(10f)
        data.setValueTextColor(Color.TRANSPARENT);
        pieChart.data = data;
        pieChart.postInvalidate()
    }
    /**
     * Builds the line chart from the per-day list: point i sits at x = i and is labelled with the
     * day part of that entry's ym.
     */
    private fun setLine(datas: List<statisticsNotifyBean.DataBean.NoticeStatisticsBean>) {
        val xAxis = lineChart!!.getXAxis()
        val xlist = ArrayList<String>()
        val ylist = ArrayList<Float>()
        for (entry in datas) {
            val ym = entry.ym
            // substring(8) keeps everything from index 8, so a ym of the form xxxx-xx-07 yields
            // "07". A ym shorter than eight characters throws here.
            val day = ym.substring(8)
            xlist.add(day)
            var n=entry.inside
            // inside must be non-null; a null in any entry throws here and stops the whole chart
            // update.
            ylist.add(n!!)
        }
        // IndexAxisValueFormatter maps an x value to the label at that index, so xlist and the
        // Entry x positions built below must stay in the same order.
        xAxis.setValueFormatter(IndexAxisValueFormatter(xlist))
        //设置在没有数据时显示的文字
        lineChart!!.setNoDataText("没有获取到数据哦~")
        //设置没有数据时文字的颜色
        lineChart!!.setNoDataTextColor(Color.parseColor("#00bcef"))
        //设置不可以缩放
        lineChart!!.setScaleEnabled(false)
        //设置点击不高亮
        lineChart!!.setHighlightPerTapEnabled(false)
        val description = lineChart!!.description
        description.isEnabled = false
        //不绘制边框
        lineChart!!.setDrawBorders(false)
        val legend = lineChart!!.legend
        legend.isEnabled = false

        //设置拖拽不高亮
        lineChart!!.setHighlightPerDragEnabled(false)
        //设置图表底部距离
        lineChart!!.setExtraBottomOffset(10f)


        //不显示X轴网格线
        xAxis.setDrawGridLines(false)
        //不显示X轴轴线
        xAxis.setDrawAxisLine(false)
        //设置X轴的位置（默认在顶部）
        xAxis.position = XAxis.XAxisPosition.BOTTOM

        //文字大小
        xAxis.setTextSize(12f)
        //获取左侧y轴线对象
        val leftAxis = lineChart!!.getAxisLeft()
        //设置Y轴最小值为0
        leftAxis.setAxisMinimum(0f)
        //不显示左侧y轴
        leftAxis.setEnabled(false)
        val rightAxis = lineChart!!.getAxisRight()
        //不显示右侧，右侧是默认有的，实际项目中并不一定需要这根轴
        rightAxis.setEnabled(false)

        // x is the list index, not the day number, so days missing from the response close up
        // rather than leaving gaps on the axis.
        val yVals1 = ArrayList<Entry>()
        for (i in ylist.indices) {
            yVals1.add(Entry(i.toFloat(),ylist[i]))
        }
        val set1 = LineDataSet(yVals1, "")
        set1.setColor(Color.parseColor("#FFA2A2"))
        set1.setLineWidth(1f)//设置线宽
        set1.setDrawCircles(true)
        set1.setCircleColor(Color.parseColor("#008CFF"));
        set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER)//设置曲线模式
        //填充折线下方区域
        set1.setDrawFilled(true);
        //设置LineChart填充区的颜色
        set1.setFillColor(Color.parseColor("#FFA2A2"));
        val lineData = LineData(set1)
        lineData.setDrawValues(false)//不在点上显示数值
        // setData replaces the previous month's data, so repeated calls do not stack lines.
        lineChart!!.setData(lineData)

        //使显示生效
        lineChart!!.postInvalidate()
    }
}
