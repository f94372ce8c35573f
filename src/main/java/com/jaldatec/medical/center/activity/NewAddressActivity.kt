package com.jaldatec.medical.center.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.jaldatec.medical.R
import com.jaldatec.medical.base.BaseActivity

/**
 * Page of a new delivery address (a shell like the address list, no server call).
 */
class NewAddressActivity : BaseActivity() {
    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_center_page)
        setStatusBarBlack()
    }

    override fun initViews() {
        findViewById<TextView>(R.id.titles).text = "新增地址"
    }

    override fun initData() {
    }

    override fun ReinitViews() {
    }

    fun Back(v: View) {
        finish()
    }
}
