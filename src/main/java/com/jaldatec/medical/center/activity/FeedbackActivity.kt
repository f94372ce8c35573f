/*
 * Feedback screen with a gray status bar whose only wired action opens the list of past feedback
 * entries.
 */
package com.jaldatec.medical.center.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.jaldatec.medical.R
import com.jaldatec.medical.base.BaseActivity

class FeedbackActivity: BaseActivity() {
    override fun initData() {

    }

    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_feedback)
        // Uses the gray status bar, unlike the black bar on the sibling screens.
        setStatusBarGray()
    }

    fun Back(v: View){
        this.finish()
    }

    override fun initViews() {
        var fee_record: TextView = findViewById(R.id.fee_record)
        fee_record.setOnClickListener {
            startActivity(Intent(this, FeedbackRecordActivity::class.java))
        }
    }

    override fun ReinitViews() {

    }
}
