package com.jaldatec.medical.activity

import android.os.Bundle
import android.view.View
import com.jaldatec.medical.R
import com.jaldatec.medical.base.BaseActivity
import kotlinx.android.synthetic.main.activity_push_flow.*

/**
 * The live push of a drill: shows the title and the RTMP address the stream goes to ("title",
 * "rtmpURL"). The camera push itself is the host's live service, which is not part of this app.
 */
class PushFlowActivity : BaseActivity() {

    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_push_flow)
    }

    fun Back(v: View) {
        finish()
    }

    override fun initViews() {
        titles.text = intent.getStringExtra("title")
        push_url.text = intent.getStringExtra("rtmpURL")
    }

    override fun initData() {}

    override fun ReinitViews() {}
}
