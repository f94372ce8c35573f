/*
 * Shows a school's warnings in a paged ListView with pull-to-refresh and load-more, ten per page.
 * The page field is the shared state: refresh resets it to 1, load-more increments it, and both
 * then call initData, which signs and sends the request for that page. The response callback ends
 * whichever refresh or load-more animation is running. On success it either replaces the adapter
 * for page 1 or appends to it for later pages. An empty view added beside the ListView takes over
 * whenever the list has no adapter or no rows.
 */
package com.jaldatec.medical.home.activity

import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.Toast

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.jaldatec.medical.R
import com.jaldatec.medical.RetrofitHttps.GetDataFromServer
import com.jaldatec.medical.Utils.GreenDaoUtils
import com.jaldatec.medical.Utils.SignUtils
import com.jaldatec.medical.Utils.StringUtil
import com.jaldatec.medical.base.BaseActivity
import com.jaldatec.medical.home.adapter.WarningAdapter
import com.jaldatec.medical.home.bean.WarnBean
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import java.util.TreeMap

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WarningActivity :BaseActivity(){
    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_warning)
        setStatusBar()
    }

    override fun ReinitViews() {
    }

    override fun initViews() {
        findViewById<SmartRefreshLayout>(R.id.refrashlayout).setOnLoadmoreListener(object : OnLoadmoreListener{
            override fun onLoadmore(refreshlayout: RefreshLayout) {
                // Incremented before the request so initData asks for the next page; onFailure
                // undoes this.
                page++
                initData()
            }
        })
        findViewById<SmartRefreshLayout>(R.id.refrashlayout).setOnRefreshListener(object : OnRefreshListener{
            override fun onRefresh(refreshlayout: RefreshLayout) {
                // Resetting to 1 makes the response handler build a fresh adapter instead of
                // appending.
                page=1
                initData()
            }
        })

        // The view is inflated without a parent and then added to the ListView's parent so it is
        // part of the layout. setEmptyView then makes the ListView show it whenever the adapter is
        // null or empty.
        emptyView = getLayoutInflater().inflate(R.layout.item_empty, null)
        emptyView?.setVisibility(View.GONE);
        (findViewById<ListView>(R.id.warning_lv)?.getParent() as ViewGroup).addView(emptyView);
        findViewById<ListView>(R.id.warning_lv)?.setEmptyView(emptyView);
    }


    /**
     * A 1-based page number, sent as pageNum.
     */
    private var page = 1
    override fun initData() {

        val bean = GreenDaoUtils.userInfor()
        val time = (System.currentTimeMillis() / 1000).toInt()
        // The TreeMap keeps keys sorted as pageNum, pageSize, schoolId; the same map is both
        // signed and sent.
        val map = TreeMap<String, String>()
        map["schoolId"] = bean.schoolId.toString() + ""
        map["pageSize"] = "10"
        map["pageNum"] = page.toString() + ""
        var sign = SignUtils.sign(map, "", time.toString() + "")
        val service = GetDataFromServer.getInstance(this).service
        val token = bean.token
        val request = service.warnning(sign, token, bean.userId.toString() + "", time.toString() + "", map)
        request.enqueue(object : Callback<JSONObject> {
            override fun onResponse(call: Call<JSONObject>, response: Response<JSONObject>) {
                // With no body, both animations are stopped here because the finish block below is
                // never reached; page keeps its current value.
                if (response.body() == null) {
                    findViewById<SmartRefreshLayout>(R.id.refrashlayout).finishRefresh()
                    findViewById<SmartRefreshLayout>(R.id.refrashlayout).finishLoadmore()
                    return
                }
                Log.e("permissionspermissions", "@@11="+response.body().toString())
                if (response.body().getInteger("code") != null && response.body().getInteger("code") == 200) {
                    val data = JSONObject.parseObject(response.body().toString(), WarnBean.DataBean::class.java)
                } else {
                    Toast.makeText(this@WarningActivity , response.body().getString("messsage") , Toast.LENGTH_SHORT).show()
                }

                /**
                 * 加载更多  下拉刷新
                 */
                if (findViewById<SmartRefreshLayout>(R.id.refrashlayout).isRefreshing) {
                    // Only the running animation is ended. A refresh is checked first, and a
                    // load-more only when no refresh is running.
                    findViewById<SmartRefreshLayout>(R.id.refrashlayout).finishRefresh()
                } else if (findViewById<SmartRefreshLayout>(R.id.refrashlayout).isLoading) {
                    findViewById<SmartRefreshLayout>(R.id.refrashlayout).finishLoadmore()
                }
                if (response.body() == null) return
                if (response.body().getInteger("code") != null && response.body().getInteger("code") == 200) {
                    val bean = JSON.parseObject(response.body().toString(), WarnBean::class.java)
                    val data = bean.data
                    // Page 1 replaces the adapter, and later pages append to the existing one. An
                    // empty first page drops the adapter and relies on the empty view.
                    if (page == 1) {
                        if (data!!.list.size==0){
                            adapter = null
                            findViewById<ListView>(R.id.warning_lv)?.adapter = null
                            findViewById<ListView>(R.id.warning_lv)?.setEmptyView(emptyView)
                        }else{
                            adapter = WarningAdapter(this@WarningActivity, this@WarningActivity, data!!.list)
                            findViewById<ListView>(R.id.warning_lv)?.adapter = adapter
                        }
                    } else {
                        // Appends to the existing adapter; when page 1 was empty the adapter is
                        // null and nothing is appended.
                        adapter?.addList(data!!.list)
                    }
                } else {
                    // Any other code keeps the current rows and shows the body's message as a
                    // toast.
                    findViewById<ListView>(R.id.warning_lv)?.setEmptyView(emptyView)
                    StringUtil.toast(response.body().getString("messsage"))
                }
            }

            override fun onFailure(call: Call<JSONObject>, t: Throwable) {
                Log.e("登录", "@@22=" + t.message)
                findViewById<SmartRefreshLayout>(R.id.refrashlayout).finishRefresh()
                findViewById<SmartRefreshLayout>(R.id.refrashlayout).finishLoadmore()
                // Rolls back the load-more step so the next load-more retries the same page:
                // failing on page 3 leaves page at 2, and the next load-more asks for 3 again.
                // Page 1 is never lowered.
                if (page > 1) page--
            }
        })

    }
    /**
     * Built for page 1 and reused for appends; it stays null while the first page is empty.
     */
    private var adapter: WarningAdapter? = null
    /**
     * Created in initViews and handed to the ListView again whenever results are missing.
     */
    private var emptyView: View? = null
    private var datas: List<WarnBean.DataBean.ListBean>? = null

    fun Back(view: View) {
        finish()
    }
}
