/*
 * Shows the logged-in user's phone number from the locally stored user record and opens the
 * password-change screen when its row is tapped.
 */
package com.jaldatec.medical.center.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.jaldatec.medical.R
import com.jaldatec.medical.Utils.GreenDaoUtils
import com.jaldatec.medical.base.BaseActivity
import com.dalrania.securityenterprise.model.UserBean

class AccountSecurityActivity: BaseActivity() {
    override fun initData() {

    }

    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_account_security)
        setStatusBarBlack()
    }

    override fun initViews() {
        var phone: TextView = findViewById(R.id.phone)
        // Reads the user synchronously on the main thread each time the views are set up.
        val infor: UserBean = GreenDaoUtils.userInfor()
        phone.text = infor.userPhone
        var change: LinearLayout = findViewById(R.id.secu_change)
        change.setOnClickListener {
            startActivity(Intent(this, ChangePasswordActivity::class.java))
        }
    }

    override fun ReinitViews() {

    }

    fun Back(v: View){
        this.finish()
    }

}
