/*
 * Drives a screen that records audio, plays it back, uploads it and manages a server-side list of
 * recordings. onCreateView finds the views, wires the click handlers and then loads the list.
 * Every server call except the file upload signs a sorted parameter map with a timestamp in
 * seconds, enqueues a Retrofit callback and treats a body code of 200 as success. The record
 * button toggles RecordManager, whose result listener stores the finished file, and that file
 * feeds both local playback and the two-step upload. Tapping a list row stores it in entity and
 * opens a dialog whose preview, broadcast, rename and delete actions read that field, while one
 * MediaPlayer is shared by local and remote playback and is replaced on each play.
 */
package com.jaldatec.medical.home.fragment

import android.content.Intent
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.alibaba.fastjson.JSONObject
import com.jaldatec.medical.MyAppliction
import com.jaldatec.medical.R
import com.jaldatec.medical.RetrofitHttps.GetDataFromServer
import com.jaldatec.medical.RetrofitHttps.Urls
import com.jaldatec.medical.Utils.GreenDaoUtils
import com.jaldatec.medical.Utils.MyDialog
import com.jaldatec.medical.Utils.ProgressDialog
import com.jaldatec.medical.Utils.SignUtils
import com.jaldatec.medical.Utils.StringUtil
import com.jaldatec.medical.Utils.clickWithTrigger
import com.dalrania.securityenterprise.model.UserBean
import com.jaldatec.medical.home.activity.TerminalActivity
import com.jaldatec.medical.home.adapter.RecordingAdapter
import com.jaldatec.medical.home.bean.RecordingEntity
import com.zlw.main.recorderlib.RecordManager

import java.io.File
import java.util.TreeMap

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 录音的界面
 * */
class RecordingFragment : Fragment(){
    /**
     * Root of the inflated layout; initFind looks up every child through it, so it must be set
     * before initFind runs.
     */
    private var mView: View?=null
    private var recordingTimer:TextView?=null
    private var recordingPlay:ImageView?=null
    private var recordingVoice:ImageView?=null
    private var recordingEmergency:ImageView?=null
    private var recordingLv:ListView?=null
    /**
     * Replaced by a new instance on every successful initData rather than updated in place; item
     * clicks read rows from whichever instance is current.
     */
    var adapter:RecordingAdapter?=null
    var current = 0
    /**
     * Flipped at the end of toRecording; upload is refused while it is true.
     */
    private var isRunning = false//录音是否正在录制
    private var emptyView:View?=null
    private var mediaPlayer : MediaPlayer?=null
    /**
     * Set when a broadcast to terminals succeeds and cleared by a successful delSpeech, which
     * shows its stopped toast only while this is true.
     */
    private var isPlay = false
    /**
     * Last finished recording handed over by RecordManager's result listener; while it is null,
     * the play and upload buttons do nothing.
     */
    private var file : File ?= null
    /**
     * Broadcast id returned by speech; an empty string means there is nothing to stop, which the
     * dialog's cancel button checks before calling delSpeech.
     */
    private var sId = ""
    /**
     * Row chosen in initDialog; speech, editName and delFile take the file id from this field
     * rather than from a parameter, so they act on the row of the most recently opened dialog.
     */
    private var entity:RecordingEntity.DataBean?=null
    /**
     * URL taken from upload's response and read by addFile, which registers it.
     */
    var fileUrl = ""
    /**
     * The order matters: the handlers wired in initView use the views found by initFind, and
     * initData installs its adapter on recordingLv.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mView = inflater.inflate(R.layout.fragment_recording, container, false)
        initFind()
        initView()
        initData()
        return mView
    }
    private fun initFind(){
        recordingPlay = mView?.findViewById(R.id.recording_play)
        recordingVoice = mView?.findViewById(R.id.recording_voice)
        recordingEmergency = mView?.findViewById(R.id.recording_emergency)
        recordingTimer = mView?.findViewById(R.id.recording_timer)
        recordingLv = mView?.findViewById(R.id.recording_lv)
    }

    /**
     * 获取录音列表
     * */
    private fun initData(){
        // Loads the recording list for the user's school. On code 200 it parses the whole body
        // into RecordingEntity and installs a new adapter; any other code toasts the body's
        // messsage field. Rename, delete and add call it again to refresh the list after they
        // succeed.
        val userInfor : UserBean = GreenDaoUtils.userInfor()
        // Unix time in seconds, passed both to the signer and as a request argument so the two
        // match; for example, 12,345 ms becomes 12.
        val time = (System.currentTimeMillis()/1000).toInt()
        // A TreeMap iterates in ascending key order whatever order the keys are put in, so the
        // same parameters always yield the same map order.
        val params = TreeMap<String,String>()
        params["shcoolId"]=""+ userInfor.schoolId

        // The token is passed as an empty string here, while the real user token goes to the call
        // as a separate argument.
        val sign = SignUtils.sign(
                params,token = "",time =""+time
        )

        GetDataFromServer.getInstance(context).service.recording(sign,userInfor.token,""+userInfor.userId,""+time,params)
                .enqueue(object :Callback<JSONObject>{
                    override fun onFailure(call: Call<JSONObject>, t: Throwable) {
                        Log.e("登录","@@22="+t.message)
                    }
                    override fun onResponse(call: Call<JSONObject>, response: Response<JSONObject>) {
                        // Retrofit gives a null body for a non-2xx response, so that case returns
                        // silently without a toast.
                        if (response.body()==null)return
                        Log.e("permissionspermissions","@@11="+response.body().toString())
                        val code = response.body().getInteger("code")
                        // getInteger returns null when the code field is missing, so the null
                        // check keeps a malformed body on the error branch.
                        if (code!=null&&code==200){
                            // Parses the body a second time, from its string form, into the typed
                            // entity.
                            val data = JSONObject.parseObject(response.body().toString(),RecordingEntity::class.java)
                            adapter = RecordingAdapter(data.data,context)
                            recordingLv?.adapter = adapter
                        }else{
                            Toast.makeText(context, response.body().getString("messsage"),Toast.LENGTH_SHORT).show()
                        }
                    }
                })

    }

