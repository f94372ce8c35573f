/*
 * Loads the drill plans of the user's school with a direct Retrofit call. It builds a sorted
 * parameter map, signs it with SignUtils and the current time in seconds, and sends sign, token,
 * userId and time with it. Refresh resets to page 1 and replaces the list; load-more raises the
 * page and appends. Tapping a plan opens PlanDetailsActivity with its id as text and its title.
 */
package com.jaldatec.medical.home.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.jaldatec.medical.R
import com.jaldatec.medical.RetrofitHttps.GetDataFromServer
import com.jaldatec.medical.Utils.GreenDaoUtils
import com.jaldatec.medical.Utils.SignUtils
import com.jaldatec.medical.base.BaseActivity
import com.jaldatec.medical.home.adapter.PlanAdapter
import com.jaldatec.medical.home.bean.PlanBean
import kotlinx.android.synthetic.main.activity_contingency_plan.*
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.TreeMap

/**
 * 应急预案: the school's drill plans, ten a page; a plan opens its detail.
 */
class ContingencyPlanActivity : BaseActivity() {
    /**
     * The 1-based page. Besides being sent as pageNum, it decides in the response whether the list
     * is replaced or appended to.
     */
    private var page = 1
    /**
     * Null only until initViews; every later use comes after that.
     */
    private var planAdapter: PlanAdapter? = null

    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_contingency_plan)
        setStatusBarBlack()
    }

    fun Back(v: View) {
        finish()
    }

    override fun initViews() {
        planAdapter = PlanAdapter(R.layout.item_plan, ArrayList())
        planAdapter?.setEmptyView(layoutInflater.inflate(R.layout.item_empty, null))
        recyclerview.layoutManager = LinearLayoutManager(this)
        recyclerview.adapter = planAdapter
        refrashlayout.setOnRefreshListener {
            page = 1
            drillPlans()
        }
        refrashlayout.setOnLoadmoreListener {
            page++
            drillPlans()
        }
        planAdapter?.setOnItemClickListener { _, _, i ->
            val plan = planAdapter!!.data[i]
            // The id is passed as a string extra under "ids"; an id of 7 becomes "7".
            startActivity(Intent(this, PlanDetailsActivity::class.java)
                .putExtra("ids", "" + plan.id).putExtra("title", plan.title))
        }
    }

    override fun initData() {
        drillPlans()
    }

    override fun ReinitViews() {}

    private fun drillPlans() {
        val user = GreenDaoUtils.userInfor()
        // The same seconds value goes into the signature and into the request, so both are built
        // from this one variable.
        val time = (System.currentTimeMillis() / 1000).toInt()
        val map = TreeMap<String, String>()
        map["schoolId"] = "${user.schoolId}"
        map["pageNum"] = "$page"
        map["pageSize"] = "10"
        // The signature is computed from this map, so every key must be in the map before this
        // call.
        val sign = SignUtils.sign(map, "", "$time")
        GetDataFromServer.getInstance(this).service
            .drillPlans(sign, user.token, "${user.userId}", "$time", map)
            .enqueue(object : Callback<JSONObject> {
                override fun onResponse(call: Call<JSONObject>, response: Response<JSONObject>) {
                    // Both indicators stop before the body is checked, so they stop even on the
                    // early returns below.
                    refrashlayout.finishRefresh()
                    refrashlayout.finishLoadmore()
                    // Retrofit gives a null body for an unsuccessful response; that case only
                    // returns, with no toast and no change to the list.
                    val body = response.body() ?: return
                    // getInteger can return null, and null also differs from 200; any other code,
                    // such as 401, shows the server's message and leaves the list as it is.
                    if (body.getInteger("code") != 200) {
                        toast(body.getString("messsage"))
                        return
                    }
                    // A missing data or list becomes an empty list, which clears the list when
                    // page is 1.
                    val list = JSON.parseObject(body.toString(), PlanBean::class.java).data?.list ?: ArrayList()
                    // page is read when the response arrives, so a refresh started in the meantime
                    // changes which branch runs.
                    if (page == 1) planAdapter?.setNewData(list) else planAdapter?.addData(list)
                }

                // A failure only logs; the list is left as it is and page keeps its raised value.
                override fun onFailure(call: Call<JSONObject>, t: Throwable) {
                    refrashlayout.finishRefresh()
                    refrashlayout.finishLoadmore()
                    Log.e("drillPlans", "@@22=" + t.message)
                }
            })
    }
}
