/*
 * Address list screen whose only action opens NewAddressActivity from the add-address text.
 */
package com.jaldatec.medical.center.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.jaldatec.medical.R
import com.jaldatec.medical.base.BaseActivity

class AddressManagementActivity: BaseActivity() {
    override fun initData() {

    }

    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_address_management)
        setStatusBarBlack()
    }

    override fun initViews() {
        var addres: TextView = findViewById(R.id.mall_addres)
        // Each tap starts a new NewAddressActivity. Nothing is read back from it here.
        addres.setOnClickListener {
            startActivity(Intent(this, NewAddressActivity::class.java))
        }
    }

    override fun ReinitViews() {

    }

    fun Back(v: View) {
        this.finish()
    }
}
