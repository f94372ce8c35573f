/*
 * Lists reported hidden-danger entries for the user's school, reloading them on first view, on
 * pull-to-refresh and on every Evenrefresh event. dangerDisplay performs each load: it signs a
 * sorted parameter map and calls the server. Its callback ends any refresh in progress, fills
 * NewReportAdapter and posts an EvenNum carrying the row count, or zero with the empty view on any
 * error. Row buttons either open HiddenDetailActivity for that row or mark the row for a reminder
 * when the current user matches its p1UserId. The EventBus registration made in onCreateView is
 * undone in onDestroyView.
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
import com.jaldatec.medical.home.adapter.NewReportAdapter
import com.jaldatec.medical.home.bean.NewReportBean
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import java.util.TreeMap
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 隐患上报列表
 */
class NewReportFragment : Fragment() {
    var viewNew: View? = null
    var listAdapter: NewReportAdapter? = null
    var datas = mutableListOf<HiddenBean>()
    /**
     * Inflated with no parent and handed to the adapter only after a failed or non-200 load.
     */
    private var emptyView: View? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewNew = inflater.inflate(R.layout.fragment_new_report, container, false)
        emptyView = layoutInflater.inflate(R.layout.item_empty, null)
        // Lets onEvent receive Evenrefresh posts until onDestroyView unregisters this fragment.
        EventBus.getDefault().register(this)
        listAdapter = NewReportAdapter(R.layout.item_new_report, datas)
        val manager = LinearLayoutManager(activity)
        viewNew?.findViewById<RecyclerView>(R.id.recyclerview)?.layoutManager = manager
        viewNew?.findViewById<RecyclerView>(R.id.recyclerview)?.adapter = listAdapter
        //取消刷新时列表上移
        viewNew?.findViewById<SmartRefreshLayout>(R.id.refrashlayout)?.setEnableHeaderTranslationContent(false)
        viewNew?.findViewById<SmartRefreshLayout>(R.id.refrashlayout)?.setEnableLoadmore(false)//是否启用上拉
        //下拉刷新
        viewNew?.findViewById<SmartRefreshLayout>(R.id.refrashlayout)
                ?.setOnRefreshListener(object : OnRefreshListener {
                    override fun onRefresh(refreshlayout: RefreshLayout) {
                        // Passes the current root view, which the callback uses to stop the
                        // refresh spinner.
                        dangerDisplay(viewNew!!)
                    }
                })
        listAdapter?.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.un_detail) {
                // The row object is passed to HiddenDetailActivity under "detail", with statu set
                // to 0.
                startActivity(Intent(activity, HiddenDetailActivity::class.java).putExtra("detail", listAdapter?.data?.get(position)).putExtra("statu",0))
            } else if (view.id== R.id.tixing) {
                var user = GreenDaoUtils.userInfor()
                // Only the user stored as the row's p1UserId may send a reminder; the !! throws if
                // that field is null.
                if (listAdapter?.data?.get(position)?.p1UserId!! == "${user.userId}"){
                    // The adapter holds a single ids value, so marking this row replaces any
                    // earlier mark, and only this row is redrawn.
                    listAdapter?.ids=listAdapter?.data?.get(position)?.p3UserId
                    listAdapter?.notifyItemChanged(position)
                }else{
                    Toast.makeText(activity,"没权限提醒",Toast.LENGTH_SHORT).show()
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
     * Any Evenrefresh post triggers a full reload, whatever its type or nums; the !! requires the
     * fragment's view to exist.
     */
    @Subscribe
    fun onEvent(even: Evenrefresh) {
        Log.e("Evenrefresh","${even.type}"+"@@333="+even.nums)
        dangerDisplay(viewNew!!)
    }
    /**
     * 隐患上报显示列表
     */
    private fun dangerDisplay(view: View) {
        Log.e("sdfSDFDD1", "qwweqwqeweweq")
        val user = GreenDaoUtils.userInfor()
        // Seconds since the epoch, used both as signature input and as the request's time
        // argument.
        val time = (System.currentTimeMillis() / 1000L).toInt()
        val appsignTreeMap = TreeMap<String, String>()
        appsignTreeMap["schoolId"] = "${user.schoolId}"
        // The same sorted map is both signed and sent, so its key order stays fixed for the
        // signature.
        appsignTreeMap["hiddenDangerStatus"] = "0"
        val sign = SignUtils.sign(appsignTreeMap, "", time.toString() + "")
        GetDataFromServer.getInstance(activity).service.dangerDisplay(sign, user.token, "${user.userId}", time.toString(), appsignTreeMap
        ).enqueue(object : Callback<JSONObject> {
                    override fun onResponse(call: Call<JSONObject>, response: Response<JSONObject>) {

                        // The spinner is stopped before the body check, so a null body does not
                        // leave it running.
                        if (view.findViewById<SmartRefreshLayout>(R.id.refrashlayout).isRefreshing) {
                            view.findViewById<SmartRefreshLayout>(R.id.refrashlayout).finishRefresh()
                        }
                        // A null body leaves the list unchanged and posts no count.
                        if (response.body() == null) {
                            return
                        }
                        var code = response.body().getInteger("code")
                        // On a missing or non-200 code the list falls back to datas, a zero count
                        // is posted and the empty view is set.
                        if (code == null || code != 200) {
                            listAdapter?.setNewData(datas)
                            EventBus.getDefault().post(EvenNum(0,0))
                            listAdapter?.setEmptyView(emptyView)
                        } else {
                            val data = JSON.parseObject(response.body().toString(), NewReportBean::class.java)
                            listAdapter?.setNewData(data.data )
                            // EvenNum(0, n) reports how many rows were just shown; the first
                            // argument is always 0 in this class.
                            EventBus.getDefault().post(EvenNum(0,data.data.size))
                        }
                    }
                    // A failed call gets the same fallback list, zero count and empty view as a
                    // non-200 code.
                    override fun onFailure(call: Call<JSONObject>, t: Throwable) {

                        Log.e("infoinfoinfo","@@22="+t.message)
                        listAdapter?.setNewData(datas)
                        EventBus.getDefault().post(EvenNum(0,0))
                        listAdapter?.setEmptyView(emptyView)
                    }
                })
    }
}
