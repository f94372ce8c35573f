package com.jaldatec.medical.center.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.jaldatec.medical.R
import com.jaldatec.medical.base.BaseActivity

/**
 * Page of the user's feedback records (a shell like the feedback form, no server call).
 */
class FeedbackRecordActivity : BaseActivity() {
    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_center_page)
        setStatusBarBlack()
    }

    override fun initViews() {
        findViewById<TextView>(R.id.titles).text = "反馈记录"
    }

    override fun initData() {
    }

    override fun ReinitViews() {
    }

    fun Back(v: View) {
        finish()
    }
}
