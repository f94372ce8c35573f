/*
 * Shows a school's visitor records in a list with two tabs, one for all visitors and one for the
 * signed-in user's own visitors, and opens the detail or add screen from it. The signed-in user is
 * read once from GreenDaoUtils into bean and supplies schoolId, userId and token for every
 * request. Each tab click rebuilds map and passes it to visitorRecords, which signs and sends it
 * and, on success, swaps the adapter's rows. setContentView already sends a request for the all
 * tab, and its rows reach the list only if visAdapter exists when the response arrives.
 */
package com.jaldatec.medical.home.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jaldatec.medical.R
import com.jaldatec.medical.RetrofitHttps.GetDataFromServer
import com.jaldatec.medical.Utils.GreenDaoUtils
import com.jaldatec.medical.Utils.SignUtils
import com.jaldatec.medical.base.BaseActivity
import com.jaldatec.medical.home.adapter.VisitorAdapter
import com.jaldatec.medical.home.bean.VisitorBean

import java.util.TreeMap

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VisitorManagementActivity : BaseActivity() {
    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_visitor_management)
        setStatusBarBlack()
        // The opening load matches the all tab: schoolId only, with no userId.
        map = TreeMap()
        map!!["schoolId"]=""+bean.schoolId
        visitorRecords(map!!)
    }

    override fun ReinitViews() {
    }


    fun Back(v: View) {
        finish()
    }

    var visAdapter: VisitorAdapter?=null

    override fun initViews() {
        // The adapter starts on datas, the same empty list used later to clear the view.
        visAdapter= VisitorAdapter(R.layout.item_visitor,datas)
        val layoutManager=LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerview)?.layoutManager=layoutManager
        findViewById<RecyclerView>(R.id.recyclerview)?.adapter=visAdapter

        visAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                // The id is concatenated into a string, so the Ids extra is always a String.
                startActivity(Intent(this@VisitorManagementActivity,VisitorDetailActivity::class.java).putExtra("Ids",""+visAdapter?.data?.get(position)?.id))
            }
        })
        findViewById<TextView>(R.id.visi_add).setOnClickListener {
            startActivity(Intent(this,VisitorAddActivity::class.java))
        }
    }

    /**
     * A new TreeMap is built on each tab click, so the userId key from the mine tab never carries
     * over into an all request.
     */
    var map: TreeMap<String,String> = TreeMap()
    /**
     * Never filled here; it is the empty list shown when the server reports no records.
     */
    var datas: List<VisitorBean.DataBean>  =ArrayList()
    val bean = GreenDaoUtils.userInfor()


    override fun initData() {
        findViewById<RelativeLayout>(R.id.man_all).setOnClickListener {
            setButtonStatue(true, false)
            map = TreeMap()
            map!!["schoolId"]=""+bean.schoolId
            visitorRecords(map!!)
        }

        findViewById<RelativeLayout>(R.id.man_me).setOnClickListener {
            setButtonStatue(false, true)
            map = TreeMap()
            map!!["schoolId"]=""+bean.schoolId
            map!!["userId"]=""+bean.userId
            visitorRecords(map!!)
        }
    }

    /**
     * Exactly one argument is true at each call site, so one tab's label turns homecolor with the
     * green shape and the other turns black.
     */
    fun setButtonStatue(all: Boolean, me: Boolean) {
        findViewById<TextView>(R.id.man_all_tv).setTextColor(if (all) resources.getColor(R.color.homecolor) else resources.getColor(R.color.black))
        findViewById<View>(R.id.man_all_v).setBackgroundResource(if (all) R.drawable.shape_green else resources.getColor(R.color.transparent))
        findViewById<TextView>(R.id.man_me_tv).setTextColor(if (me) resources.getColor(R.color.homecolor) else resources.getColor(R.color.black))
        findViewById<View>(R.id.man_me_v).setBackgroundResource(if (me) R.drawable.shape_green else resources.getColor(R.color.transparent))
    }


    /**
     * 历史列表
     */
    private fun visitorRecords(map: TreeMap<String, String>) {

        // Seconds since the epoch, e.g. 12,345,678 ms gives 12,345; the same value goes into both
        // the sign and the request.
        val time = (System.currentTimeMillis() / 1000).toInt()
        val sign = SignUtils.sign(map, "", "" + time)
        val service = GetDataFromServer.getInstance(this).service
        val token = bean.token
        // The TreeMap iterates keys in sorted order, so schoolId comes before userId; the same map
        // is both signed and sent as the parameters.
        val visitorRecords = service.visitorRecords(sign, token, "" + bean.userId, "" + time, map)
        visitorRecords.enqueue(object : Callback<JSONObject> {

            override fun onResponse(call: Call<JSONObject>, response: Response<JSONObject>) {
                // A null body leaves the current rows untouched.
                if (response.body() == null) return
                if (response.body().getInteger("code") != null && response.body().getInteger("code") == 200) {
                    Log.e("visitorRecords", "@@22=" + response.body())
                    var bean = JSON.parseObject(response.body().toString(), VisitorBean::class.java)
                    // Empty data shows datas, which clears the list; otherwise the parsed records
                    // replace the old rows.
                    if (TextUtils.isEmpty(bean.data.toString())){
                        visAdapter?.setNewData(datas)
                    }else{
                        visAdapter?.setNewData(bean.data)
                    }

                } else if (response.body().getInteger("code") != null && response.body().getInteger("code") == 101) {
                    // Code 101 also clears the list; any other code keeps the previous rows.
                    visAdapter?.setNewData(datas)
                }
            }

            override fun onFailure(call: Call<JSONObject>, t: Throwable) {
                // Failures are only logged, so the list keeps what it showed before.
                Log.e("PatrolRecord", "@@22=" + t.message)
            }
        })
    }
}
