/*
 * Shows the details of one visitor record, chosen by the "code" intent extra. initData reads the
 * extra and calls stg, which signs a request carrying that code. A 200 reply sets the title text,
 * shows a risk icon picked by riskLevel, and binds the contents list to a VisitorDetailsAdapter. A
 * transport failure is only logged, and any other code shows the server's message.
 */
package com.jaldatec.medical.home.activity

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.jaldatec.medical.R
import com.jaldatec.medical.RetrofitHttps.GetDataFromServer
import com.jaldatec.medical.Utils.GreenDaoUtils
import com.jaldatec.medical.Utils.SignUtils
import com.jaldatec.medical.base.BaseActivity
import com.jaldatec.medical.home.adapter.VisitorDetailsAdapter
import com.jaldatec.medical.home.bean.StgBean

import java.util.TreeMap

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 访客详情
 */
class VisitorDetailsActivity : BaseActivity() {
    /**
     * Assigned only after a successful reply; each reply replaces it.
     */
    private var adapter: VisitorDetailsAdapter? = null

    override fun ReinitViews() {
        // Status bar styling is applied here through BaseActivity's setStatusBar rather than in
        // setContentView.
        this.setStatusBar()
    }

    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_visitor)
    }

    override fun initViews() {
    }

    override fun initData() {

        // The !! makes a launch without the "code" extra throw here, before any request is sent.
        val code = this.intent.getStringExtra("code")!!
        this.stg(code)

    }

    fun stg(code: String) {
        val timestamp: Int = (System.currentTimeMillis() / 1000).toInt()
        val user = GreenDaoUtils.userInfor()
        val map = TreeMap<String, String>()
        map.put("code", "" + code)
        // The signature covers only the code parameter plus the seconds timestamp, which is also
        // sent alongside it.
        val sign = SignUtils.sign(map, "", "" + timestamp)//签名
        val client = GetDataFromServer.getInstance(this)
        val service = client.getService()
        service.stg(sign, user!!.token, "" + user!!.userId, "" + timestamp, map)
            .enqueue(object : Callback<JSONObject> {
                override fun onFailure(call: Call<JSONObject>, t: Throwable) {
                    Log.e("登录", "@@11=" + t.message)
                }

                override fun onResponse(call: Call<JSONObject>, response: Response<JSONObject>) {
                    // A null body, which Retrofit returns for unsuccessful HTTP responses, ends
                    // the handler silently.
                    val body = response.body() ?: return

                    Log.e("stg", "@@11=$body")
                    val code = body.getInteger("code")
                    if (code == null || code != 200) {
                        toast(body.getString("messsage"))
                    } else {
                        val stgBean = JSON.parseObject(body.toString(), StgBean::class.java)
                        val visitor_title = findViewById<TextView>(R.id.visitor_title)
                        // The !! on getData means a 200 reply without a data object throws here.
                        visitor_title.text = stgBean.getData()!!.getTitle()


                        val visitor_danger = findViewById<ImageView>(R.id.visitor_danger)
                        // The icon is made visible before the level is checked, so a level outside
                        // 0 to 3 leaves whatever image the layout already holds.
                        visitor_danger.visibility = View.VISIBLE
                        // Each level from 0 to 3 maps to its own mipmap, for example level 2 shows
                        // high_risk.
                        when (stgBean.getData()!!.getRiskLevel()) {
                            0 -> findViewById<ImageView>(R.id.visitor_danger).setImageResource(R.mipmap.low_risk)
                            1 -> findViewById<ImageView>(R.id.visitor_danger).setImageResource(R.mipmap.nol_risk)
                            2 -> findViewById<ImageView>(R.id.visitor_danger).setImageResource(R.mipmap.high_risk)
                            3 -> findViewById<ImageView>(R.id.visitor_danger).setImageResource(R.mipmap.large_risk)
                        }

                        val list = stgBean.getData()!!.getContents()
                        // A new adapter is built from the contents list on every successful reply.
                        adapter = VisitorDetailsAdapter(list, this@VisitorDetailsActivity)
                        findViewById<ListView>(R.id.visitor_lv).adapter = adapter
                    }
                }
            })
    }

    /**
     * Handler for the back button; it only closes the screen.
     */
    fun Back(view: View) {
        finish()
    }


}
