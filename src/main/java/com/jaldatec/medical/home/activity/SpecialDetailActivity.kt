/*
 * Shows one special-inspection task and, while it is unchecked, offers a button that marks it
 * checked. The status from the extra is shown at once. It is replaced by the server's status when
 * the details arrive. The same id map serves the detail request and, copied, the check request.
 */
package com.jaldatec.medical.home.activity

import android.os.Bundle
import android.view.View
import com.alibaba.fastjson.JSON
import com.jaldatec.medical.R
import com.jaldatec.medical.RetrofitHttps.SignedCall
import com.jaldatec.medical.Utils.TimeUtils
import com.jaldatec.medical.base.BaseActivity
import com.jaldatec.medical.home.bean.SpecialCheckBean
import kotlinx.android.synthetic.main.activity_special_detail.*
import java.util.TreeMap

/**
 * A special-inspection task (extra ids = specialInspectionId, status): its content, and for an
 * unchecked one the button that marks it checked and returns to the list.
 */
class SpecialDetailActivity : BaseActivity() {
    /**
     * Holds only specialInspectionId, for reuse in the detail request and as the base of the check
     * request.
     */
    private val ids: TreeMap<String, String> = TreeMap()

    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_special_detail)
        setStatusBarBlack()
    }

    override fun initViews() {
        ids["specialInspectionId"] = "" + intent.getStringExtra("ids")
        // Shows the caller's status before the details load; initData later overwrites it.
        showStatus(intent.getIntExtra("status", 0))
        special_submit.setOnClickListener {
            // A copy is made so "status" never enters ids, which the detail request keeps sending.
            val map = TreeMap(ids)
            // Status 1 is the checked state, matching showStatus.
            map["status"] = "1"
            SignedCall.send(this, SignedCall.service()::inspectionEdit, map) { body ->
                toast(body.getString("messsage"))
                // RESULT_OK lets the opening screen know the task changed before this one closes.
                setResult(RESULT_OK)
                finish()
            }
        }
    }

    override fun initData() {
        SignedCall.send(this, SignedCall.service()::inspectionDetails, ids) { body ->
            val task = JSON.parseObject(body.getString("data"), SpecialCheckBean.DataBean.ListBean::class.java)
            titles.text = task.title
            // addtime is formatted down to the minute.
            times.text = TimeUtils.times("" + task.addtime, "yyyy-MM-dd HH:mm")
            content.text = task.content
            showStatus(task.status)
        }
    }

    private fun showStatus(status: Int) {
        // Only status 1 counts as checked; any other value shows 待检查 and keeps the button.
        un_status.text = if (status == 1) "已检查" else "待检查"
        special_submit.visibility = if (status == 1) View.GONE else View.VISIBLE
    }

    override fun ReinitViews() {}

    fun Back(v: View) {
        finish()
    }
}
