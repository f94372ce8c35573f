/*
 * Runs a voice broadcast toggle in which one text view is both the start and the stop button, and
 * its current label decides which server call a tap makes. start() sends the selected terminal ids
 * and a fixed audio format with a timestamped signature. On a 200 reply it stores the returned
 * session id and address and hands them to the audio recorder. stop() signs and sends that stored
 * session id, and on success restores the start label and stops the recorder thread. The label
 * text, sId and shout are the state shared between the two calls, so stop only sends a session id
 * after a start has succeeded.
 */
package com.jaldatec.medical.home.fragment

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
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

import java.util.ArrayList
import java.util.TreeMap

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ShoutFragment :Fragment(){
    var mView: View? = null
    var talking: TextView? = null
    var aduio: AudioRecordUtils? = null
    var shout: ShoutstartEntity.DataBean? = null
    /**
     * Holds the session id from the last successful start reply, and stop() sends whatever it
     * holds.
     */
    var sId = ""


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view must be inflated before initFind, because the lookups there search mView.
        mView = inflater.inflate(R.layout.fragment_shout,container,false)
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
        // The label text is the only toggle state: the start label leads to start(), or to the
        // terminal picker when no terminals are chosen, and any other label leads to stop().
        talking?.clickWithTrigger {
            if(talking?.text?.equals("开始喊话")!!){
                if(MyAppliction.terminal == null){
                    startActivity(Intent(context,TerminalActivity::class.java))
                    Toast.makeText(context,"请先选择终端",Toast.LENGTH_SHORT).show()
                }else{
                    start()
                }
            }else{
                stop()
            }
        }
        // Request code 101 is not checked when the result arrives; the handler rereads the grant
        // state instead.
        if (ContextCompat.checkSelfPermission(activity!!, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(arrayOf(Manifest.permission.RECORD_AUDIO), 101)
        }
    }

    private fun initData() {
    }
private fun start(){
    val userBean = GreenDaoUtils.userInfor()
    // Whole seconds since the epoch; the same value goes into the signature and the request, so
    // both must use this one reading.
    val timestamp = (System.currentTimeMillis() / 1000).toInt()

    // TreeMap iterates its keys in sorted order (audioFormat, audioSampleRate, tids), so the
    // signer always sees the same order.
    val params = TreeMap<String, Any>()
    //终端Id
    val arr = ArrayList<JSONObject>()
    // Each terminal becomes its own object; terminals 5 and 7 give [{"tids":"5"}, {"tids":"7"}]
    // through the list's string form.
    for (e in MyAppliction.terminal){
        var jo = JSONObject()
        jo["tids"] ="${e}"
        arr.add(jo)
    }

    params.put("tids","${arr}")
    //音频格式
    params.put("audioFormat","1")
    //采样频率
    params.put("audioSampleRate","22050")

    var sign = SignUtils.sign(params, "", "$timestamp")
    // params is used only for the signature; the request passes the raw terminal list and the same
    // "1" and "22050" literals directly.
    GetDataFromServer.getInstance(context).service.shoutstart(sign,userBean.token,"${userBean.userId}",
        timestamp.toString(),"1",MyAppliction.terminal,"22050")
        .enqueue(object : Callback<JSONObject> {
            override fun onResponse(
                call: Call<JSONObject>,
                response: Response<JSONObject>
            ) {
                // A missing body returns silently and leaves the label unchanged, and a reply that
                // lands after the fragment has gone starts nothing.
                val res = response.body() ?: return
                if (context == null) return
                Log.e("permissionspermissions", "@@11=$res")
                // getInteger yields null when the code is absent, and null never equals 200, so
                // such a reply falls to the error toast.
                if (res.getInteger("code") == 200) {
                    var entity = JSONObject.parseObject(res.toString(), ShoutstartEntity::class.java)
                    talking?.setText("结束喊话")
                    shout = entity.data
                    sId = entity.data.sId
                    // The session id and port arrive as strings and are converted to Int here, and
                    // the recorder streams to the returned ip and port.
                    aduio?.startAudio(context,sId.toInt(),shout!!.ip!!,shout!!.port!!.toInt())
                } else {
                    Toast.makeText(context, res.getString("messsage"), Toast.LENGTH_SHORT).show()

                }

            }


            override fun onFailure(call: Call<JSONObject>, t: Throwable) {
                Log.e("登录", "@@22=" + t.message)

            }
        })
}
    private fun stop(){
        val userBean = GreenDaoUtils.userInfor()
        val timestamp = (System.currentTimeMillis() / 1000).toInt()

        val params = TreeMap<String, Any>()
        // The stop signature covers only the session id, and this same map is sent as the request
        // parameters.
        params.put("sId",sId)


        var sign = SignUtils.sign(params, "", "$timestamp")
        GetDataFromServer.getInstance(context).service.shoutstop(sign,userBean.token,"${userBean.userId}",
            timestamp.toString(),params)
            .enqueue(object : Callback<JSONObject> {
                override fun onResponse(
                    call: Call<JSONObject>,
                    response: Response<JSONObject>
                ) {
                    // Unlike start, there is no context check here, so the toast can be reached
                    // after the fragment has detached.
                    val res = response.body() ?: return
                    Log.e("permissionspermissions", "@@11=$res")
                    if (res.getInteger("code") == 200) {
                        var entity = JSONObject.parseObject(res.toString(), ShoutstopEntity::class.java)
                        talking?.setText("开始喊话")
                        aduio?.stopThread()
                    } else {
                        Toast.makeText(context, res.getString("messsage"), Toast.LENGTH_SHORT).show()

                    }

                }


                override fun onFailure(call: Call<JSONObject>, t: Throwable) {
                    Log.e("登录", "@@22=" + t.message)

                }
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the local recorder thread is stopped; no stop request reaches the server from here.
        aduio?.stopThread()

    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // requestCode is passed on, but the check below does not use it.
        checkPermissionInFragment(this,requestCode);
    }

    fun checkPermissionInFragment(fragment: Fragment, requestCode: Int) {

        val granted = ArrayList<String>()

        // The toast appears only when none of these three permissions is granted.
        val permissions = arrayOf(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO)


                // Marshmallow+
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    for (i in permissions.indices) {
                        // Only granted permissions are collected, so a denial leaves the list empty.
                        if (ContextCompat.checkSelfPermission(fragment.requireContext(), permissions[i]) == PackageManager.PERMISSION_GRANTED) {
                            granted.add(permissions[i])
                        }
                    }
                    when {
                        // 没有任何权限
                        granted.size == 0 -> Toast.makeText(context, "你拒绝了权限申请，可能无法使用广播哟！", Toast.LENGTH_SHORT).show()

                    }
                }

    }
}
