/*
 * Shows a school's hazard statistics for one month. On creation it takes the current month's first
 * and last day, turns them into timestamps and passes them to getStatistics. getStatistics sends a
 * signed Retrofit request with the school id, type 2 and that range. The fastjson-parsed response
 * fills four count labels, a two-slice pie chart of the rectification rate taken from hiddenScale,
 * and a line chart of checked counts from troubleStatistics. The chart fields are dereferenced
 * with !! in the callback, so onCreateView must bind them before any request completes, and a
 * click on hid_data1 can lead to getStatistics running again for another month.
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
import com.jaldatec.medical.home.bean.statisticsRiskBean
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

import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.TreeMap

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 隐患统计
 */
class HiddenTroubleStatisticsFragment : Fragment() {
    /**
     * Count labels filled from troubleInfo in onResponse: hiddenTotal, hiddening, hiddened and
     * noHidden go to this field and the next three, in that order.
     */
    private var statis_zong: TextView? = null
    private var inspectioning: TextView? = null
    private var hiddened: TextView? = null
    private var noHidden: TextView? = null
    private var pie_chart: PieChart? = null
    private var lineChart: LineChart? = null

    /**
     * Shows the selected month as yyyy-MM; initData sets it to the current month.
     */
    private var hid_time: TextView? = null
    var dataTime: TimePickerView? = null
    private var datas: String = ""

    /**
     * Views are bound first, then InitView attaches the hid_data1 click handler, and only then
     * does initData fire the first request, so the labels and charts exist when results arrive.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        var view = inflater.inflate(R.layout.activity_hidden_trouble_statistics, container, false)
        // The status bar is recolored white with light mode only on API levels above 19.
        if (Build.VERSION.SDK_INT > 19) {
            StatusBarUtil.setColorNoTranslucent(activity, resources.getColor(R.color.white))
            StatusBarUtil.setLightMode(activity)
        }
        hid_time = view.findViewById(com.dalrania.securityenterprise.R.id.hid_time)
        pie_chart = view.findViewById(com.dalrania.securityenterprise.R.id.pie_chart)
        statis_zong = view.findViewById(R.id.statis_zong)
        inspectioning = view.findViewById(R.id.inspectioning)
        hiddened = view.findViewById(R.id.hiddened)
        noHidden = view.findViewById(R.id.noHidden)
        lineChart = view.findViewById(R.id.barchart)

        InitView(view)
        initData()
        return view
    }
    /**
     * Builds the current calendar month's first and last day and requests statistics for that
     * range.
     */
    private fun initData() {
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        val calendar1 = Calendar.getInstance()
        calendar1.add(Calendar.MONTH, 0)
        calendar1.set(Calendar.DAY_OF_MONTH, 1)
        val firstDay = sdf.format(calendar1.time)
        val calendar2 = Calendar.getInstance()
        calendar2.add(Calendar.MONTH, 1)
        // Under the lenient Calendar, day 0 of the next month rolls back to the last day of this
        // month: on 15 March, adding a month gives 15 April, and day 0 then gives 31 March.
        calendar2.set(Calendar.DAY_OF_MONTH, 0)
        val lastDay = sdf.format(calendar2.time)
        println("本月第一天和最后一天分别是 ： " + firstDay + " and " + lastDay)


        // Both bounds are yyyy-MM-dd strings converted by TimeUtils; getStatistics forwards them
        // unchanged as startTime and endTime.
        val startTime: String = TimeUtils.date2TimeStamp(firstDay, "yyyy-MM-dd")
        val endTime: String = TimeUtils.date2TimeStamp(lastDay, "yyyy-MM-dd")
        hid_time?.text = "" + StringUtil.getTimes(Date(), "yyyy-MM")
        getStatistics(startTime, endTime)
    }
    /**
     * Not private, so the picker's select listener can reload another month; it reads the stored
     * user, signs the params and enqueues the call, touching the views only from the callback.
     */
    fun getStatistics(startTime: String, endTime: String) {
        val userInfor: UserBean = GreenDaoUtils.userInfor()
        // Unix seconds narrowed to Int; also sent as the request's time argument.
        val timeNow: Int = (System.currentTimeMillis() / 1000).toInt() //获取当前时间
        // Start of the current day at UTC+8, because adding 8 hours before the modulo shifts the
        // day boundary. For example, timeNow 200000 gives 228800 % 86400 = 56000, so dayStart is
        // 144000, and 144000 + 28800 is exactly two days.
        val dayStart: Long = timeNow - (timeNow + 60 * 60 * 8) % 86400L //当前时间减去余数
        val nonceStr1 = "" + dayStart
        // 请求参数
        val params: MutableMap<String, String> = TreeMap<String, String>()
        params["schoolId"] = "" + userInfor.schoolId
        params["type"] = "2"
        params["startTime"] = "" + startTime
        params["endTime"] = "" + endTime
        var sign =
            SignUtils.sign(params, "", nonceStr1) //加密生成token
        val getDataFromServer = GetDataFromServer.getInstance(activity)
        val call =
            getDataFromServer.service.statisticsRisk(
                sign,
                userInfor.token,
                "${userInfor.userId}",
                "$timeNow",
                params
            )
        //异步请求
        call.enqueue(object : Callback<JSONObject?> {
            override fun onResponse(call: Call<JSONObject?>, response: Response<JSONObject?>) {
                // A missing body, as Retrofit gives for unsuccessful responses, ends handling
                // silently.
                if (response.body() == null) {
                    return
                }
                Log.e("permissionspermissions", "@@11=${response.body().toString()}")
                val code = response.body()?.getInteger("code")
                // Any code other than 200, including a missing one, shows the body's message field
                // as a toast and stops before parsing.
                if (code == null || code != 200) {
                    StringUtil.toast(response.body()?.getString("messsage"))
                    return
                }
                val statusBean =
                    JSON.parseObject(response.body().toString(), statisticsRiskBean::class.java)
                if (statis_zong != null) statis_zong!!.text = statusBean.data.troubleInfo.hiddenTotal.toString()
                if (inspectioning != null) inspectioning!!.text = statusBean.data.troubleInfo.hiddening.toString()
                if (hiddened != null) hiddened!!.text = statusBean.data.troubleInfo.hiddened.toString()
                if (noHidden != null) noHidden!!.text = statusBean.data.troubleInfo.noHidden.toString()
                showPieChart(
                    pie_chart!!,
                    getPieChartData((statusBean.data.troubleInfo.hiddenScale.toFloat()) / 100)
                )
                setLine(statusBean.data.troubleStatistics)
            }

            override fun onFailure(call: Call<JSONObject?>, t: Throwable) {
                Log.e("登录", "@@22=${t.message}")
            }
        })
    }

