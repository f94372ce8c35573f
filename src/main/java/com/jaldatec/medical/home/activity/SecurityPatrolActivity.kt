/*
 * Security patrol home screen: it shows a day's patrol counts, a three-page pager with indicator
 * dots, and entry points to statistics, records, a date picker and QR scanning. The selected day
 * is kept as a midnight timestamp string in PatrolTimeBean.time. It is set here at start, changed
 * by the date picker listener and reread on every resume to refresh the counts. A scanned code is
 * parsed and sent to the server, and the reply code decides whether to open inspection regions,
 * open visitor details or show a message.
 */
package com.jaldatec.medical.home.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.viewpager.widget.ViewPager

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.JSONObject
import com.bigkoo.pickerview.TimePickerView
import com.cretin.tools.scancode.CaptureActivity
import com.cretin.tools.scancode.config.ScanConfig
import com.jaldatec.medical.EvenBus.PatrolTimeBean
import com.jaldatec.medical.MyAppliction
import com.jaldatec.medical.R
import com.jaldatec.medical.RetrofitHttps.GetDataFromServer
import com.jaldatec.medical.Utils.GreenDaoUtils
import com.jaldatec.medical.Utils.SignUtils
import com.jaldatec.medical.Utils.TimeUtils
import com.jaldatec.medical.base.BaseActivity
import com.jaldatec.medical.bean.ScanBean
import com.jaldatec.medical.data.activity.RecordStatisticsActivity
import com.jaldatec.medical.home.adapter.ViewPagerAdapter
import com.jaldatec.medical.home.bean.PatrolBean
import com.jaldatec.medical.home.bean.RecordBean

import java.util.TreeMap

