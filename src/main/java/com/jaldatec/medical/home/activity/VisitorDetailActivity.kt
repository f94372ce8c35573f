/*
 * Shows one visitor record by its id and, while its status is 0, the confirm and cancel buttons.
 * Both buttons send the same id map, and both end in changed, which shows the server message and
 * reloads the record.
 */
package com.jaldatec.medical.home.activity

import android.os.Bundle
import android.view.View
import com.alibaba.fastjson.JSON
import com.jaldatec.medical.R
import com.jaldatec.medical.RetrofitHttps.SignedCall
import com.jaldatec.medical.Utils.TimeUtils
import com.jaldatec.medical.base.BaseActivity
import com.jaldatec.medical.home.adapter.VisitorAdapter
import com.jaldatec.medical.home.bean.VisitorBean
import kotlinx.android.synthetic.main.activity_visitor_detail.*
import java.util.TreeMap

/**
 * A visitor record (extra Ids): visitor, phone, time, person visited, reason and state; an
 * appointment still waiting can be confirmed or cancelled here.
 */
class VisitorDetailActivity : BaseActivity() {
    /**
     * Holds only "id", shared by the detail, confirm and cancel requests.
     */
    private val id: TreeMap<String, String> = TreeMap()

    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_visitor_detail)
        setStatusBarBlack()
    }

    override fun initViews() {
        id["id"] = "" + intent.getStringExtra("Ids")
        // Confirm and cancel differ only in the endpoint; both hand the response to changed.
        visitor_confirm.setOnClickListener { SignedCall.send(this, SignedCall.service()::confirmAppointment, id, ::changed) }
        visitor_cancel.setOnClickListener { SignedCall.send(this, SignedCall.service()::cancelAppointment, id, ::changed) }
    }

    override fun initData() {
        SignedCall.send(this, SignedCall.service()::visitorDetails, id) { body ->
            val record = JSON.parseObject(body.getString("data"), VisitorBean.DataBean::class.java)
            names.text = record.visitorName
            phone.text = record.visitorPhone
            // visitTime is formatted down to the minute.
            times.text = TimeUtils.times("" + record.visitTime, "yyyy-MM-dd HH:mm")
            visitor_title.text = "被访人：" + record.intervieweeName
            content.text = "来访事由：" + record.visitReason
            // The status text comes from VisitorAdapter.status, so it reads the same as the list
            // rows.
            un_status.text = VisitorAdapter.status(record.status)
            // The buttons appear only for status 0, the state this screen can still confirm or
            // cancel.
            visitor_buttons.visibility = if (record.status == 0) View.VISIBLE else View.GONE
        }
    }

    /**
     * Shows the server message, then reloads through initData so the status text and buttons
     * follow the new state.
     */
    private fun changed(body: com.alibaba.fastjson.JSONObject) {
        toast(body.getString("messsage"))
        initData()
    }

    override fun ReinitViews() {}

    fun Back(v: View) {
        finish()
    }
}
