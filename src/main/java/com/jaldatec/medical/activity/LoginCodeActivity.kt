/*
 * Phone-and-code login screen. getCode checks the phone field and sends a signed request for a
 * verification code. login checks both fields and posts an unsigned map to Login. On success it
 * stores the session in preferences and the database, broadcasts "finish", and opens TabsActivity.
 * Both requests share the reply callback, which runs its block only on code 200 and otherwise
 * shows a message.
 */
package com.jaldatec.medical.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.jaldatec.medical.R
import com.jaldatec.medical.RetrofitHttps.GetDataFromServer
import com.jaldatec.medical.Utils.SignUtils
import com.jaldatec.medical.base.BaseLoginActivity
import com.dalrania.securityenterprise.greendao.DBManager
import com.dalrania.securityenterprise.model.UserBean
import com.dalrania.securityenterprise.ui.TabsActivity
import com.dalrania.securityenterprise.ui.login.LoginActivity
import com.dalrania.securityenterprise.utils.NumberUtil
import com.dalrania.securityenterprise.utils.PreferencesManager
import com.dalrania.securityenterprise.weight.baserx.RxManager

import java.util.TreeMap

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoginCodeActivity : BaseLoginActivity() {
    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_login_code)
    }

    override fun initViews() {

    }

    override fun ReinitViews() {
    }

    public fun Back(v: View) {

        finish()
    }

    override fun initData() {
        // Opens the password LoginActivity without finishing this screen.
        findViewById<TextView>(R.id.code_pass).setOnClickListener { startActivity(Intent(this, LoginActivity::class.java)) }
        findViewById<TextView>(R.id.tv_login).setOnClickListener { login() }
        findViewById<TextView>(R.id.code_get).setOnClickListener { getCode() }
    }

    /**
     * Reads and trims the field afresh on every call, so each use after the empty check sees the
     * current text.
     */
    private fun phone() = findViewById<EditText>(R.id.code_phone).text.toString().trim()

    /**
     * Sends a verification code to the phone (user/get/verification/code).
     */
    private fun getCode() {
        if (phone().isEmpty()) {
            toast("手机号不能为空")
            return
        }
        // Only the phone is signed. The token and user id arguments are empty strings because no
        // session exists yet.
        val map = TreeMap<String, String>()
        map["userPhone"] = phone()
        val time = "" + System.currentTimeMillis() / 1000
        GetDataFromServer.getInstance(this).service.getcode(SignUtils.sign(map, "", time), "", "", time, map)
            .enqueue(reply { toast("验证码已发送") })
    }

    /**
     * Logs in with the phone and its code on this device (the "androdid" the password login
     * passes), then keeps the session as the password login does and opens the main tabs.
     */
    private fun login() {
        val code = findViewById<EditText>(R.id.code_code).text.toString().trim()
        if (phone().isEmpty()) {
            toast("手机号不能为空")
            return
        }
        if (code.isEmpty()) {
            toast("验证码不能为空")
            return
        }
        // A plain HashMap with no sign, unlike getCode. clientType is fixed to "1".
        val map = HashMap<String, String>()
        map["loginId"] = phone()
        map["code"] = code
        map["clientType"] = "1"
        // A missing extra is sent as an empty identifier rather than null.
        map["uniqueDeviceIdentifier"] = intent.getStringExtra("androdid") ?: ""
        GetDataFromServer.getInstance(this).service.Login(map).enqueue(reply { json ->
            val user = JSON.parseObject(json.getString("data"), UserBean::class.java)
            // These preference keys mirror what the password login keeps, so later screens see the
            // same session either way.
            PreferencesManager.getInstance().putBoolean("isLogin", true)
            PreferencesManager.getInstance().putString("loginUserId", "" + user.userId)
            PreferencesManager.getInstance().putString("userToken", user.token)
            PreferencesManager.getInstance().putString("loginId", user.loginId)
            PreferencesManager.getInstance().putString("schoolId", "" + user.schoolId)
            PreferencesManager.getInstance().putString("userRole", NumberUtil.moneyNoZero("" + user.eduBuresuType))
            PreferencesManager.getInstance().putString("logisticsId", NumberUtil.moneyNoZero("" + user.logisticsId))
            // Saves the parsed user to the database after the preferences are written.
            DBManager.insertOrReplace(user)
            // closes the password login screen too
            RxManager().post("finish", "cg")
            startActivity(Intent(this, TabsActivity::class.java))
            finish()
        })
    }

    /**
     * Runs done on code 200, else shows the server's message.
     */
    private fun reply(done: (JSONObject) -> Unit) = object : Callback<JSONObject> {
        // A null body shows the network-settings toast, as does onFailure.
        override fun onResponse(call: Call<JSONObject>, response: Response<JSONObject>) {
            val json = response.body()
            when {
                json == null -> toast("请检查网络设置")
                // fastjson's getIntValue returns 0 for a missing code, so such a reply falls to
                // the else branch and shows the message field.
                json.getIntValue("code") == 200 -> done(json)
                else -> toast(json.getString("messsage"))
            }
        }

        override fun onFailure(call: Call<JSONObject>, t: Throwable) {
            toast("请检查网络设置")
        }
    }



}
