/*
 * Shows a pull-to-refresh list of hidden-danger records with status 1 for the logged-in user's
 * school, fetched from the server, and posts the record count over EventBus. onCreateView wires
 * the RecyclerView, adapter and SmartRefreshLayout, then calls dangerDisplay once. A pull to
 * refresh or an Evenrefresh event calls dangerDisplay again. dangerDisplay signs a sorted
 * parameter map with the current second and enqueues the request. Its callback ends any running
 * refresh, replaces the adapter's data and posts EvenNum. viewNew must already be inflated before
 * any of these calls, since each one forces it non-null.
 */
package com.jaldatec.medical.home.fragment

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.jaldatec.medical.EvenBus.EvenNum
import com.jaldatec.medical.EvenBus.Evenrefresh
import com.jaldatec.medical.R
import com.jaldatec.medical.RetrofitHttps.GetDataFromServer
import com.jaldatec.medical.Utils.GreenDaoUtils
import com.jaldatec.medical.Utils.SignUtils
import com.dalrania.securityenterprise.ui.home.activity.hiddentrouble.HiddenDetailActivity
import com.dalrania.securityenterprise.ui.home.mode.HiddenBean
import com.jaldatec.medical.home.adapter.UntreatedAdapter
import com.jaldatec.medical.home.bean.NewReportBean
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import java.util.ArrayList
import java.util.TreeMap

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UntreatedMineFragment : Fragment() {
    private var emptyView: View? = null
    var viewNew: View? = null
    var unAdapter: UntreatedAdapter? = null
    /**
     * Not reassigned in this class, so it stays an empty list; it seeds the adapter and is what
     * the adapter falls back to on an error code or a failed call.
     */
    var datas: List<HiddenBean> = ArrayList<HiddenBean>()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewNew = inflater.inflate(R.layout.fragment_untreated, container, false)
        EventBus.getDefault().register(this)
        emptyView = layoutInflater.inflate(R.layout.item_empty, null)
        unAdapter = UntreatedAdapter(R.layout.item_untreated, datas)
        val layoutManager = LinearLayoutManager(activity)
        viewNew?.findViewById<RecyclerView>(R.id.recyclerview)?.layoutManager = layoutManager
        viewNew?.findViewById<RecyclerView>(R.id.recyclerview)?.adapter = unAdapter
        viewNew?.findViewById<SmartRefreshLayout>(R.id.refrashlayout)?.setEnableHeaderTranslationContent(false)
        viewNew?.findViewById<SmartRefreshLayout>(R.id.refrashlayout)?.setEnableLoadmore(false)
        viewNew?.findViewById<SmartRefreshLayout>(R.id.refrashlayout)?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                dangerDisplay(viewNew!!)
            }

        })
        // The tapped row is read by position i from the adapter's current data, so it reflects
        // whatever the last setNewData installed.
        unAdapter?.setOnItemChildClickListener { adapter, view, i ->
            Log.e("Evenrefresh", "")
            when (view.id) {
                R.id.un_detail -> {
                    startActivity(Intent(activity, HiddenDetailActivity::class.java).putExtra("detail", unAdapter?.data?.get(i)).putExtra("statu", 1))
                }
                R.id.tixing -> {
                    val infor = GreenDaoUtils.userInfor()
                    // A row with no p1UserId throws here rather than being treated as another
                    // user's report.
                    val p1UserId = unAdapter?.data?.get(i)?.p1UserId ?: throw NullPointerException()
                    // Only the reporting user may send a reminder
                    if (p1UserId == "" + infor.userId) {
                        // Only row i is redrawn after ids is set, so the adapter applies the
                        // change to that item alone.
                        unAdapter?.ids = "11"
                        unAdapter?.notifyItemChanged(i)
                    } else {
                        Toast.makeText(activity, "没权限提醒", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
        dangerDisplay(viewNew!!)
        return viewNew
    }

    // Registered in onCreateView, so a recreated view registers again.
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * With no thread mode given, EventBus calls this on the posting thread; the request it starts
     * is asynchronous either way.
     */
    @Subscribe
    fun onEvent(even: Evenrefresh) {
        Log.e("Evenrefresh", "" + even.type + "@@333=" + even.nums)
        dangerDisplay(viewNew!!)
    }


    /**
     * The view is used only to find the refresh layout, so the callback can stop its spinner.
     */
    private fun dangerDisplay(view: View) {
        val infor = GreenDaoUtils.userInfor()
        // Request is signed together with the current time in seconds
        val intTime = (System.currentTimeMillis() / 1000).toInt()
        // TreeMap keeps the keys in name order (hiddenDangerStatus, loginPersonoId, schoolId),
        // giving SignUtils the same order on every call.
        val map = TreeMap<String, String>()
        map["schoolId"] = "" + infor.schoolId
        map["hiddenDangerStatus"] = "1"
        map["loginPersonoId"] = "" + infor.userId
        val sign = SignUtils.sign(map, "", "" + intTime)
        // The same map that was signed is sent as the request parameters, alongside the signature,
        // token, user id and timestamp.
        GetDataFromServer.getInstance(activity).service.dangerDisplay(sign, infor.token, "" + infor.userId, "" + intTime, map).enqueue(object : Callback<JSONObject> {
            override fun onResponse(call: Call<JSONObject>, response: Response<JSONObject>) {
                // The refresh is finished before the null-body check, so a pull-to-refresh spinner
                // stops even when the body is empty and nothing changes.
                if (view.findViewById<SmartRefreshLayout>(R.id.refrashlayout).isRefreshing) {
                    view.findViewById<SmartRefreshLayout>(R.id.refrashlayout).finishRefresh()
                }
                if (response.body() == null) {
                    return
                }
                Log.e("insertRecordsertRecord", "@@11=" + response.body()?.toString())
                // Only code 200 replaces the list; any other code shows the empty view and posts a
                // count of 0.
                if (response.body()?.getInteger("code") == 200) {
                    val bean = JSON.parseObject(response.body()?.toString(), NewReportBean::class.java)
                    unAdapter?.setNewData(bean.data)
                    // The second argument is the number of records just shown, e.g. a reply with 3
                    // records posts EvenNum(11, 3).
                    EventBus.getDefault().post(EvenNum(11, bean.data.size))
                } else {
                    unAdapter?.setNewData(datas)
                    EventBus.getDefault().post(EvenNum(11, 0))
                    unAdapter?.setEmptyView(emptyView)
                }
            }

            // A network failure clears the list and posts a count of 0, the same as a non-200
            // reply.
            override fun onFailure(call: Call<JSONObject>, t: Throwable) {
                unAdapter?.setNewData(datas)
                EventBus.getDefault().post(EvenNum(11, 0))
                unAdapter?.setEmptyView(emptyView)
            }
        })

    }

}
