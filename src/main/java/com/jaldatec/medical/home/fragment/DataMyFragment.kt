/*
 * Shows the per-person patrol ranking for the month of a shared selected date. onCreateView writes
 * the month header from PatrolTimeBean.time and attaches an empty DataMyAdapter with an empty
 * view. Only then does it call statistics_user with that same time string. statistics_user signs
 * the sorted parameters with a timestamp in seconds and enqueues the request. A body with code 200
 * is parsed again into DataDayBean, and its patrolRankings replace the adapter's data; any other
 * outcome leaves the list as it was.
 */
package com.jaldatec.medical.home.fragment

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
import com.jaldatec.medical.EvenBus.PatrolTimeBean
import com.jaldatec.medical.R
import com.jaldatec.medical.RetrofitHttps.GetDataFromServer
import com.jaldatec.medical.Utils.GreenDaoUtils
import com.jaldatec.medical.Utils.SignUtils
import com.jaldatec.medical.Utils.TimeUtils
import com.jaldatec.medical.home.adapter.DataMyAdapter
import com.jaldatec.medical.home.bean.DataDayBean

import java.util.TreeMap

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 人员月统计: patrols per person in the month of the chosen day.
 */
class DataMyFragment : Fragment() {
    /**
     * Assigned in onCreateView before the request is sent, so the callback's setNewData finds it
     * set.
     */
    var listAdapter: DataMyAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val myView = inflater.inflate(R.layout.fragment_data_my, container, false)
        myView.findViewById<TextView>(R.id.times).text = TimeUtils.times(PatrolTimeBean.time, "yyyy年MM月")
        listAdapter = DataMyAdapter(R.layout.item_patrol_my, mutableListOf())
        listAdapter?.setEmptyView(inflater.inflate(R.layout.item_empty, null))
        val recyclerView = myView.findViewById<RecyclerView>(R.id.recyclerview)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = listAdapter
        statistics_user(PatrolTimeBean.time)
        return myView
    }

    private fun statistics_user(currentdayTime: String) {
        val user = GreenDaoUtils.userInfor()
        // Whole seconds since the epoch as a string, e.g. 1700000000123 ms gives "1700000000". The
        // same value goes to the signature and to the call, so the two agree.
        val now = "" + System.currentTimeMillis() / 1000
        // TreeMap iterates keys in sorted order (currentdayTime before schoolId), so the map
        // handed to the signer has a fixed order whatever the insertion order.
        val params = TreeMap<String, String>()
        params["schoolId"] = "${user.schoolId}"
        params["currentdayTime"] = currentdayTime
        GetDataFromServer.getInstance(activity).service.statistics_user(SignUtils.sign(params, "", now), user.token, "${user.userId}", now, params)
            .enqueue(object : Callback<JSONObject> {
                override fun onResponse(call: Call<JSONObject>, response: Response<JSONObject>) {
                    // A null body returns without touching the list, so its empty view stays.
                    val body = response.body() ?: return
                    if (body.getInteger("code") == 200) {
                        // The JSONObject is written back to text and parsed again into the typed
                        // bean; this relies on data being present whenever code is 200.
                        listAdapter?.setNewData(JSON.parseObject(body.toString(), DataDayBean::class.java).data.patrolRankings)
                    }
                }

                override fun onFailure(call: Call<JSONObject>, t: Throwable) {
                    Log.e("statistics_user", "@@11=" + t.message)
                }
            })
    }
}