import kotlinx.android.synthetic.main.activity_security_patrol.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SecurityPatrolActivity : BaseActivity() {
    /**
     * Created in initViews with three pages.
     */
    private lateinit var  viewPagerAdapter: ViewPagerAdapter
    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_security_patrol)
        setStatusBar()
        //当前时间
        var times =(System.currentTimeMillis() / 1000).toInt()
        //今天0点0时0分的时间戳
        var today_zero: Long =   (times-(times+28800) % 86400).toLong() //86400=24*3600


        // Today's midnight uses the same eight-hour shifted rounding as the picker listener, so
        // both store the same kind of value in PatrolTimeBean.time.
        patrol_data.setText(TimeUtils.times(today_zero.toString()+"","yyyy年MM月dd日"))
        PatrolTimeBean.time =  today_zero.toString()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the counts are reloaded after returning from scanning or other
        // screens, for whatever day PatrolTimeBean.time holds.
        statistics(PatrolTimeBean.time)
    }
    override fun initViews() {
        // Three pages, matching the three indicator views that selectPoint handles for positions 0 to 2.
        viewPagerAdapter=ViewPagerAdapter(this,supportFragmentManager,3)
        viewPager.adapter = viewPagerAdapter
        // Marks the first dot before any page change is reported.
        selectPoint(0)
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(position: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                Log.e("viewPager","position:"+position)
                selectPoint(position)
            }
        })

    }
   /**
    * Resets all three dots to 40 wide and gray, then widens the dot at the given position to 60
    * and colors it green; any other position leaves all three gray.
    */
   fun selectPoint(position: Int){
        resetPoints()
        if (position==0){
            patrol_v1.layoutParams.width = 60
            patrol_v1.setBackgroundResource(R.drawable.shape_green)
        }else if (position==1){
            patrol_v2.layoutParams.width = 60
            patrol_v2.setBackgroundResource(R.drawable.shape_green)
        }else if (position==2){
            patrol_v3.layoutParams.width = 60
            patrol_v3.setBackgroundResource(R.drawable.shape_green)
        }
    }
    fun resetPoints(){
        var params: ViewGroup.LayoutParams = patrol_v1.getLayoutParams()
        params.width=40
        patrol_v1.setLayoutParams(params)
        patrol_v1.setBackgroundResource(R.drawable.shape_gray)

        var params2: ViewGroup.LayoutParams = patrol_v2.getLayoutParams()
        params2.width=40
        patrol_v2.setLayoutParams(params2)
        patrol_v2.setBackgroundResource(R.drawable.shape_gray)

        var params3: ViewGroup.LayoutParams = patrol_v3.getLayoutParams()
        params3.width=40
        patrol_v3.setLayoutParams(params3)
        patrol_v3.setBackgroundResource(R.drawable.shape_gray)
    }

    fun Back(v:View){
        finish()
    }

    override fun initData() {
        //统计
        statistics.setOnClickListener {
            startActivity(Intent(this, RecordStatisticsActivity::class.java))
        }
        //扫一扫
        patrol_saoyisao.setOnClickListener {
            goScan()
        }

        //巡查记录
       tongji.setOnClickListener {
           startActivity(Intent(this, PatrolRecordActivity::class.java))
        }
        //选时间
        patrol_datas.setOnClickListener(PatrolDataClickListener(this))
    }
    var dataTime:TimePickerView?=null


    /**
     * 扫描二维码
     */
    private fun goScan() {

        val config = ScanConfig().setShowFlashlight(true).setShowGalary(true).setNeedRing(true)
        // The scanner's answer comes back through onActivityResult.
        CaptureActivity.launch(this, config)
    }
    /**
     * 接收扫描结果
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 0 with RESULT_OK and a non-null intent is handled; anything else,
        // including a cancelled scan, is ignored.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK && null != data) {
            val bundle = data.extras!!
            //处理扫描结果
            val result = bundle.getString("extra_string")
            if (result != null) {
                try {
                    // The scanned text must be JSON that maps to ScanBean; text that is not JSON
                    // throws JSONException and shows the wrong-type toast instead of calling the
                    // server.
                    val scan = JSON.parseObject<ScanBean>(result, ScanBean::class.java)
                    record_Me(scan.code)
                } catch (e: JSONException) {
                    Toast.makeText(this, "扫描二维码类型不对", Toast.LENGTH_SHORT).show()
                }

            }
        }
    }
    /**
     * Sends the scanned code with the user id, signed with the current time in seconds. Code 200
     * stores the returned records in MyAppliction.records and opens InspectionRegionActivity
     * unless the list is empty. Code 203 opens VisitorDetailsActivity with the reply's data as the
     * code extra. Any other code toasts the message.
     */
    private fun record_Me(result: String) {
        var times = (System.currentTimeMillis() / 1000).toInt()
        var userInfor = GreenDaoUtils.userInfor()
        val map = TreeMap<String, String>()
        map["userId"] = userInfor.userId.toString() + ""
        map["code"] = result
        val sig = SignUtils.sign(map, "", times.toString() + "")
        GetDataFromServer.getInstance(this).service.record_Me(sig, userInfor.token, userInfor.userId.toString() + "", times.toString() + "", map).enqueue(object : Callback<JSONObject> {
            override fun onResponse(call: Call<JSONObject>, response: Response<JSONObject>) {
                val body = response.body() ?: return
                Log.e("登录33", "@@11=" + body.toString())
                val code = body.getInteger("code")
                when (code) {
                    200 -> {
                        var records = JSON.parseObject(body.toString(), RecordBean::class.java)
                        // The records are stored globally before the check, so even an empty list
                        // replaces the previous one.
                        MyAppliction.records=records.data
                        if (records.data.size==0){
                            toast("暂无巡查任务")
                        }else startActivity(Intent(this@SecurityPatrolActivity, InspectionRegionActivity::class.java))

                    }
                    203 ->{
                        var data=body.getString("data")
                        startActivity(Intent(this@SecurityPatrolActivity, VisitorDetailsActivity::class.java).putExtra("code",data))
                    }
                    else -> {
                        toast(body.getString("messsage"))
                    }
                }
            }

            override fun onFailure(call: Call<JSONObject>, t: Throwable) {
                Log.e("登录", "@@11=" + t.message)
            }
        })
    }
    /**
     * 请求数据
     */
    internal fun statistics(dayTime: String) {
        // Unlike record_Me, this uses the requested day's timestamp, not the current time, for
        // both the signing time and the time argument.
        var userInfor = GreenDaoUtils.userInfor()
        val map = TreeMap<String, String>()
        map["schoolId"] =  userInfor.schoolId.toString() + ""
        map["currentdayTime"] =  dayTime
        val sig = SignUtils.sign(map, "", dayTime)
        GetDataFromServer.getInstance(this).service.statistics(sig, userInfor.token, userInfor.userId.toString() + "", dayTime, map).enqueue(object : Callback<JSONObject> {
            override fun onResponse(call: Call<JSONObject>, response: Response<JSONObject>) {
                val body = response.body() ?: return
                Log.e("登录33", "@@11=" + body.toString())
                val code = body.getInteger("code")
                // Only code 200 updates the screen; any other code is ignored silently.
                when (code) {
                    200 -> {
                         var info = JSON.parseObject(body.toString(), PatrolBean::class.java)
                        // Expects at least three entries in data: entry 0 fills both patrol_nun
                        // and ata_total, entry 1 fills data_yes and entry 2 fills data_wait.
                        patrol_nun.text=""+info.data[0].num
                        ata_total.setText(""+info.data[0].num)
                        data_yes.setText(""+info.data[1].num)
                        data_wait.setText(""+info.data[2].num)

                    }
                }
            }
            override fun onFailure(call: Call<JSONObject>, t: Throwable) {
                // Failures are only logged, so the previous counts stay on screen.
                Log.e("登录", "@@11=" + t.message)
            }
        })
    }
    override fun ReinitViews() {
    }
}
