/*
 * Screen for adding sensitive words: it sets its layout and status bar and puts a hint in the
 * input about separating several words; Back closes it.
 */
package com.jaldatec.medical.home.activity

import android.os.Bundle
import android.view.View

import com.jaldatec.medical.R
import com.jaldatec.medical.base.BaseActivity

import kotlinx.android.synthetic.main.activity_sensitive.*

/**
 * 敏感词汇添加
 */
class SensitiveActivity : BaseActivity() {
    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_sensitive)
        setStatusBarBlack()
    }

    override fun initViews() {
        sensitivie_et.hint = "多词添加,可用中文\",\"隔开（例如：法轮功，色情）"
    }

    fun Back(view: View) {
        finish()
    }

    override fun ReinitViews() {

    }

    override fun initData() {

    }
}
