/*
 * Shows a month's inspection statistics for the signed-in user's school. On creation it computes
 * the current month's first and last day, turns them into timestamps and requests the statistics.
 * A year-month picker repeats the same steps for the month the user chooses. Each successful
 * response fills four count labels, a two-slice pie chart of the inspection scale and a line chart
 * with one point per day. The view fields are bound in onCreateView before InitView and initData
 * run, and the network callback later writes into those same fields.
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
import com.dalrania.securityenterprise.model.UserBean
import com.jaldatec.medical.home.bean.statisticsCheckBean
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.Description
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
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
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
 * @Description :演示统计
 */
class ExerciseStatisticalFragment : Fragment() {
    /**
     * Built on the first click and then reused, so its select listener stays tied to the view
     * captured by that first click.
     */
    var dataTime: TimePickerView? = null
    private var pie_chart // 饼状图
            : PieChart? = null
    /**
     * Month label in yyyy-MM form, set for the current month at start and again after each pick.
     */
    private var hid_time: TextView? = null
    private var statis_zong
            : TextView? = null
    private var datas = ""
    private var inspectioning
            : TextView? = null
    private var hiddened
            : TextView? = null
    private var noHidden
            : TextView? = null
    private var lineChart //折线图
            : LineChart? = null

    /**
     * Binds every view field before InitView and initData run, because the first request's
     * callback writes into these fields.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(
            R.layout.activity_jiancha_statistics,
            container,
            false
        )
        // On API levels above 19 the status bar turns white with light mode, so the bar stays
        // readable over the white colour.
        if (Build.VERSION.SDK_INT > 19) {
            StatusBarUtil.setColorNoTranslucent(
                activity,
                resources.getColor(R.color.white)
            ) //具体的颜色自己设置
            StatusBarUtil.setLightMode(activity)
        }
        // These two ids come from another package's R class, so the inflated layout must define
        // them.
        hid_time = view.findViewById(com.dalrania.securityenterprise.R.id.hid_time)
        pie_chart = view.findViewById(com.dalrania.securityenterprise.R.id.pie_chart) // 饼状图

        statis_zong = view.findViewById(R.id.statis_zong)
        inspectioning = view.findViewById(R.id.inspectioning)
        hiddened = view.findViewById(R.id.hiddened)
        noHidden = view.findViewById(R.id.noHidden)
        lineChart = view.findViewById(R.id.barchart) //折线图
        InitView(view)
        initData()
        return view
    }

    private fun initData() {
        //获取本月的第一天和最后一天
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
        val c = Calendar.getInstance()
        // Adding zero months leaves the current date unchanged, and setting day 1 gives the
        // month's first day; on the 17th, for example, c becomes the 1st.
        c.add(Calendar.MONTH, 0)
        c[Calendar.DAY_OF_MONTH] = 1
        val first = c.time
        val startStr = simpleDateFormat.format(first)
        val ca = Calendar.getInstance()
        // Calendar is lenient by default, so day 0 of next month rolls back to this month's last
        // day; in a 30-day month it resolves to the 30th.
        ca.add(Calendar.MONTH, 1) //这里设置为1，代表下个月
        ca[Calendar.DAY_OF_MONTH] = 0
        val last = ca.time
        val endStr = simpleDateFormat.format(last)
        println("本月第一天和最后一天分别是 ： $startStr and $endStr")

        //将时间转换成时间戳
        val startTime = TimeUtils.date2TimeStamp(startStr, "yyyy-MM-dd")
        val endTime = TimeUtils.date2TimeStamp(endStr, "yyyy-MM-dd")

        hid_time?.setText(
            "" + StringUtil.getTimes(
                Date(),
                "yyyy-MM"
            )
        )
        //请求数据
        getStatistics(startTime, endTime)
    }

    //请求数据
    fun getStatistics(startTime: String?, endTime: String?) {
        val infor: UserBean = GreenDaoUtils.userInfor()
        // Seconds since the epoch, truncated to Int; this value goes in the request, while the
        // signature uses the day-start value below.
        val time = (System.currentTimeMillis() / 1000).toInt()
        // 当天零点（UTC+8）的秒数
        val timestamp: Long = time - (time + 28800) % 86400L
        // TreeMap keeps keys in name order (endTime, schoolId, startTime, type), so SignUtils.sign
        // always sees the parameters in the same order.
        val params = TreeMap<String, String?>()
        params["schoolId"] = "" + infor.schoolId
        params["type"] = "2"
        params["startTime"] = "" + startTime
        params["endTime"] = "" + endTime
        val sign: String =
            SignUtils.sign(params, "", "" + timestamp)
        val server: GetDataFromServer = GetDataFromServer.getInstance(activity)
        server.getService().statisticsSpecial(
            sign, infor.token, "" + infor.userId,
            "" + time, params
        ).enqueue(object : Callback<JSONObject?> {
            override fun onResponse(
                call: Call<JSONObject?>,
                response: Response<JSONObject?>
            ) {
                // A null body, which Retrofit gives for non-2xx replies, returns silently and
                // leaves the views as they were.
                if (response.body() == null) {
                    return
                }
                Log.e(
                    "permissionspermissions",
                    "@@11=" + response.body().toString()
                )
                //先用code返回码判断
                val code: Int? = response.body()!!.getInteger("code")
                // A missing code reads as null; any code other than 200 shows the server's
                // "messsage" text and stops before any view is touched.
                if (code == null || code != 200) {
                    StringUtil.toast(response.body()!!.getString("messsage"))
                    return
                }
                // The !! below throw if data or inspectionInfo is absent from an otherwise
                // successful reply.
                val bean: statisticsCheckBean =
                    JSON.parseObject(response.body().toString(), statisticsCheckBean::class.java)

                statis_zong?.setText("" + bean.data!!.inspectionInfo!!.inspectionTotal)
                // This label shows inspectioned, and hiddened below shows inspectioning, as mapped
                // here.
                inspectioning?.setText("" + bean.data!!.inspectionInfo!!.inspectioned)
                hiddened?.setText("" + bean.data!!.inspectionInfo!!.inspectioning)
                noHidden?.setText("" + bean.data!!.inspectionInfo!!.noInspection)
                // inspectionScale is treated as a percentage; 75 becomes 0.75, which yields slices
                // of 0.75 and 0.25.
                showPieChart(pie_chart!!, getPieChartData(
                    bean.data!!.inspectionInfo!!.inspectionScale.toFloat()/100
                ))
                //折线图
                setLine(bean.data!!.inspectionStatistics!!)
            }

            // Failures are only logged, so the screen keeps its previous numbers.
            override fun onFailure(call: Call<JSONObject?>, throwable: Throwable) {
                Log.e(
                    "登录",
                    "@@22=" + throwable.message
                )
            }
        })
    }


    fun InitView(view: View) {
        // Tapping hid_data1 opens the month picker, which is created only on the first tap.
        view.findViewById<TextView>(R.id.hid_data1).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val now = Calendar.getInstance()
                val end = Calendar.getInstance()
                if (dataTime == null) {
                    dataTime = TimePickerView.Builder(
                        activity,
                        object : TimePickerView.OnTimeSelectListener {
                            override fun onTimeSelect(
                                date: Date?,
                                timeView: View?
                            ) {
                                view.findViewById<TextView>(R.id.hid_time)
                                    .setText(
                                        "" + StringUtil.getTimes(
                                            date,
                                            "yyyy-MM"
                                        )
                                    )
                                //获取本月的第一天和最后一天
                                val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
                                val c = Calendar.getInstance()
                                // Uses the same month-bound steps as initData, but starts from the
                                // picked date instead of today.
                                c.time = date //set本月的时间 ，c默认为当前时间
                                c.add(Calendar.MONTH, 0)
                                c[Calendar.DAY_OF_MONTH] = 1
                                val first = c.time
                                val startStr = simpleDateFormat.format(first)
                                val ca = Calendar.getInstance()
                                ca.time = date
                                ca.add(Calendar.MONTH, 1) //这里设置为1，代表下个月
                                ca[Calendar.DAY_OF_MONTH] = 0
                                val last = ca.time
                                val endStr = simpleDateFormat.format(last)
                                println("本月第一天和最后一天分别是 ： $startStr and $endStr")
                                //将时间转换成时间戳
                                val startTime = TimeUtils.date2TimeStamp(startStr, "yyyy-MM-dd")
                                val endTime = TimeUtils.date2TimeStamp(endStr, "yyyy-MM-dd")
                                //发送请求数据
                                getStatistics(startTime, endTime)
                            }
                        })
                        .setType(booleanArrayOf(true, true, false, false, false, false))
                        .setCancelText("取消") //取消按钮文字
                        .setSubmitText("确定") //确认按钮文字
                        .setContentSize(16) //滚轮文字大小
                        .setOutSideCancelable(true)
                        .setDate(end)
                        .setLabel(
                            "年", "月",
                            "0", "0", "0", "0"
                        )
                        .isCenterLabel(false).build()
                }
                dataTime?.show()
            }
        })
    }

    /**
     * The two entries always sum to 1; a fraction above 1, such as 1.2, makes the second slice
     * -0.2.
     */
    private fun getPieChartData(pief: Float): List<PieEntry> {
        val entries: MutableList<PieEntry> = ArrayList()
        entries.add(PieEntry(pief))
        entries.add(PieEntry(1 - pief))
        return entries
    }

