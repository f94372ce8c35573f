package com.jaldatec.medical.center.activity

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.alibaba.fastjson.JSONObject
import com.jaldatec.medical.R
import com.jaldatec.medical.RetrofitHttps.GetDataFromServer
import com.jaldatec.medical.Utils.GreenDaoUtils
import com.jaldatec.medical.Utils.SignUtils
import com.jaldatec.medical.base.BaseActivity

import java.util.TreeMap

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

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
        val old = findViewById<EditText>(R.id.old_pswd).text.toString().trim()
        val new = findViewById<EditText>(R.id.new_pswd).text.toString().trim()
        val sure = findViewById<EditText>(R.id.sure_pswd).text.toString().trim()
        when {
            old.isEmpty() -> toast("请输入原密码")
            new.isEmpty() -> toast("请输入新密码")
            new != sure -> toast("两次输入的密码不一致")
            else -> {
                val infor = GreenDaoUtils.userInfor()
                val time = "" + System.currentTimeMillis() / 1000
                val map = TreeMap<String, String>()
                map["userId"] = "" + infor.userId
                map["oldPassword"] = old
                map["newPassword"] = new
                val sign = SignUtils.sign(map, "", time)
                GetDataFromServer.getInstance(mContext).service.userpassword(sign, infor.token, "" + infor.userId, time, map)
                    .enqueue(object : Callback<JSONObject> {
                        override fun onResponse(call: Call<JSONObject>, response: Response<JSONObject>) {
                            val json = response.body() ?: return
                            // Retrofit answers on the main thread of a device; this keeps it there on any host.
                            runOnUiThread {
                                if (json.getIntValue("code") == 200) {
                                    toast("修改成功")
                                    finish()
                                } else {
                                    toast(json.getString("messsage"))
                                }
                            }
                        }

                        override fun onFailure(call: Call<JSONObject>, t: Throwable) {
                            runOnUiThread { toast("请检查网络设置") }
                        }
                    })
            }
        }
    }
}
