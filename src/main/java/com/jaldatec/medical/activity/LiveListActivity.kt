/*
 * Shows the live streams of the drill plan whose id comes in the "ids" extra, and lets the user
 * start a new one. initData loads the list through liveList into liveAdapter. Tapping a row opens
 * VideoPlaybackActivity with that row's play URL and name. The start button runs startLive: it
 * shows a progress dialog and asks the server to start. On code 200 it fires addPlayRecord and
 * opens PushFlowActivity with the returned URL. All three requests are built the same way: sorted
 * TreeMap parameters, a Unix-seconds timestamp, and a sign passed with the token and user id.
 */
package com.jaldatec.medical.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jaldatec.medical.MyAppliction
import com.jaldatec.medical.R
import com.jaldatec.medical.RetrofitHttps.GetDataFromServer
import com.jaldatec.medical.Utils.ButtonUtils
import com.jaldatec.medical.Utils.GreenDaoUtils
import com.jaldatec.medical.Utils.ProgressDialog
import com.jaldatec.medical.Utils.SignUtils
import com.jaldatec.medical.Utils.clickWithTrigger
import com.jaldatec.medical.adapter.LiveAdapter
import com.jaldatec.medical.base.BaseActivity
import com.jaldatec.medical.bean.LiveEntity

import java.util.ArrayList
import java.util.TreeMap

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LiveListActivity : BaseActivity() {
    /**
     * Lateinit and assigned only in initViews, so initViews has to run before a liveList response
     * or a row tap reaches this field.
     */
    lateinit var liveAdapter: LiveAdapter
    /**
     * The empty list the adapter starts with. Server rows reach the adapter through setNewData in
     * liveList, not by adding to this list.
     */
    var list: MutableList<LiveEntity.DataBean>? = null

    override fun ReinitViews() {
    }

    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_live_list)
        setStatusBarBlack()
    }

    override fun initViews() {
        findViewById<TextView>(R.id.titles).text = "应急演练直播"
        list = ArrayList<LiveEntity.DataBean>()
        liveAdapter = LiveAdapter(R.layout.item_live_list, list)
        val rl = findViewById<RecyclerView>(R.id.live_rl)
        rl?.layoutManager = LinearLayoutManager(this)
        rl?.adapter = liveAdapter
        // position indexes liveAdapter.data, so the intent carries that row's rtmpPlayUrl and
        // liveName. A null field becomes a null extra.
        liveAdapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                startActivity(
                    Intent(this@LiveListActivity, VideoPlaybackActivity::class.java)
                        .putExtra("Url", liveAdapter.data?.get(position)?.rtmpPlayUrl)
                        .putExtra("titles", liveAdapter.data?.get(position)?.liveName)
                )
            }
        }

        findViewById<TextView>(R.id.start_bt)?.clickWithTrigger {
            // startLive runs only when ButtonUtils.isInvalidClick returns false for the tapped
            // view.
            if (!ButtonUtils.isInvalidClick(it))
                startLive()
        }


    }

    override fun initData() {
        liveList()
    }

    public fun Back(view: View) {
        finish()
    }

    private fun liveList() {
        val ids = intent.getStringExtra("ids")
        val user = GreenDaoUtils.userInfor()
        // Unix time in seconds, for example 1700000000123 ms gives 1700000000. The same string
        // goes into the sign and the request, so both must come from this one value.
        val time = (System.currentTimeMillis() / 1000).toInt()
        // A TreeMap iterates its keys in sorted order (drillPlanId before schoolId), so the map
        // handed to SignUtils.sign has a fixed order.
        val map = TreeMap<String, String>()
        map.put("schoolId", "" + user.getSchoolId())
        // With no "ids" extra, ids is null and "" + ids sends the text "null".
        map.put("drillPlanId", "" + ids)
        var sign = SignUtils.sign(map, "", "" + time)
        var server = GetDataFromServer.getInstance(mContext)!!
        var call = server.service.liveList(sign, user.token, "" + user.userId, "" + time, map)
        call.enqueue(object : Callback<JSONObject> {
            override fun onResponse(call: Call<JSONObject>, response: Response<JSONObject>) {
                // A missing body ends the callback without any message to the user.
                val json = response.body() ?: return
                Log.e("permissionspermissions", "@@11=" + json.toString())
                val code = json.getInteger("code")
                // A missing code or any value other than 200 shows the server's message field.
                // Only 200 reparses the whole reply into LiveEntity.
                if (code == null || code != 200)
                    toast(json.getString("messsage"))
                else {
                    val entity = JSONObject.parseObject(json.toString(), LiveEntity::class.java)
                    // The non-null assertion on entity.data means a 200 reply must carry a data
                    // field.
                    liveAdapter.setNewData(entity.data!!)
                }

            }

            override fun onFailure(call: Call<JSONObject>, t: Throwable) {
                Log.e("登录", "@@22=" + t.message)
            }
        })
    }

    private fun startLive() {
        // Timeout is 20 * 1000 = 20000 ms. The listener only shows a toast; it does not touch the
        // call.
        val progressDialog = ProgressDialog.createProgressDialog(
            this, 20 * 1000,
            object : ProgressDialog.OnTimeOutListener {
                override fun onTimeOut(dialog: ProgressDialog) {
                    Toast.makeText(this@LiveListActivity, "网络异常，上传失败！", Toast.LENGTH_SHORT)
                        .show()
                }
            })
        progressDialog.setMessage("正在准备打开直播......")
        // The user can cancel the dialog, but the enqueued call keeps running and its callbacks
        // still fire.
        progressDialog.setCancelable(true)
        progressDialog.show()
        val ids = intent.getStringExtra("ids")
        val user = GreenDaoUtils.userInfor()
        val time = (System.currentTimeMillis() / 1000).toInt()
        val map = TreeMap<String, String>()
        map.put("schoolId", "" + user.getSchoolId())
        // Unlike liveList, this request also signs the user id.
        map.put("userId", "" + user.getUserId())
        map.put("drillPlanId", "" + ids)
        var sign = SignUtils.sign(map, "", "" + time)
        var server = GetDataFromServer.getInstance(mContext)!!
        var call = server.service.startLive(sign, user.token, "" + user.userId, "" + time, map)
        call.enqueue(object : Callback<JSONObject> {

            override fun onResponse(call: Call<JSONObject>, response: Response<JSONObject>) {
                val json = response.body()
                // The dialog is dismissed on every exit: a null body, any code, and onFailure.
                if (json == null) {
                    progressDialog.dismiss()
                    return
                }
                Log.e("permissionspermissions", "@@11=" + json.toString())
                val code = json.getInteger("code")
                if (code == null || code != 200)
                    toast(json.getString("messsage"))
                else {
                    // On success, data holds the push URL as a plain string. addPlayRecord is only
                    // enqueued, so PushFlowActivity opens without waiting for it.
                    var rtmpURL = json.getString("data")
                    addPlayRecord()
                    toActivity(rtmpURL, "正在直播")
                }
                progressDialog.dismiss()
            }

            override fun onFailure(call: Call<JSONObject>, t: Throwable) {
                progressDialog.dismiss()
                Log.e("登录", "@@22=" + t.message)
            }
        })
    }

    /**
     * Posts a content record of type 3 against MyAppliction.recordId, with text naming the user
     * who started the live. Its result only logs or toasts and never affects the stream.
     */
    private fun addPlayRecord() {

        val user = GreenDaoUtils.userInfor()
        val time = (System.currentTimeMillis() / 1000).toInt()
        val map = TreeMap<String, String>()
        map.put("type", "" + 3)
        map.put("recordId", "" + MyAppliction.recordId)
        map.put("operate", "" + "${user.getUserName()} 发布了一个演练直播")
        var sign = SignUtils.sign(map, "", "" + time)
        var server = GetDataFromServer.getInstance(this)!!
        var call = server.service.contentAdd(sign, user.token, "" + user.userId, "" + time, map)
        call.enqueue(object : Callback<JSONObject> {

            override fun onResponse(call: Call<JSONObject>, response: Response<JSONObject>) {
                val json = response.body() ?: return
                Log.e("addPlayRecord", "@@11=" + json.toString())
                val code = json.getInteger("code")
                if (code == null || code != 200)
                    Toast.makeText(this@LiveListActivity, json.getString("messsage"), Toast.LENGTH_SHORT).show()
            }

            override fun onFailure(call: Call<JSONObject>, t: Throwable) {
                Log.e("登录", "@@22=" + t.message)
            }
        })

    }

    /**
     * Passes the push URL and a fixed title to PushFlowActivity. rtmpURL may be null if the
     * reply's data was absent.
     */
    private fun toActivity(rtmpURL: String?, title: String) {
        startActivity(
            Intent(this, PushFlowActivity::class.java)
                .putExtra("title", title)
                .putExtra("rtmpURL", rtmpURL)
        )
    }

}