    private fun showPieChart(pieChart: PieChart, pieList: List<PieEntry>) {
        // The first slice gets the custom purple, and the second gets the first VORDIPLOM colour.
        val pieDataSet = PieDataSet(pieList, "Label")
        val colors = java.util.ArrayList<Int>()
        val pieColor = intArrayOf(
            Color.rgb(200, 172, 255)
        )
        for (c in pieColor) colors.add(c)
        for (c in ColorTemplate.VORDIPLOM_COLORS) colors.add(c)
        pieDataSet.colors = colors
        val pieData = PieData(pieDataSet)
        val description = Description()
        description.isEnabled = false
        pieChart.description = description
        pieChart.setTransparentCircleRadius(0f) //透明圈
        pieChart.rotationAngle = -15f //旋转角度
        pieDataSet.valueLinePart1OffsetPercentage = 80f
        // Value lines and value text (set below) are transparent, so the slice percentages are
        // laid out but not visible.
        pieDataSet.valueLineColor = Color.TRANSPARENT
        pieDataSet.yValuePosition = PieDataSet.ValuePosition.OUTSIDE_SLICE
        pieDataSet.sliceSpace = 0.1f
        pieDataSet.isHighlightEnabled = true //设置高亮显示
        val legend = pieChart.legend
        legend.isEnabled = false
        pieChart.setExtraOffsets(0f, 0f, 0f, 0f)
        pieChart.isRotationEnabled = true //可旋转
        pieChart.isHighlightPerTapEnabled = false
        // The slices animate vertically over 1000 ms.
        pieChart.animateY(1000, Easing.EasingOption.EaseInOutQuad)
        pieChart.setDrawEntryLabels(false)
        pieChart.setDrawCenterText(true)
        // The centre text shows the first slice as a percent with up to two decimals; 0.756 shows
        // as "75.6%" and 0.75 as "75%".
        pieChart.centerText = DecimalFormat("0.##").format(pieList[0].value * 100) + "%\n检查率"
        pieChart.setCenterTextColor(pieChart.resources.getColor(R.color.qianlan))
        pieChart.setCenterTextSize(12f)
        pieData.setDrawValues(true) //是否绘制饼图上的文字
        pieData.setValueFormatter(PercentFormatter()) //设置为百分比
        pieData.setValueTextSize(10f) //设置字体大小
        pieData.setValueTextColor(Color.TRANSPARENT)
        pieChart.data = pieData
        pieChart.postInvalidate()
    }

