/*
 * Lets the user pick terminals from a server-loaded list and publishes the picks to app-wide
 * fields on MyAppliction. initData sends a signed request with the user's school id, and a
 * successful reply builds a TerminalAdapter over the returned data. checkAll flips every entry of
 * the adapter's isCheck array together. onClick on the terminal view copies the areaNum of each
 * checked row into MyAppliction.terminal, stores the full list in MyAppliction.terminalBeans, then
 * closes. Until the reply has created the adapter, select-all does nothing, and confirming only
 * closes the screen.
 */
package com.jaldatec.medical.home.activity

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RadioButton
import android.widget.Toast

import com.alibaba.fastjson.JSONObject
import com.jaldatec.medical.MyAppliction
import com.jaldatec.medical.R
import com.jaldatec.medical.RetrofitHttps.GetDataFromServer
import com.jaldatec.medical.Utils.GreenDaoUtils
import com.jaldatec.medical.Utils.SignUtils
import com.jaldatec.medical.base.BaseActivity
import com.jaldatec.medical.bean.TerminalEntity
import com.jaldatec.medical.home.adapter.TerminalAdapter

import java.util.Arrays
import java.util.TreeMap

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 终端
 */
class TerminalActivity : BaseActivity() {
    /**
     * Stays null until a 200 reply arrives, which is why checkAll and onClick test it before use.
     */
    var terminalAdapter: TerminalAdapter? = null
    // true 全选
    // false 全不选
    var isCheckAll: Boolean = false
    override fun ReinitViews() {
    }

    override fun initViews() {
        // The row layout and its radio button run the same toggle, so tapping either one flips the
        // selection state.
        findViewById<LinearLayout>(R.id.terminal_checkall).setOnClickListener {
            checkAll()
        }
        findViewById<RadioButton>(R.id.terminal_rb).setOnClickListener {
            checkAll()
        }
    }

    private fun checkAll() {
        if (terminalAdapter != null) {
            val terminals = terminalAdapter ?.list
            // An empty list returns before toggling, so isCheckAll and the button keep their
            // state; a null list still falls through to the toggle.
            if (terminals != null && terminals.size == 0) {
                return
            }
            // The shared flag starts false, so the first call selects every row and the next
            // clears them. Example: three unchecked rows become [true, true, true] and the button
            // shows checked.
            isCheckAll = !isCheckAll
            // Writes directly into the adapter's own isCheck array, so the notifyDataSetChanged
            // call below is what makes the rows redraw.
            val array = terminalAdapter!!.isCheck
            for (i in array.indices) {
                array[i] = isCheckAll
            }
            findViewById<RadioButton>(R.id.terminal_rb).isChecked = isCheckAll
            terminalAdapter!!.notifyDataSetChanged()
        }
    }

    override fun initData() {
        val localUser = GreenDaoUtils.userInfor()
        // Seconds since the epoch; the same value goes into the signature and the timestamp
        // argument, so the two match.
        val timestamp: Int = (System.currentTimeMillis() / 1000).toInt()
        val map = TreeMap<String, String>()
        map["schoolId"] = "" + localUser.schoolId
        // The parameters are held in a TreeMap, so SignUtils.sign sees the keys in sorted order.
        val sign = SignUtils.sign(map, "", "$timestamp")// 签名

        val instance = GetDataFromServer.getInstance(this)
        instance.service.partition(sign, localUser.token, "" + localUser.userId, "" + timestamp, map)
            .enqueue(object :
                Callback<JSONObject> {
                override fun onFailure(call: Call<JSONObject>, t: Throwable) {
                    Log.e("登录", "@@22=" + t.message)
                }
                override fun onResponse(call: Call<JSONObject>, response: Response<JSONObject>) {
                    // Retrofit gives a null body for unsuccessful HTTP responses; those end here
                    // with no message.
                    val body = response.body() ?: return
                    Log.e("permissionspermissions", "@@11=$body")
                    val code = body.getInteger("code")
                    // A missing code or any code other than 200 shows the server's message and
                    // leaves the current list untouched.
                    if (code == null || code != 200) {
                        Toast.makeText(this@TerminalActivity, body.getString("messsage"), Toast.LENGTH_SHORT).show()
                    } else {
                        val terminal = JSONObject.parseObject(body.toString(), TerminalEntity::class.java)
                        val data = terminal.data
                        // Each successful reply builds a fresh adapter, so any earlier check marks
                        // are dropped.
                        terminalAdapter =  TerminalAdapter(data, this@TerminalActivity)
                        findViewById<ListView>(R.id.terminal_lv).adapter = terminalAdapter
                    }
                }
            })
    }

    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_terminal)
        setStatusBarBlack()
    }

    fun onClick(view: View){
        when(view.id){
            R.id.terminal -> {
                if (terminalAdapter ?.isCheck != null) {
                    val data = terminalAdapter ?.list
                    val check = terminalAdapter ?.isCheck!!
                    val list = ArrayList<String>()
                    // Reads the same index from isCheck and from list, so the two must be the same
                    // length; the !! throws if a checked entry or its areaNum is null.
                    for (i in check.indices) {
                        if (check[i]) {
                            list.add(data ?.get(i) ?.areaNum!!)
                        }
                    }
                    // Example: checks [true, false, true] over areaNums A, B, C give terminal =
                    // [A, C], while terminalBeans receives the whole list, unchecked rows
                    // included.
                    MyAppliction.terminal = list.toTypedArray()
                    MyAppliction.terminalBeans.set(data)
                    Log.e("Myterminal", "当前选择终端为：${Arrays.toString(MyAppliction.terminal)}")
                }
                finish()
            }
        }
    }

    fun Back(view: View) {
        finish()
    }
}
