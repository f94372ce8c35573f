/*
 * Loads the department list for the signed-in user's school and shows it in a list. Tapping a
 * row's arrow flips that row's isDepart flag. The request parameters sit in a TreeMap, so they are
 * signed in sorted key order. The same seconds timestamp goes to SignUtils.sign and to the
 * request, so the two match. The reply is handled on Retrofit's callback: code 200 replaces the
 * adapter data, and any other code shows the server's message.
 */
package com.jaldatec.medical.home.activity

import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.jaldatec.medical.FragMentNews.adapter.OrganizationAdapter
import com.jaldatec.medical.FragMentNews.bean.OrganizationBean
import com.dalrania.securityenterprise.ui.home.mode.DepartmentBean
import com.jaldatec.medical.R
import com.jaldatec.medical.RetrofitHttps.GetDataFromServer
import com.jaldatec.medical.Utils.GreenDaoUtils
import com.jaldatec.medical.Utils.SignUtils
import com.jaldatec.medical.Utils.StringUtil
import com.jaldatec.medical.base.BaseActivity
import com.dalrania.securityenterprise.model.UserBean

import java.util.ArrayList
import java.util.TreeMap

import kotlinx.android.synthetic.main.fragment_organization.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class OrganizationActivity : BaseActivity() {
    var organizationAdapter: OrganizationAdapter? = null
    /**
     * Starts empty and is handed to the adapter. Server results arrive later through setNewData,
     * not by filling this list.
     */
    var datas: ArrayList<DepartmentBean> = ArrayList()
    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.fragment_organization)
        setStatusBar()
    }


    override fun ReinitViews() {}
    override fun initViews() {
        organizationAdapter = OrganizationAdapter(R.layout.item_orgin, datas)
        val manager = LinearLayoutManager(this)
        recyclerview?.layoutManager = manager
        recyclerview?.adapter = organizationAdapter
        // Only the view with id or_arr reacts, so taps on other child views of a row do nothing.
        organizationAdapter?.setOnItemChildClickListener { adapter, view, position ->
            if (view!!.id == R.id.or_arr) {
                // Flips the stored isDepart flag of the tapped item. The full refresh then
                // re-binds every row, so the layout can reflect the new value.
                organizationAdapter?.getData()?.get(position)?.let {
                    it.isDepart =
                        !(organizationAdapter?.getData()?.get(position)?.isDepart!!)
                }
                organizationAdapter?.notifyDataSetChanged()
            }
        }
    }

    override fun initData() {
        display()
    }

    private fun display() {
        Log.e("的是非得失", "setprofile22:")
        var userInfor: UserBean = GreenDaoUtils.userInfor()
        // Seconds since the epoch, narrowed to Int. It is computed once so the signature and the
        // request carry the same value.
        val timeStamp = (System.currentTimeMillis() / 1000).toInt()
        var params = TreeMap<String, String>()
        params["schoolId"] = "" + userInfor.schoolId
        val sign:String = SignUtils.sign(params, "", "" + timeStamp)
        GetDataFromServer.getInstance(this).service.display(
            sign,
            userInfor.token,
            "" + userInfor!!.userId,
            "" + timeStamp,
            params
        ).enqueue(object : Callback<JSONObject> {
            override fun onResponse(call: Call<JSONObject>, response: Response<JSONObject>) {
                Log.e("的是非得失", "@@11=" + response.body())
                // A null body, for example on a non-2xx status, leaves the list unchanged.
                if (response.body() == null) {
                    return
                }
                val code = response.body().getInteger("code")
                when {
                    code != null && code == 200 -> {
                        // The raw JSONObject is turned back into text and parsed into the typed
                        // bean. Its data list then replaces the adapter contents.
                        val organization = JSON.parseObject(
                            response.body().toString(),
                            OrganizationBean::class.java
                        )
                        organizationAdapter?.setNewData(organization.data)
                    }
                    else -> {
                        StringUtil.toast(response.body().getString("messsage"))
                    }
                }
            }

            // A network failure is only logged, and whatever the list already showed stays.
            override fun onFailure(call: Call<JSONObject>, t: Throwable) {
                Log.e("的是非得失", "@@22=" + t.message)
            }
        })

    }


    fun Back(view: View) {
        finish()
    }
}
