/*
 * Lists video monitors fetched from the server and opens playback for the tapped one.
 * setContentView turns on translucent status and navigation bars, inflates the layout and starts
 * the signed addressInfo request. initViews creates an adapter over an empty list and binds it to
 * the RecyclerView with a click handler. The asynchronous reply later swaps the adapter's data
 * through setNewData. A tap starts VideoPlaybackActivity with that row's rtmp under "Url" and its
 * monitorName under "titles".
 */
package com.jaldatec.medical.home.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jaldatec.medical.R
import com.jaldatec.medical.RetrofitHttps.GetDataFromServer
import com.jaldatec.medical.Utils.GreenDaoUtils
import com.jaldatec.medical.Utils.SignUtils
import com.jaldatec.medical.activity.VideoPlaybackActivity
import com.jaldatec.medical.base.BaseActivity
import com.jaldatec.medical.home.adapter.VideoMonitoringAdapter
import com.jaldatec.medical.home.bean.VideoMonitoringBean

import java.util.ArrayList
import java.util.TreeMap

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VideoMonitoringActivity :BaseActivity(){
    /**
     * Created in initViews; the network reply fills it only if it exists by the time the reply
     * arrives.
     */
    var VideoMonAdapter: VideoMonitoringAdapter?=null
    /**
     * Initial empty data for the adapter; it is never reassigned, and new rows go in through
     * setNewData instead.
     */
    var datas: List<VideoMonitoringBean.DataBean> =ArrayList()
    override fun setContentView(savedInstanceState: Bundle?) {
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        setContentView(R.layout.activity_video_monitoring)
        // The request is only enqueued here; its result comes back later in onResponse.
        addressInfo();
    }
     fun Back(v: View){
        finish()
    }

    override fun initViews() {
        VideoMonAdapter=VideoMonitoringAdapter(R.layout.item_video,datas)
        // The ?. call means a layout without this id skips binding instead of throwing.
        findViewById<RecyclerView>(R.id.recyclerview)?.layoutManager=LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerview)?.adapter = VideoMonAdapter
        // The position indexes the adapter's current data, so after setNewData a tap refers to the
        // newly loaded rows.
        VideoMonAdapter?.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            startActivity(Intent(this,VideoPlaybackActivity::class.java).putExtra("Url",VideoMonAdapter?.getData()?.get(position)?.rtmp).putExtra("titles",VideoMonAdapter?.getData()?.get(position)?.monitorName))
        })
    }

    override fun initData() {
    }

    override fun ReinitViews() {
    }
    /***
     * 请求网络数据
     */
    private fun addressInfo() {
        val user = GreenDaoUtils.userInfor()
        val timestamp: Int = (System.currentTimeMillis() / 1000).toInt()
        val map = TreeMap<String, String>()
        map.put("schoolId", "" + user.schoolId)
        // Signs only the schoolId parameter together with the seconds timestamp, the same scheme
        // the other screens use.
        val sign = SignUtils.sign(map, "", "${timestamp}")//签名
        val client = GetDataFromServer.getInstance(this)
        client.service.addressInfo(sign, user!!.token, "" + user!!.userId, "" + timestamp, map)
            .enqueue(object : Callback<JSONObject> {
                override fun onFailure(call: Call<JSONObject>, t: Throwable) {
                    Log.e("infoinfoinfo", "@@22=" + t.message)
                }
                override fun onResponse(call: Call<JSONObject>, response: Response<JSONObject>) {
                    val body = response.body() ?: return
                    val code = body.getInteger("code")
                    // Any code other than 200 shows the server's message as a toast; the inner
                    // check on -1 picks between two branches that both do the same thing.
                    if (code == null || code != 200) {
                        val code = body.getInteger("code")
                        if (code == null || code != -1) {
                            toast(body.getString("messsage"))
                        } else {
                            toast(body.getString("messsage"))
                        }
                    } else {
                        // Parses the whole body into VideoMonitoringBean; if the adapter were
                        // still null, the parsed rows would be dropped.
                        var info = JSON.parseObject(body.toString(), VideoMonitoringBean::class.java)
                        if (VideoMonAdapter!=null){
                            VideoMonAdapter?.setNewData(info.data)
                        }

                    }
                }
            })
    }
}
