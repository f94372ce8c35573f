/*
 * Runs a single button that starts and stops a live voice broadcast to the terminals held in the
 * app-wide selection. The button's label decides what a tap does. A start asks the server for a
 * session; only a successful reply flips the label, stores the session id and endpoint, streams
 * audio there and logs a play record. A stop sends the stored session id back and, on success,
 * restores the label and halts the audio thread. Every request is signed over a key-sorted
 * parameter map plus a timestamp in seconds, and it carries the stored user's token and id.
 */
package com.jaldatec.medical.home.fragment

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import com.jaldatec.medical.Utils.aduioutils.AudioRecordUtils
import com.jaldatec.medical.home.activity.TerminalActivity
import com.jaldatec.medical.home.bean.ShoutstartEntity
import com.jaldatec.medical.home.bean.ShoutstopEntity

import java.util.TreeMap

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class Shout1Fragment : Fragment() {
    var mView: View? = null
    /**
     * Shared recorder from AudioRecordUtils.getInstance(); start() hands it the session endpoint,
     * and stop() and onDestroy() halt its thread.
     */
    var aduio: AudioRecordUtils? = null
    /**
     * Session data from the last successful start reply; its ip and port are where audio is sent.
     */
    var shout: ShoutstartEntity.DataBean? = null
    /**
     * Session id from the last successful start, empty until then; stop() sends it to end that
     * session.
     */
    var sId = ""
    var talking: TextView? = null
    /**
     * initFind must run before initView, because the click listener is attached to talking, and a
     * null talking would make the ?. call skip it silently.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mView = inflater.inflate(R.layout.fragment_shout1, container, false)
        initFind()
        initView()
        initData()
        return mView
    }

    private fun initFind() {
        talking = mView?.findViewById(R.id.talking)
    }

    private fun initView() {
        aduio = AudioRecordUtils.getInstance()
        talking?.clickWithTrigger {
            // The label itself is the state: the start label routes here, and any other text,
            // including the one start() sets, routes to stop().
            if (talking?.text?.equals("开始喊话")!!) {
                // With no terminal selected, the picker screen opens and no request is sent; the
                // user must tap again after choosing.
                if (MyAppliction.terminal == null) {
                    startActivity(Intent(context, TerminalActivity::class.java))
                    Toast.makeText(context, "请先选择终端", Toast.LENGTH_SHORT).show()
                    return@clickWithTrigger
                }
                start()
            } else {
                stop();
            }
        }

    }

    private fun addPlayRecord() {
        val user = GreenDaoUtils.userInfor()
        // Milliseconds become whole seconds, e.g. 12_345_678 ms gives 12_345; the same value is
        // signed and sent, so both must come from this one reading.
        val timestamp = ((System.currentTimeMillis()) / 1000).toInt();
        val treeMap = TreeMap<String, String>()
        treeMap.put("type", "1")
        treeMap.put("recordId", "" + MyAppliction.recordId)
        // type "1" with the current recordId and a text naming the user marks one broadcast play.
        treeMap.put("operate", user.userName + " 播放了一次应急喊话")

        val sign = SignUtils.sign(treeMap, "", timestamp.toString())
        val instance = GetDataFromServer.getInstance(context)
        val call = instance.service.contentAdd(
            sign,
            user.token,
            "" + user.userId,
            "" + timestamp,
            treeMap
        )

        // A missing body is ignored; a reply whose code is absent or not 200 shows the server's
        // "messsage" field as a toast.
        call!!.enqueue(object : Callback<JSONObject> {
            override fun onResponse(
                call: Call<JSONObject?>,
                response: Response<JSONObject?>
            ) {
                if (response.body() == null) {
                    return
                }
                Log.e("addPlayRecord", "@@11=" + response.body().toString())
                if (response.body()!!.getInteger("code") == null
                    || response.body()!!.getInteger("code") != 200
                ) {
                    Toast.makeText(
                        context, response.body()!!.getString("messsage"),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override fun onFailure(call: Call<JSONObject?>, t: Throwable) {
                Log.e("登录", "@@22=" + t.message);
            }
        })
    }

    /**
     * The label is not changed until the server accepts, so repeated taps while this is pending
     * can send more start requests.
     */
    private fun start() {
        val user = GreenDaoUtils.userInfor()
        val timestamp = ((System.currentTimeMillis()) / 1000).toInt();
        val treeMap = TreeMap<String, String>()
        var tids = ArrayList<JSONObject>()
        // Each selected terminal becomes its own object, so terminals 5 and 7 give [{"tids":"5"},
        // {"tids":"7"}] once the list is turned into a string.
        for (item in MyAppliction.terminal) {
            val jsonobject = JSONObject()
            jsonobject.put("tids", "" + item)
            tids.add(jsonobject)
        }
        treeMap.put("tids", "" + tids)
        treeMap.put("audioFormat", "1")
        treeMap.put("audioSampleRate", "22050")
        // TreeMap keeps keys sorted (audioFormat, audioSampleRate, tids), so the signer always
        // sees them in the same order.
        val sign = SignUtils.sign(treeMap, "", timestamp.toString())
        val instance = GetDataFromServer.getInstance(context)
        // Format "1" and rate "22050" are passed again as plain arguments alongside the terminal
        // selection; they match the signed map values.
        val call = instance.getService().shoutstart(
            sign,
            user.token,
            "" + user.userId,
            "" + timestamp,
            "1",
            MyAppliction.terminal,
            "22050"
        )

        call!!.enqueue(object : Callback<JSONObject> {
            override fun onResponse(
                call: Call<JSONObject?>,
                response: Response<JSONObject?>
            ) {
                // A missing body (for example a non-2xx reply) is dropped without any message to
                // the user, and so is a reply that lands after the fragment has gone.
                if (response.body() == null || context == null) {
                    return
                }
                Log.e("permissionspermissions", "@@11=" + response.body().toString())
                if (response.body()!!.getInteger("code") == null
                    || response.body()!!.getInteger("code") != 200
                ) {
                    Toast.makeText(
                        context, response.body()!!.getString("messsage"),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    // Only a code of 200 reaches here; the reply is parsed into ShoutstartEntity
                    // to read the session fields.
                    val entity =
                        JSONObject.parseObject(
                            response.body().toString(),
                            ShoutstartEntity::class.java
                        )
                    talking?.text = "结束喊话"
                    shout = entity.data;
                    sId = entity.data.sId;
                    // sId and port arrive as strings and are converted to Int with
                    // Integer.parseInt before streaming begins.
                    aduio?.startAudio(
                        context,
                        Integer.parseInt(sId),
                        shout!!.ip, Integer.parseInt(shout!!.port!!)
                    )
                    // Logged only after audio has started, so each accepted start adds exactly one
                    // play record.
                    addPlayRecord()
                }
            }

            override fun onFailure(call: Call<JSONObject?>, t: Throwable) {
                Log.e("登录", "@@22=" + t.message);
            }
        })

    }

    private fun stop() {
        val user = GreenDaoUtils.userInfor()
        val timestamp = ((System.currentTimeMillis()) / 1000).toInt();
        val treeMap = TreeMap<String, String>()
        // Only the session id is signed and sent; it comes from the last successful start().
        treeMap.put("sId", "" + sId)

        val sign = SignUtils.sign(treeMap, "", timestamp.toString())
        val instance = GetDataFromServer.getInstance(context)
        val call = instance.service.shoutstop(
            sign,
            user.token,
            "" + user.userId,
            "" + timestamp,
            treeMap
        )

        call!!.enqueue(object : Callback<JSONObject> {
            override fun onResponse(
                call: Call<JSONObject?>,
                response: Response<JSONObject?>
            ) {
                if (response.body() == null) {
                    return
                }
                Log.e("permissionspermissions", "@@11=" + response.body().toString())
                if (response.body()!!.getInteger("code") == null
                    || response.body()!!.getInteger("code") != 200
                ) {
                    Toast.makeText(
                        context, response.body()!!.getString("messsage"),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    val entity = JSONObject.parseObject(
                        response.body().toString(),
                        ShoutstopEntity::class.java
                    )
                    // On a failed stop the label and the audio thread stay as they are, so the
                    // user can tap stop again.
                    talking?.text = "开始喊话"
                    aduio?.stopThread()
                }
            }

            override fun onFailure(call: Call<JSONObject?>, t: Throwable) {
                Log.e("登录", "@@22=" + t.message);
            }
        })

    }


    private fun initData() {

    }

    /**
     * Halts the audio thread whether or not a broadcast was started, so leaving the screen ends
     * streaming.
     */
    override fun onDestroy() {
        super.onDestroy()
        aduio?.stopThread()
    }
}