    /**
     * The single StringUtil timer is created here and captured by the record button's handler, so
     * every toggle pauses or restarts the same instance.
     */
    private fun initView(){
        val timer = StringUtil(recordingTimer)
        recordingPlay?.isSelected = true
        recordingEmergency?.isSelected = true
        // The empty view is inflated without a parent and then added beside the list, because
        // ListView only shows or hides an empty view that is already part of the layout.
        emptyView = layoutInflater.inflate(R.layout.item_empty, null)
        emptyView?.visibility = View.GONE
        (recordingLv?.parent as ViewGroup).addView(emptyView)
        recordingLv?.emptyView = emptyView

        // 监听返回结果
        RecordManager.getInstance().setRecordResultListener { result ->
            file = result
        }

        recordingPlay?.clickWithTrigger {
            // If audio is playing, a tap stops it and clears the selection. Otherwise the tap
            // plays the last recorded file.
            if (mediaPlayer != null){
                if (mediaPlayer!!.isPlaying){
                    stop()
                    recordingPlay!!.isSelected = false
                    return@clickWithTrigger
                }
            }
            file?.let {
                // Skips playback when the recorded file has an empty path.
                if (it.path != ""){
                    recordingPlay!!.isSelected = true
                    playMp3(it.path)
                }
            }
        }

        recordingVoice?.clickWithTrigger {
            toRecording(timer)
        }

        // Uploads only when a recording exists and no recording is in progress; toRecording also
        // disables this button while recording.
        recordingEmergency?.clickWithTrigger {
            file?.let {
                if (!isRunning){
                    upload(it)
                }
            }
        }

        // The position indexes straight into the current adapter's list.
        recordingLv?.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
            initDialog(adapter?.getList()?.get(position)!!)
        }

    }

    /**
     * Stopping pauses the timer, stops RecordManager and re-enables play and upload. Starting
     * resets the timer, begins recording and disables those two buttons, so a file that is still
     * being written cannot be played or sent.
     */
    private fun toRecording(timer: StringUtil) {
        if (isRunning){
            recordingPlay?.isSelected = false
            recordingEmergency?.isSelected = false
            timer.pause()
            RecordManager.getInstance().stop()
            recordingPlay?.isEnabled = true
            recordingEmergency?.isEnabled = true
        }else{
            recordingPlay?.isSelected = true
            recordingEmergency?.isSelected = true
            current = 0
            timer.stopTimer()
            timer.startTimer()
            RecordManager.getInstance().start()
            recordingPlay?.isEnabled = false
            recordingEmergency?.isEnabled = false
        }
        // The flip comes after the branch, so the branch acted on the state from before this tap.
        isRunning = !isRunning
    }

    /**
     * Stores the row in entity before wiring the buttons, because speech, editName and delFile
     * read that field rather than this parameter.
     */
    private fun initDialog(entity:RecordingEntity.DataBean){
        this.entity = entity
        val contentView = layoutInflater.inflate(R.layout.dialog_recording, null)
        val dialog = MyDialog(context, contentView, true, true)
        dialog.show()
        val title = contentView.findViewById<TextView>(R.id.dailog_title)
        val tryPlay = contentView.findViewById<TextView>(R.id.dialog_try)
        val setPlay = contentView.findViewById<TextView>(R.id.dialog_play)
        val rename = contentView.findViewById<TextView>(R.id.dialog_rename)
        val delete = contentView.findViewById<TextView>(R.id.dialog_delete)
        val cancel = contentView.findViewById<TextView>(R.id.dailog_cancel)

        title?.text = entity.fileName

        tryPlay?.setOnClickListener {
            // The stored fileUrl is relative and is appended to the Urls.BaseImg prefix; this goes
            // through the same shared player as local playback.
            playMp3(Urls.BaseImg + entity.fileUrl!!)
            dialog.dismiss()
        }
        setPlay?.setOnClickListener {
            // With no terminals chosen, this opens TerminalActivity instead of broadcasting and
            // leaves the dialog open.
            if (MyAppliction.terminal == null){
                startActivity(Intent(context,TerminalActivity::class.java))
                return@setOnClickListener
            }
            speech()
        }
        rename?.setOnClickListener {
            reNameDialog(entity)
            dialog.dismiss()
        }
        delete?.setOnClickListener {
            delFile()
            dialog.dismiss()
        }
        cancel?.setOnClickListener {
            // Cancel also stops a running broadcast, but only when speech has stored a non-empty
            // sId.
            if (sId != "")delSpeech()
            dialog.dismiss()
        }

    }

    //播放
    private fun speech(){
        // Asks the server to play entity's file on the terminals held in MyAppliction.terminal. On
        // success it sets isPlay and stores the returned data as sId, so cancel can stop the
        // broadcast later.
        val userInfor : UserBean = GreenDaoUtils.userInfor()
        val time = (System.currentTimeMillis()/1000).toInt()
        val params = TreeMap<String,String>()
        params["fileId"]= "" + entity?.fileId

        // Each terminal becomes one JSON object, so terminals 3 and 7 give the string
        // [{"tids":"3"}, {"tids":"7"}]. The string is only signed; the request itself sends the
        // file id and the terminal collection directly.
        val jsonArray = ArrayList<JSONObject>()
        for (item in MyAppliction.terminal) {
            jsonArray.add(JSONObject().apply {
                this["tids"] = "" + item
            })
        }

        params["tids"]= ""+ jsonArray
        val sign = SignUtils.sign(
                params,token = "",time =""+time
        )

        GetDataFromServer.getInstance(context).service.recordspeech(sign,userInfor.token,""+userInfor.userId,""
                +time,""+ entity?.fileId,MyAppliction.terminal)
                .enqueue(object :Callback<JSONObject>{
                    override fun onFailure(call: Call<JSONObject>, t: Throwable) {
                        Log.e("登录","@@22="+t.message)
                    }
                    override fun onResponse(call: Call<JSONObject>, response: Response<JSONObject>) {
                        if (response.body()==null)return
                        Log.e("recordspeech","@@11="+response.body().toString())
                        val code = response.body().getInteger("code")
                        if (code!=null&&code==200){
                            Toast.makeText(context, "播放成功",Toast.LENGTH_SHORT).show()
                            isPlay = true
                            sId = response.body().getString("data")
                        }else{
                            Toast.makeText(context, response.body().getString("messsage"),Toast.LENGTH_SHORT).show()
                        }
                    }
                })
    }

    //停止
    private fun delSpeech(){
        // Stops the broadcast identified by sId. On success it clears sId and isPlay, and it shows
        // the stopped toast only if a broadcast had been started.
        val userInfor : UserBean = GreenDaoUtils.userInfor()
        val time = (System.currentTimeMillis()/1000).toInt()
        val params = TreeMap<String,String>()
        params["sId"]=""+ sId

        val sign = SignUtils.sign(
                params,token = "",time =""+time
        )

        GetDataFromServer.getInstance(context).service.radiodestory(sign,userInfor.token,""+userInfor.userId,""+time,params)
                .enqueue(object :Callback<JSONObject>{
                    override fun onFailure(call: Call<JSONObject>, t: Throwable) {
                        Log.e("登录","@@22="+t.message)
                    }
                    override fun onResponse(call: Call<JSONObject>, response: Response<JSONObject>) {
                        if (response.body()==null)return
                        Log.e("delSpeech","@@11="+response.body().toString())
                        val code = response.body().getInteger("code")
                        if (code!=null&&code==200){
                            if (isPlay){
                                Toast.makeText(context, "播放已停止",Toast.LENGTH_SHORT).show()
                            }
                            isPlay = false
                            sId = ""
                        }else{
                            Toast.makeText(context, response.body().getString("messsage"),Toast.LENGTH_SHORT).show()
                        }
                    }
                })
    }

    /**
     * The entity parameter only fills the title; editName reads the entity field, which initDialog
     * has set to the same row.
     */
    private fun reNameDialog(entity: RecordingEntity.DataBean){
        val contentView = layoutInflater.inflate(R.layout.dialog_recording_rename, null)
        val dialog = MyDialog(context, contentView, true, true)
        dialog.show()
        val title = contentView.findViewById<TextView>(R.id.dailog_title)
        val sure = contentView.findViewById<TextView>(R.id.dailog_sure)
        val et = contentView.findViewById<EditText>(R.id.dialog_rename_et)
        val cancel = contentView.findViewById<TextView>(R.id.dailog_cancel)

        title?.text = entity.fileName

        sure?.setOnClickListener {
            // The entry is trimmed but not checked, so a blank entry is sent as an empty name.
            val fileName = et?.text.toString().trim()
            editName(fileName)
            dialog.dismiss()
        }
        cancel?.setOnClickListener {
            dialog.dismiss()
        }
    }

    /**
     * Plays a local path or a URL, after stopping and releasing the previous player.
     * prepareAsync returns at once, and playback begins in the prepared listener. Any exception from setup shows a failure toast and clears the play
     * button's selection.
     */
    private fun playMp3(path : String){
        Log.e("mediaPlayer path ==>>", path)
        try {
            // stop releases only a player that is playing, so the release on the next line frees a
            // paused or finished player before it is replaced.
            stop()
            mediaPlayer?.release()
            mediaPlayer = MediaPlayer()
            mediaPlayer!!.setDataSource(path)
            mediaPlayer!!.setAudioStreamType(AudioManager.STREAM_MUSIC)
            mediaPlayer!!.prepareAsync() // might take long! (for buffering, etc)
            mediaPlayer!!.setOnPreparedListener {
                mediaPlayer!!.start()
                Toast.makeText(context, "开始播放",Toast.LENGTH_SHORT).show()
            }
            mediaPlayer!!.setOnCompletionListener {
                recordingPlay!!.isSelected = false
            }
            // Returning false tells MediaPlayer the error was not handled, so its completion
            // listener also runs.
            mediaPlayer!!.setOnErrorListener { _, _, _ ->
                recordingPlay!!.isSelected = false
                false
            }
        }catch (e : Exception){
            e.printStackTrace()
            Toast.makeText(context, "播放失败",Toast.LENGTH_SHORT).show()
            recordingPlay!!.isSelected = false
        }
    }

    /**
     * Sends the new name for entity's file id and, on success, reloads the list through initData.
     */
    private fun editName(fileName: String){
        val userInfor : UserBean = GreenDaoUtils.userInfor()
        val time = (System.currentTimeMillis()/1000).toInt()
        val params = java.util.TreeMap<String,String>()
        params["fileId"]= "" + entity?.fileId
        params["fileName"]= ""+ fileName

        val sign = SignUtils.sign(
                params,token = "",time =""+time
        )

        GetDataFromServer.getInstance(context).service.recordedit(sign,userInfor.token,""+userInfor.userId,""
                +time,params)
                .enqueue(object :Callback<JSONObject>{
                    override fun onFailure(call: Call<JSONObject>, t: Throwable) {
                        Log.e("登录","@@22="+t.message)
                    }

                    override fun onResponse(call: Call<JSONObject>, response: Response<JSONObject>) {
                        if (response.body()==null)return
                        Log.e("recordedit","@@11="+response.body().toString())
                        val code = response.body().getInteger("code")
                        if (code!=null&& code == 200){
                            Toast.makeText(context, "修改成功", Toast.LENGTH_SHORT).show()
                            initData()
                        }else {
                            Toast.makeText(context, response.body().getString("messsage"), Toast.LENGTH_SHORT).show()
                        }
                    }
                })
    }

    /**
     * Deletes entity's file on the server and, on success, reloads the list.
     */
    private fun delFile(){
        val userInfor : UserBean = GreenDaoUtils.userInfor()
        val time = (System.currentTimeMillis()/1000).toInt()
        val params = java.util.TreeMap<String,String>()
        params["fileId"]= "" + entity?.fileId

        val sign = SignUtils.sign(
                params,token = "",time =""+time
        )

        GetDataFromServer.getInstance(context).service.recorddel(sign,userInfor.token,""+userInfor.userId,""+time,params)
                .enqueue(object : Callback<JSONObject> {
                    override fun onFailure(call: Call<JSONObject>, t: Throwable) {
                        Log.e("登录","@@22="+t.message)
                    }
                    override fun onResponse(call: Call<JSONObject>, response: Response<JSONObject>) {
                        if (response.body()==null)return
                        Log.e("delFile","@@11="+response.body().toString())
                        val code = response.body().getInteger("code")
                        if (code!=null&& code == 200){
                            Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show()
                            initData()
                        }else {
                            Toast.makeText(context, response.body().getString("messsage"), Toast.LENGTH_SHORT).show()
                        }
                    }
                })
    }

    /**
     * Registers an uploaded file URL, held in fileUrl, under the user's school. This is the second
     * step after upload.
     */
    private fun addFile(){
        val userInfor : UserBean = GreenDaoUtils.userInfor()
        val time = (System.currentTimeMillis()/1000).toInt()
        val params = java.util.TreeMap<String,String>()
        params["shcoolId"]= "" + userInfor.schoolId
        params["fileUrl"]= ""+ fileUrl

        val sign = SignUtils.sign(
                params,token = "",time =""+time
        )

        GetDataFromServer.getInstance(context).service.recordadd(sign,userInfor.token,""+userInfor.userId,""
                +time,params)
                .enqueue(object :Callback<JSONObject>{
                    override fun onFailure(call: Call<JSONObject>, t: Throwable) {
                        Log.e("登录","@@22="+t.message)
                    }

                    override fun onResponse(call: Call<JSONObject>, response: Response<JSONObject>) {
                        if (response.body()==null)return
                        Log.e("addFile","@@11="+response.body().toString())
                        val code = response.body().getInteger("code")
                        if (code!=null&& code == 200){
                            Toast.makeText(context, "上传成功", Toast.LENGTH_SHORT).show()
                            // Reloads the list so the new recording appears.
                            initData()
                        }else {
                            Toast.makeText(context, response.body().getString("messsage"), Toast.LENGTH_SHORT).show()
                        }
                    }
                })
    }

    /**
     * 上传音频文件
     * */
    private fun upload(file : File){
        // The progress dialog is given 20000 ms and a callback that shows a network-failure toast;
        // it can also be cancelled by the user.
        val progressDialog = ProgressDialog.createProgressDialog(context, 20000L) {
            Toast.makeText(context,"网络异常，上传失败！",Toast.LENGTH_SHORT).show()
        }
        progressDialog.setMessage("正在上传音频文件......")
        progressDialog.setCancelable(true)
        progressDialog.show()
        Log.e("upload",file.path+file.name)
        // Sends the raw bytes as one multipart part named file, under the recording's own file
        // name.
        val reqFile = RequestBody.create(MediaType.parse("application/octet-stream"),file)
        val body = MultipartBody.Part.createFormData("file",file.name,reqFile)
        GetDataFromServer.getInstance(context).service.uploadImage(body)
                .enqueue(object : Callback<JSONObject>{
                    override fun onFailure(call: Call<JSONObject>, t: Throwable) {
                        Log.e("获取学习天地文章类别","@@11="+t)
                        progressDialog.dismiss()
                    }
                    override fun onResponse(call: Call<JSONObject>, response: Response<JSONObject>) {
                        if (response.body() == null){
                            progressDialog.dismiss()
                            return
                        }
                        val code = response.body().getInteger("code")
                        if (code != null && code == 200){
                            // The response's data object is keyed by the uploaded file name. For a
                            // file named rec.mp3, the value under data's rec.mp3 key becomes
                            // fileUrl, and addFile then registers it.
                            fileUrl = response.body().getJSONObject("data").getString(file.name)
                            addFile()
                        }else{
                            Toast.makeText(context, response.body().getString("messsage"),Toast.LENGTH_SHORT).show()
                        }
                        // Dismissed on both the success branch and the error branch; the null-body
                        // and failure paths dismiss it on their own.
                        progressDialog.dismiss()
                    }
                })
    }

    /**
     * Acts only on a player that is playing. A paused or finished player stays allocated and
     * non-null, which is why playMp3 releases it after calling this.
     */
    private fun stop(){
        if (mediaPlayer != null && mediaPlayer!!.isPlaying){
            mediaPlayer!!.stop()
            mediaPlayer!!.release()
            mediaPlayer = null
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees a still-playing player when the fragment is destroyed, so audio does not continue,
        // and releases a finished one.
        if (mediaPlayer != null && mediaPlayer!!.isPlaying){
            mediaPlayer!!.stop()
            mediaPlayer!!.release()
            mediaPlayer = null
        }
        mediaPlayer?.release()
    }
}
