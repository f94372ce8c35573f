/*
 * Lets the user type a text message, shows a live character count out of 500, and sends the text
 * to the terminals held in MyAppliction.terminal. onCreateView inflates the layout, then runs
 * initFind, initView and initData in that order. initView must follow initFind because its
 * listeners use the views initFind looked up. Tapping play opens TerminalActivity when no
 * terminals are chosen, and otherwise calls writtenPlay. writtenPlay signs and enqueues the
 * request and reports the server's answer with a toast.
 */
package com.jaldatec.medical.home.fragment

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.alibaba.fastjson.JSONObject
import com.jaldatec.medical.MyAppliction
import com.jaldatec.medical.R
import com.jaldatec.medical.RetrofitHttps.GetDataFromServer
import com.jaldatec.medical.Utils.GreenDaoUtils
import com.jaldatec.medical.Utils.SignUtils
import com.jaldatec.medical.Utils.clickWithTrigger
import com.jaldatec.medical.home.activity.SensitiveActivity
import com.jaldatec.medical.home.activity.TerminalActivity

import java.util.ArrayList
import java.util.TreeMap

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WrittenFragment : Fragment() {
    var mView: View? = null
    private var writtenSensitive: TextView? = null
    private var writtenPlay: RelativeLayout? = null
    private var writtenTv: TextView? = null
    private var writtenEt: EditText? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mView = inflater.inflate(R.layout.fragment_written, container, false)
        initFind()
        initView()
        initData()
        return mView
    }

    private fun initFind() {
        writtenSensitive = mView?.findViewById(R.id.written_sensitive)
        writtenPlay = mView?.findViewById(R.id.written_play)
        writtenTv = mView?.findViewById(R.id.written_tv)
        writtenEt = mView?.findViewById(R.id.written_et)

    }

    private fun initData() {
    }

    private fun initView() {
        writtenSensitive?.clickWithTrigger {
            startActivity(Intent(context, SensitiveActivity::class.java))
        }
        writtenEt?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Recounts the whole field after every change, e.g. typing "hello" shows 5/500;
                // the 500 is only displayed here, not enforced.
                writtenTv?.text = writtenEt!!.length().toString() + "/" + 500
            }

        })
        writtenPlay?.clickWithTrigger {
            // Without chosen terminals the user has to pick them first
            if (MyAppliction.terminal == null) {
                startActivity(Intent(context, TerminalActivity::class.java))
            } else {
                writtenPlay()
            }
        }
    }

    private fun writtenPlay() {
        val infor = GreenDaoUtils.userInfor()
        val intTime = (System.currentTimeMillis() / 1000).toInt()
        val map = TreeMap<String, String>()
        val json: MutableList<JSONObject> = ArrayList()
        // Each terminal becomes its own object under the key tids, so two chosen terminals give a
        // list of two such objects.
        for (i in MyAppliction.terminal.indices) {
            val target = JSONObject()
            target["tids"] = "" + MyAppliction.terminal[i]
            json.add(target)
        }
        // The list's toString text goes only into the signed map; the request itself passes
        // MyAppliction.terminal as is.
        map["targetIds"] = "" + json
        // The same trimmed text is put in the signature map and passed as its own argument, so the
        // signed and sent content match.
        map["content"] = "" + writtenEt?.text?.toString()?.trim()
        map["targetType"] = "" + "2"

        // Because of TreeMap ordering, the signature covers content, targetIds and targetType in
        // that order.
        val sign = SignUtils.sign(map, "", "" + intTime)
        GetDataFromServer.getInstance(context).service.writtenAdd(
            sign,
            infor.token,
            "" + infor.userId,
            "" + intTime,
            "" + writtenEt?.text?.toString()?.trim(),
            "2",
            MyAppliction.terminal
        )
            .enqueue(object : Callback<JSONObject> {
                override fun onResponse(call: Call<JSONObject>, response: Response<JSONObject>) {
                    // An empty body ends the callback here without any toast.
                    if (response.body() == null) {
                        return
                    }
                    Log.e("permissionspermissions", "@@11=" + response.body()?.toString())
                    // The application context still shows the toast when this reply lands after
                    // the screen has gone.
                    if (response.body()?.getInteger("code") == 200) {
                        Toast.makeText(MyAppliction.getContext(), "播放成功", Toast.LENGTH_SHORT).show()
                    } else {
                        // For any code other than 200, the toast shows the string the server
                        // returned under that key.
                        Toast.makeText(MyAppliction.getContext(), response.body()?.getString("messsage"), Toast.LENGTH_SHORT).show()
                    }
                }

                // A failed call is only logged, so no message reaches the user.
                override fun onFailure(call: Call<JSONObject>, t: Throwable) {
                    Log.e("登录", "@@22=" + t.message)
                }
            })
    }

}
