/*
 * Shows the patrol records of one day in a RecyclerView. The caller passes type, status, id, a
 * title and a date string as extras. setContentView reads them and calls record_statistics, which
 * turns the date into that day's midnight, signs the parameters and enqueues the record_list
 * request. The asynchronous response replaces the adapter's data with the parsed list, or, on a
 * non-200 code, with the empty datas list plus a toast.
 */
package com.jaldatec.medical.home.activity

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.jaldatec.medical.R
import com.jaldatec.medical.RetrofitHttps.GetDataFromServer
import com.jaldatec.medical.Utils.GreenDaoUtils
import com.jaldatec.medical.Utils.SignUtils
import com.jaldatec.medical.Utils.TimeUtils
import com.jaldatec.medical.base.BaseActivity
import com.dalrania.securityenterprise.model.UserBean
import com.jaldatec.medical.home.adapter.PatrolListAdapter
import com.jaldatec.medical.home.bean.PatrolListBean

import java.util.ArrayList
import java.util.TreeMap

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LaboratoryActivity : BaseActivity(){
    var listAdapter : PatrolListAdapter?=null
    /**
     * This list starts empty and is never filled here. It is the adapter's initial data and also
     * the empty list shown after an error response.
     */
    var datas :List<PatrolListBean.DataBean> = ArrayList()
    private var Types = 0
    private var Status = 0
    private var Ids = 0
    private var timeString = ""
    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_laboratory)
        setStatusBarBlack()
        // Missing int extras fall back to 0, and that 0 is sent to the server as-is.
        Types = intent.getIntExtra("type", 0)
        Status = intent.getIntExtra("status", 0)
        Ids = intent.getIntExtra("id", 0)
        var titles = intent.getStringExtra("titles")
        // The !! makes a missing timeString extra throw, so every caller must supply it.
        timeString = intent.getStringExtra("timeString")!!
        findViewById<TextView>(R.id.titles).text = "$titles"
        //请求数据
        record_statistics()

    }

    override fun initViews() {
        listAdapter = PatrolListAdapter(R.layout.item_patrollist,datas)
        val manager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerview).layoutManager = manager
        findViewById<RecyclerView>(R.id.recyclerview).adapter = listAdapter
    }

    override fun ReinitViews() {
    }

    override fun initData() {
    }

    fun Back(v : View){
        finish()
    }

    private fun record_statistics() {

        Log.e("PatrolListBean","@@11"+"Status=$Status;" +"Types=$Types;"+"Ids;$Ids")
        //用户登录信息
        val infor: UserBean = GreenDaoUtils.userInfor()

        //当前时间戳（秒）
        var now = (System.currentTimeMillis() / 1000).toInt()
        // timeString must follow the yyyy年MM月dd日 pattern. The parsed value is treated as seconds
        // and narrowed to Int.
        var currentTime = TimeUtils.date2TimeStamp(timeString, "yyyy年MM月dd日").toInt()
        // Worked example: for a value of 100000, (100000 + 28800) % 86400 = 42400, so the next
        // line yields 57600, the preceding midnight in UTC+8.
        var currentZeroTime = (currentTime + 8 * 3600) % (24 * 3600)   //距当天0点（东八区）的秒数
        currentTime = currentTime - currentZeroTime   //当天0时0分0秒

        //请求参数
        val map = TreeMap<String, String>()
        // TreeMap keeps its keys in sorted order, so the map given to SignUtils.sign and to the
        // request iterates the same way whatever the insertion order.
        map["status"] = "$Status"
        map["type"] = "$Types"
        map["id"] = "$Ids"
        map["currentdayTime"] = "$currentTime"

        val sign = SignUtils.sign(map, "", "$currentTime")
        GetDataFromServer.getInstance(this).getService()
            .record_list(
                sign,
                infor.token,
                infor.userId.toString(),
                "${now}",
                map
            ).enqueue(object : Callback<JSONObject> {
                override fun onFailure(call: Call<JSONObject>, t: Throwable) {
                    Log.e("PatrolRecord","@@22=${t.message}")
                }

                override fun onResponse(
                    call: Call<JSONObject>,
                    response: Response<JSONObject>
                ) {
                    // A missing body, such as on a non-2xx response, leaves the list unchanged and
                    // shows no message.
                    var result: JSONObject = response.body() ?: return
                    Log.e("PatrolListBean","@@11="+result.toString())
                    if (result.getInteger("code") == 200) {
                        val listBean: PatrolListBean = JSON.parseObject(
                            result.toString(),
                            PatrolListBean::class.java
                        )
                        // listAdapter is nullable; if it has not been created yet, the update is
                        // skipped.
                        listAdapter?.setNewData(listBean.data)
                    } else {
                        // datas is still empty here, so an error response clears any rows shown
                        // before.
                        listAdapter?.setNewData(datas)
                        toast(result.getString("messsage"))
                    }
                }

            })


    }

}