    /**
     * Builds one point per returned day: the x position is the list index and the y value is that
     * day's inspected count.
     */
    private fun setLine(datas: List<statisticsCheckBean.DataBean.InspectionStatisticsBean>) {
        var xAxis: XAxis = lineChart!!.xAxis
        //x轴设置
        val xValues = ArrayList<String>()
        // 获取数据
        val array = ArrayList<Float>()
        for (data in datas) {
            // Taking ym from index 8 keeps "dd" from a "yyyy-MM-dd" string; a shorter string
            // throws, and so does a null ym through !!.
            val day: String = data.ym!!.substring(8)
            xValues.add(day)
            array.add(data.inspectioned.toFloat()) //数据
        }
        // The formatter labels each x index i with xValues[i], which matches the x = i entries
        // built below.
        xAxis.valueFormatter = IndexAxisValueFormatter(xValues)

        lineChart!!.setNoDataText("没有获取到数据哦~")
        lineChart!!.setNoDataTextColor(Color.parseColor("#00bcef"))
        lineChart!!.setScaleEnabled(false) //缩放设置
        lineChart!!.setHighlightPerTapEnabled(false)
        val description = lineChart!!.description
        description.isEnabled = false //描述文字
        // 表格边界
        lineChart!!.setDrawBorders(false)
        //标签设置
        val legend = lineChart!!.legend
        legend.isEnabled = false
        lineChart!!.isHighlightPerDragEnabled = false
        lineChart!!.extraBottomOffset = 10f //距离底部距离
        xAxis.setDrawAxisLine(false)
        xAxis.setDrawGridLines(false) //设置垂直网格线
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.textSize = 12f
        //Y轴设置
        //左边Y轴设置
        val yLeft: YAxis = lineChart!!.axisLeft
        // The line set plots against the left axis by default, so this zero minimum still fixes
        // the baseline even though the axis itself is hidden.
        yLeft.axisMinimum = 0f
        //隐藏左侧Y轴
        yLeft.isEnabled = false
        //右边Y轴设置
        var yRight: YAxis = lineChart!!.axisRight
        //隐藏右侧Y轴
        yRight.isEnabled = false

        val values = ArrayList<Entry>()
        for (i in array.indices) {
            val value = Entry(i.toFloat(), array[i])
            values.add(value)
        }

        // The empty label has no effect on screen because the legend is disabled.
        val data = LineDataSet(values, "")
        // 设置曲线颜色
        data.color = Color.parseColor("#FFA2A2")
        data.lineWidth = 1f // 设置线宽
        data.setDrawCircles(true)
        data.setCircleColor(Color.parseColor("#008CFF"))
        // Bezier smoothing connects the daily points with a curve, and the fill shades the area
        // beneath it.
        data.mode = LineDataSet.Mode.HORIZONTAL_BEZIER // 线模式为圆滑曲线
        data.setDrawFilled(true) //填充样式设置
        data.fillColor = Color.parseColor("#FFA2A2")

        val lineDataSet: ILineDataSet = data
        val lineData = LineData(lineDataSet)
        // Point values are hidden, so only the curve, its circles and the fill are drawn.
        lineData.setDrawValues(false)
        lineChart!!.data = lineData
        // Requests a redraw after the new data is attached; this call is safe from any thread.
        lineChart!!.postInvalidate()
    }
}
