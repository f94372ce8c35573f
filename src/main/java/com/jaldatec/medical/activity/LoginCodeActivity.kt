package com.jaldatec.medical.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.jaldatec.medical.R
import com.jaldatec.medical.base.BaseLoginActivity
import com.dalrania.securityenterprise.ui.login.LoginActivity

class LoginCodeActivity : BaseLoginActivity() {
    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_login_code)
    }

    override fun initViews() {

    }

    override fun ReinitViews() {
    }

    /**
     * Public with one View parameter, matching a layout android:onClick handler.
     */
    public fun Back(vv: View) {

        finish()
    }

    override fun initData() {
        // Opens LoginActivity without finishing this screen, so Back returns here.
        findViewById<TextView>(R.id.code_pass).setOnClickListener { startActivity(Intent(this, LoginActivity::class.java)) }
        val tvLogin = findViewById<TextView>(R.id.tv_login)
        tvLogin.setOnClickListener { }
    }


}