    fun InitView(view: View) {
        view.findViewById<TextView>(R.id.hid_data1).setOnClickListener(InitViewClickListener(this,view))
    }
    /**
     * @param pief 完成率，当前值除以总数
     */
    private fun getPieChartData(pief:Float): List<PieEntry> {
        val entries: ArrayList<PieEntry> = ArrayList()
        entries.add(PieEntry(pief))
        entries.add(PieEntry(1 - pief))
        return entries
    }

    private fun showPieChart(pieChart: PieChart, pieList: List<PieEntry>) {
        val pieDataSet = PieDataSet(pieList, "Label") // 初始化PieDataSet对象
        val colors: MutableList<Int> = ArrayList()
        // The custom color goes first, so slice 0 (the rate) gets it, and slice 1 takes the first
        // VORDIPLOM color, because the data set assigns colors by entry index.
        val pieColor = intArrayOf(Color.rgb(200, 172, 255)) // 自己添加的颜色
        for (i in 0 .. pieColor.size-1) { // 颜色
            colors.add(pieColor[i])
        }
        for (c in ColorTemplate.VORDIPLOM_COLORS) {
            colors.add(c)
        }
        pieDataSet.setColors(colors) //设置饼状图的颜色
        val pieData = PieData(pieDataSet)  //实例化饼图的数据对象设置数据

        // 以下为设置饼图
        val description = Description()
        description.enabled = false //不需要显示描述 直接不显示
        pieChart.description = description
        pieChart.setTransparentCircleRadius(0F)
        pieChart.rotationAngle = -15f //设置第一个单元是图起始角度的角度
        pieDataSet.valueLinePart1OffsetPercentage = 80F //如果使用百分比这里应该写80
        // Value lines and value text are both transparent, so the slice percentages are laid out
        // but not seen, and only the center text shows the rate.
        pieDataSet.valueLineColor = Color.TRANSPARENT  //设置连接线的颜色  用透明色
        pieDataSet.yValuePosition = PieDataSet.ValuePosition.OUTSIDE_SLICE //设置连接线在外
        pieDataSet.sliceSpace = 0.1f //设置饼块之间的间隔
        pieDataSet.isHighlightEnabled = true //设置选中效果是否可用
        val pieChartLegend = pieChart.legend // 设置比例图的显示隐藏
        pieChartLegend.isEnabled = false
        pieChart.setExtraOffsets(0f, 0f, 0f, 0f) //设置饼状图距离上下左右的偏移量
        pieChart.isRotationEnabled = true //是否可以通过手势旋转
        pieChart.setHighlightPerTapEnabled(false) //点击时是否高亮显示
        pieChart.animateY(1000, Easing.EasingOption.EaseInOutQuad) //饼状图的展开样式
        pieChart.setDrawEntryLabels(false)
        pieChart.setDrawCenterText(true) // 设置中心文字
        // An entry 0 of 0.6667 gives 66.67, so the text is "66.67%" over 整改率; 0.75 gives "75%"
        // with no decimals.
        pieChart.setCenterText(DecimalFormat("0.##").format(pieList[0].value * 100) + "%\n整改率") // 设置中心文字
        pieChart.setCenterTextColor(pieChart.resources.getColor(R.color.qianlan)) //设置中心文字颜色
        pieChart.setCenterTextSize(12f)
        pieData.setDrawValues(true)
        pieData.setValueFormatter(PercentFormatter()) //以百分比格式显示数值
        pieData.setValueTextSize(10f)
        pieData.setValueTextColor(Color.TRANSPARENT) // 数值文字透明
        pieChart.data = pieData
        //刷新饼状图
        pieChart.postInvalidate()
    }
    /**
     * 展示整月的历史趋势，折线图展示形式
     */
    private fun setLine(datas:List<statisticsRiskBean.DataBean.TroubleStatisticsBean>) {
        val xAxis = lineChart!!.xAxis
        val date :MutableList<String> = ArrayList()
        val values = ArrayList<Float>()
        for (item in datas) {
            // Keeps ym from index 8 on; for a yyyy-MM-dd value this is the two-digit day, so
            // "...-07" gives "07".
            date.add(item.ym.substring(8))
            values.add(item.checked.toFloat())
        }
        // Labels are looked up by x index, which matches the Entry x values built below in the
        // same loop order.
        xAxis.valueFormatter = IndexAxisValueFormatter(date)

        lineChart!!.setNoDataText("没有获取到数据哦~")
        lineChart!!.setNoDataTextColor(Color.parseColor("#00bcef"))
        lineChart!!.setScaleEnabled(false)
        lineChart!!.setHighlightPerTapEnabled(false)
        val description = lineChart!!.description
        description.setEnabled(false)
        lineChart!!.setDrawBorders(false)
        val legend = lineChart!!.legend
        legend.setEnabled(false)
        lineChart!!.setHighlightPerDragEnabled(false)
        lineChart!!.extraBottomOffset = 10f

        //x轴在底部
        xAxis.setDrawGridLines(false) // 不绘制网格线
        xAxis.setDrawAxisLine(false) // 不绘制X轴线
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.textSize = 12f
        val leftAxis = lineChart!!.axisLeft
        // The y range is pinned to start at 0, even though the axis itself is hidden.
        leftAxis.axisMinimum = 0f
        leftAxis.setEnabled(false)
        val rightAxis = lineChart!!.axisRight
        rightAxis.setEnabled(false)
        val linedata = ArrayList<Entry>()
        for (i in values.indices) {
            // x is the list index, so point i lines up with label date[i].
            linedata.add(Entry(i.toFloat(), values[i]))
        }
        val lineDataSet = LineDataSet(linedata, "")

        // 设置线的颜色
        lineDataSet.setColor(Color.parseColor("#FFA2A2"))
        lineDataSet.lineWidth = 1f
        // 是否显示描点
        lineDataSet.setDrawCircles(true)
        //设置圆点颜色
        lineDataSet.setCircleColor(Color.parseColor("#008CFF"))
        // 水平贝塞尔曲线 设置线的样式
        lineDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER)
        //是否显示填充色
        lineDataSet.setDrawFilled(true)
        lineDataSet.setFillColor(Color.parseColor("#FFA2A2"))

        val data = LineData(lineDataSet)
        //不显示数值
        data.setDrawValues(false)
        //设置数据
        lineChart!!.setData(data)
        //更新图表
        lineChart!!.postInvalidate()
    }
}
