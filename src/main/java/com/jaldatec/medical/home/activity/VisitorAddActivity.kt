/*
 * Collects a visitor's name, phone and reason and the person visited, then posts them as an access
 * record. Tapping the person field loads the school's departments into a list. Arrows in that list
 * expand or collapse a department. Picking a person stores their id and name and hides the list.
 * submit checks the required fields and posts everything.
 */
package com.jaldatec.medical.home.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.dalrania.securityenterprise.ui.home.mode.DepartmentBean
import com.jaldatec.medical.FragMentNews.adapter.PersonnelAdapter
import com.jaldatec.medical.FragMentNews.bean.OrganizationBean
import com.jaldatec.medical.R
import com.jaldatec.medical.RetrofitHttps.SignedCall
import com.jaldatec.medical.base.BaseActivity
import kotlinx.android.synthetic.main.activity_visitor_add.*
import java.util.TreeMap

/**
 * Registering a visitor: name, phone, reason and the person visited (picked from the school's
 * departments), sent as an access record.
 */
class VisitorAddActivity : BaseActivity() {
    /**
     * Id of the chosen person; null until one is picked, and submit refuses to send while it is
     * null.
     */
    private var personId: String? = null
    private val people = PersonnelAdapter(R.layout.item_orgin, ArrayList<DepartmentBean>())

    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_visitor_add)
        setStatusBarBlack()
    }

    override fun initViews() {
        recyclerview.layoutManager = LinearLayoutManager(this)
        recyclerview.adapter = people
        people.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.or_arr) {
                people.data[position].isDepart = !people.data[position].isDepart
                people.notifyDataSetChanged()
            }
        }
        people.setGetPoint { name, _, userId ->
            personId = userId
            visitor_person.text = name
            recyclerview.visibility = View.GONE
        }
        visitor_person.setOnClickListener {
            // The department list is fetched each time the field is tapped and replaces the
            // previous one.
            SignedCall.send(this, SignedCall.service()::interviewees, SignedCall.school()) { body ->
                people.setNewData(JSON.parseObject(body.toString(), OrganizationBean::class.java).data)
                recyclerview.visibility = View.VISIBLE
            }
        }
        visitor_submit.setOnClickListener { submit() }
    }

    private fun submit() {
        // Starts from the school parameters and adds the form fields to them.
        val map = SignedCall.school()
        map["visitorName"] = visitor_name.text.toString().trim()
        map["visitorPhone"] = visitor_phone.text.toString().trim()
        map["visitReason"] = visitor_reason.text.toString().trim()
        // Name, phone and a picked person are required; the reason may be left empty.
        if (TextUtils.isEmpty(map["visitorName"]) || TextUtils.isEmpty(map["visitorPhone"]) || personId == null) {
            toast("请填写访客姓名、电话并选择被访人")
            return
        }
        map["intervieweeId"] = "" + personId
        map["intervieweeName"] = visitor_person.text.toString()
        // Seconds since the epoch, for example 12,345,678 ms becomes 12345.
        map["visitTime"] = "" + System.currentTimeMillis() / 1000
        SignedCall.send(this, SignedCall.service()::accessRecords, map) { body ->
            toast(body.getString("messsage"))
            // Closes after the server message is shown.
            finish()
        }
    }

    override fun initData() {}

    override fun ReinitViews() {}

    fun Back(v: View) {
        finish()
    }
}
