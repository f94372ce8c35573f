/*
 * Shows a paged list of SpecialCheckBean entries for the signed-in user's school, loaded ten at a
 * time from the server through inspectionSchool. Pull-down refresh resets page to 1 and replaces
 * the list, while pull-up load-more raises page and appends the reply. Tapping an entry opens
 * SpecialDetailActivity with its status and id, using request code 101, and when that result comes
 * back the list reloads from page 1. The shared page field therefore decides, when each reply
 * arrives, whether the adapter's data is replaced or extended.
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
import com.jaldatec.medical.Utils.StringUtil
import com.jaldatec.medical.base.BaseActivity
import com.jaldatec.medical.home.adapter.SpecialCheckAdapter
import com.jaldatec.medical.home.bean.SpecialCheckBean
import kotlinx.android.synthetic.main.activity_special_check.*
import java.util.ArrayList
import java.util.TreeMap
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SpecialCheckActivity : BaseActivity() {
    var CheckAdapter: SpecialCheckAdapter? = null
    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_special_check)

        // Inflated without a parent and handed to the adapter when page 1 comes back empty or the
        // server returns a code other than 200.
        emptyView = layoutInflater.inflate(R.layout.item_empty, null)
        setStatusBarBlack()
        // Runs inside setContentView, so page 1 is requested as soon as the layout is set.
        inspectionSchool()
    }

    /**
     * Sent as pageNum. Starts at 1 and is changed by refresh, load-more, a failed call and the
     * detail result.
     */
    private var page = 1
    var emptyView: View? = null
    fun Back(v: View) {
        finish()
    }

    var datas: MutableList<SpecialCheckBean.DataBean.ListBean> = ArrayList()
    override fun ReinitViews() {}
    override fun initViews() {
        CheckAdapter = SpecialCheckAdapter(R.layout.item_special, datas)
        val manager = LinearLayoutManager(this)
        recyclerview.layoutManager = manager
        recyclerview.adapter = CheckAdapter
        refrashlayout.setOnLoadmoreListener {
            //上啦加载
            page++
            inspectionSchool()
        }
        refrashlayout.setOnRefreshListener {
            //下啦刷新
            page = 1
            inspectionSchool()
        }
        // The id is turned into a string by prefixing an empty string, so a null adapter or entry
        // sends the text null.
        CheckAdapter?.setOnItemClickListener { adapter, view, i ->
            startActivityForResult(Intent(
                this@SpecialCheckActivity,
                SpecialDetailActivity::class.java
            ).putExtra("status",CheckAdapter?.data?.get(i)?.status)
                .putExtra("ids", "" + CheckAdapter?.data?.get(i)?.specialInspectionId), 101)
        }
    }

    override fun initData() {}

    private fun inspectionSchool() {
        Log.e("的是非得失","setprofile22:")
        val userInfor = GreenDaoUtils.userInfor()
        // Seconds since the epoch, narrowed to Int, passed both to SignUtils.sign and as an
        // argument of the service call.
        val timestamp = (System.currentTimeMillis() / 1000).toInt()
        // A TreeMap keeps its keys sorted, so it hands them over as pageNum, pageSize, schoolId,
        // whatever order they were put in.
        val params: MutableMap<String, String> = TreeMap()
        params["schoolId"] = userInfor.schoolId.toString() + ""
        params["pageSize"] = "10"
        params["pageNum"] = "" + page
        val sign = SignUtils.sign(params, "", timestamp.toString() + "")
        GetDataFromServer.getInstance(this@SpecialCheckActivity).getService()
            .inspectionSchool(
                sign,
                userInfor.token,
                userInfor.userId.toString() + "",
                timestamp.toString() + "",
                params
            ).enqueue(object : Callback<JSONObject?> {
                override fun onResponse(call: Call<JSONObject?>, response: Response<JSONObject?>) {
                    // Stops only the spinner that is running, and does so before the body is
                    // checked, so a null body or an error code still ends it.
                    if (refrashlayout.isRefreshing) {
                        refrashlayout.finishRefresh()
                    } else if (refrashlayout.isLoading) {
                        refrashlayout.finishLoadmore()
                    }
                    // A null body ends the callback here and leaves the list unchanged.
                    val jsonObject = response.body() ?: return
                    val code = jsonObject.getInteger("code")
                    if (code != null && code == 200) {
                        val beans =
                            JSON.parseObject(jsonObject.toString(), SpecialCheckBean::class.java)
                        // Page 1 replaces the list and later pages append, so after load-more
                        // moves page from 1 to 2 the reply's rows follow those of page 1.
                        if (page == 1) {
                            // The empty view is set only when page 1 has no rows; an empty later
                            // page adds nothing and leaves the list as it is.
                            if (beans.data.list.size == 0) {
                                if (CheckAdapter != null) CheckAdapter!!.setNewData(beans.data.list)
                                if (CheckAdapter != null) CheckAdapter!!.setEmptyView(emptyView)
                            } else {
                                if (CheckAdapter != null) CheckAdapter!!.setNewData(beans.data.list)
                            }
                        } else {
                            if (CheckAdapter != null) CheckAdapter!!.addData(beans.data.list)
                        }
                    } else {
                        //toast
                        if (CheckAdapter != null) CheckAdapter!!.setEmptyView(emptyView)
                        StringUtil.toast(jsonObject.getString("messsage"))
                    }
                }

                // Failures end the spinner and step back from the page that was not loaded; the
                // list keeps its current contents.
                override fun onFailure(call: Call<JSONObject?>, t: Throwable) {
                    Log.e("PatrolRecord", "@@22=" + t.message)
                    refrashlayout.finishRefresh()
                    refrashlayout.finishLoadmore()
                    // If load-more raised page to 3 and the call fails, page falls back to 2, so
                    // the next load-more asks for page 3 again.
                    if (page > 1) page--
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads from the first page, which replaces the list.
        if (requestCode == 101) {
            page = 1
            inspectionSchool()
        }
    }
}
