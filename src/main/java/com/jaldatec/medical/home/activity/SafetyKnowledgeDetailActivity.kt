/*
 * Loads one article by the "Ids" extra and fills its title, release day and HTML content once the
 * response arrives.
 */
package com.jaldatec.medical.home.activity

import android.os.Bundle
import android.text.Html
import android.view.View
import com.jaldatec.medical.R
import com.jaldatec.medical.RetrofitHttps.SignedCall
import com.jaldatec.medical.Utils.TimeUtils
import com.jaldatec.medical.base.BaseActivity
import kotlinx.android.synthetic.main.activity_safety_knowledge_detail.*
import java.util.TreeMap

/**
 * One safety knowledge article (extra "Ids"): its title, release day and content (HTML).
 */
class SafetyKnowledgeDetailActivity : BaseActivity() {
    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_safety_knowledge_detail)
        setStatusBarBlack()
    }

    fun Back(v: View) {
        finish()
    }

    override fun initViews() {}

    override fun initData() {
        val params = TreeMap<String, String>()
        // A missing extra is sent as an empty id.
        params["id"] = intent.getStringExtra("Ids") ?: ""
        SignedCall.send(this, SignedCall.service()::knowledgeDetails, params, {}) {
            // Without a data object, the views stay as they are.
            val data = it.getJSONObject("data") ?: return@send
            detail_title.text = data.getString("title")
            // releaseTime is formatted as year-month-day.
            detail_time.text = TimeUtils.times(data.getString("releaseTime"), "yyyy-MM-dd")
            // A missing content becomes empty text rather than a null passed to Html.fromHtml.
            detail_content.text = Html.fromHtml(data.getString("content") ?: "")
        }
    }

    override fun ReinitViews() {}
}
