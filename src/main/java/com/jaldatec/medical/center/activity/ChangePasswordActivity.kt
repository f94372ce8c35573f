/*
 * A tap on change_sure reads the three password fields and checks them in order. Only when every
 * check passes does it send userId, oldPassword and newPassword through SignedCall.send. The
 * response block toasts and closes the screen.
 */
package com.jaldatec.medical.center.activity

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.jaldatec.medical.R
import com.jaldatec.medical.RetrofitHttps.SignedCall
import com.jaldatec.medical.Utils.GreenDaoUtils
import com.jaldatec.medical.base.BaseActivity

import java.util.TreeMap

/**
 * Changes the logged-in user's password (user/change/user/password): the old one and the new one
 * typed twice.
 */
class ChangePasswordActivity : BaseActivity() {
    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_change_password)
        setStatusBarBlack()
    }

    override fun initViews() {
        findViewById<TextView>(R.id.change_sure).setOnClickListener { change() }
    }

    override fun initData() {
    }

    override fun ReinitViews() {
    }

    fun Back(v: View) {
        finish()
    }

    private fun change() {
        // Every field is trimmed, so surrounding spaces are neither checked nor sent, and an input
        // of only spaces counts as empty.
        val old = findViewById<EditText>(R.id.old_pswd).text.toString().trim()
        val new = findViewById<EditText>(R.id.new_pswd).text.toString().trim()
        val sure = findViewById<EditText>(R.id.sure_pswd).text.toString().trim()
        // Only the first failing check shows a toast. For example, old "a", new "b" and confirm
        // "c" passes the two empty checks and stops at the mismatch.
        when {
            old.isEmpty() -> toast("请输入原密码")
            new.isEmpty() -> toast("请输入新密码")
            new != sure -> toast("两次输入的密码不一致")
            else -> {
                val map = TreeMap<String, String>()
                // The user id comes from the stored user info and is sent as a string.
                map["userId"] = "" + GreenDaoUtils.userInfor().userId
                map["oldPassword"] = old
                map["newPassword"] = new
                // The trailing block is the response handler given to SignedCall.send; the screen
                // stays open until it runs.
                SignedCall.send(this, SignedCall.service()::userpassword, map) {
                    toast("修改成功")
                    finish()
                }
            }
        }
    }
}
