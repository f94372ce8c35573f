/*
 * Lets the user pick an emergency broadcast voice from the current drill plan, preview it on the
 * device, and start or stop it on chosen terminals through a server session. onResume turns the
 * plan's voices into adapter rows, and a row click calls setRadio, which stores the choice in
 * entity. The play button opens TerminalActivity when no terminals are chosen; otherwise
 * radioCreate gets a session id into sId and chains to radioPlay, which then logs the play through
 * addPlayRecord. The stop button and onDestroy call radiostat, whose success chains to
 * radiodestory, which clears sId. The local preview runs on mediaPlayer, and its state is kept in
 * the radioTryTv label text.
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
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.alibaba.fastjson.JSONObject
import com.jaldatec.medical.MyAppliction
import com.jaldatec.medical.R
import com.jaldatec.medical.RetrofitHttps.GetDataFromServer
import com.jaldatec.medical.RetrofitHttps.Urls
import com.jaldatec.medical.Utils.GreenDaoUtils
import com.jaldatec.medical.Utils.SignUtils
import com.jaldatec.medical.Utils.clickWithTrigger
import com.jaldatec.medical.home.activity.TerminalActivity
import com.jaldatec.medical.home.adapter.RadioAdapter
import com.jaldatec.medical.home.bean.PlanDetailBean
import com.jaldatec.medical.home.bean.RadioEntity
import com.ogaclejapan.rx.binding.RxView

import java.util.ArrayList
import java.util.TreeMap

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class Radio1Fragment : Fragment() {

    /**
     * Root view inflated in onCreateView. initFind looks up every child view in it, so it must be
     * set before initFind runs.
     */
    var mView: View? = null
    private var radioRl: RelativeLayout? = null
    private var radioTitle: TextView? = null
    var seekBar: SeekBar? = null

    /**
     * Volume sent as "vol" in radioCreate. It is read from the seek bar once in initView and then
     * only when the user lets go of the thumb, not on every progress change.
     */
    var voice: Int? = null
    var radioLv: ListView? = null
    var radioAdapter: RadioAdapter? = null
    private var radioTry: LinearLayout? = null
    private var radioTryTv: TextView? = null
    private var radioStopLl: LinearLayout? = null
    private var radioPlayLl: LinearLayout? = null
    private var shoutingIv: ImageView? = null

    /**
     * Voice chosen by setRadio. radioCreate sends its id as catalogId, radioPlay sends its
     * catalogId, the preview uses its audioUrl, and addPlayRecord uses its voiceName.
     */
    var entity: RadioEntity.DataBean? = null
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Server broadcast session id, where empty means no session. It is set from the radioCreate
     * reply and cleared only after radiodestory succeeds. The play button uses it to choose
     * between create and play, and stop skips the request when it is empty.
     */
    private var sId = ""
    /**
     * Set true after radioPlay succeeds and false after radiodestory succeeds.
     */
    private var isPlaying = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mView = inflater.inflate(R.layout.fragment_radio1, container, false)
        // initFind must run before initView, because initView attaches listeners through the found
        // views. A view that is still null would make those ?. calls quietly do nothing.
        initFind();
        initView();
        initData();
        return mView
    }

    override fun onResume() {
        super.onResume()
        if (MyAppliction.Pbean == null) {
            // With no plan loaded, the adapter from an earlier resume stays in place.
            return
        }
        val bean = MyAppliction.Pbean!!
        val data = bean.getData()
        beans =data!!.safeDrillPlanVoice
        // Each plan entry's safeVoice is copied into a new row, in plan order. For example, three
        // plan voices give rows 0 to 2, and those are the indexes setRadio receives.
        var list = ArrayList<RadioEntity.DataBean>()
        beans!!.forEach {
            val entry = RadioEntity.DataBean()
            entry.setId(it.safeVoice.id)
            entry.setAudioUrl(it.safeVoice.audioUrl)
            entry.setVoiceName(it.safeVoice.voiceName)
            entry.setVoiceType(it.safeVoice.voiceType)
            entry.setCatalogId(it.safeVoice.catalogId)
            list.add(entry)
        }
        // A new adapter is built on every resume, so the highlight set through setBooleans on the
        // old adapter is lost, while entity and i keep their values.
        radioAdapter = RadioAdapter(context, list);
        radioLv?.adapter = radioAdapter
        recordId = MyAppliction.recordId

    }

    private var beans: MutableList<PlanDetailBean.DataBean.SafeDrillPlanVoiceBean>? = null
    /**
     * Stays -1 until onResume copies it from the application. addPlayRecord sends it as recordId.
     */
    private var recordId = -1;
    private fun initFind() {

        radioRl = mView?.findViewById(R.id.radio_rl);
        radioTitle = mView?.findViewById(R.id.radio_title);
        seekBar = mView?.findViewById(R.id.radio_seekbar);
        radioLv = mView?.findViewById(R.id.radio_lv);
        radioTry = mView?.findViewById(R.id.radio_try_ll);
        radioTryTv = mView?.findViewById(R.id.radio_try_tv);
        radioStopLl = mView?.findViewById(R.id.radio_stop_ll);
        radioPlayLl = mView?.findViewById(R.id.radio_play_ll);
        shoutingIv = mView?.findViewById<ImageView>(R.id.shouting_iv);
    }



    /**
     * Posts an operation log with type "1", the record id and a text made of the user name and the
     * voice name. It is called only after radioPlay succeeds. A failed request is only logged, and
     * a non-200 code shows the server message.
     */
    private fun addPlayRecord() {
        val userInfor = GreenDaoUtils.userInfor()
        // The same seconds value is passed to the signature and to the request, so the two always
        // match.
        val now = (System.currentTimeMillis() / 1000).toInt()
        // A TreeMap keeps the keys sorted, so SignUtils sees them in a fixed order: operate,
        // recordId, type.
        val paras: MutableMap<String, String> = TreeMap()
        paras.put("type", "1")
        paras.put("recordId", "" + recordId)
        paras.put("operate", "" + userInfor.userName + " 播放了一次应急广播 " + entity?.voiceName)
        val sig: String = SignUtils.sign(paras, "", "" + now)
        val getDataService = GetDataFromServer.getInstance(context).service
        val call = getDataService.contentAdd(sig, userInfor.token, "" + userInfor.userId, "" + now, paras)
        call.enqueue(object :Callback<JSONObject>{
            override fun onFailure(call: Call<JSONObject>, t: Throwable) {
                Log.e("登录", "@@22=" + t.message)
            }

            override fun onResponse(call: Call<JSONObject>, response: Response<JSONObject>) {
                val body =  response.body()

                // A reply without a body, such as an HTTP error status, is dropped without any
                // notice.
                if (body == null) return
                Log.e("addPlayRecord" ,"@@11=" + body.toString())
                val code = body.getInteger("code")
                if (code == null || code != 200 ){
                    Toast.makeText(this@Radio1Fragment.context, body.getString("messsage"), Toast.LENGTH_SHORT).show()
                    return
                }
            }
        })

    }

    private var i = -1
    /**
     * Marks row i as the only selected row. For example, with 4 rows and i = 2 the array is
     * [false, false, true, false]. It also sets the title, sets popVisibility to 0 to show the
     * panel, and stores the row in entity. i must be within the adapter's list.
     */
    private fun setRadio(i: Int) {
        if (radioTitle != null)
            radioTitle!!.text = radioAdapter?.list?.get(i)?.voiceName
        MyAppliction.popVisibility.set(0)
        val list = radioAdapter?.list
        val booleans = BooleanArray(list!!.size)
        booleans[i] = true
        radioAdapter?.setBooleans(booleans)
        radioAdapter!!.notifyDataSetChanged()
        entity = radioAdapter?.list?.get(i)
        this.i = i
    }

    private fun initView() {
        voice = seekBar?.progress
        radioLv?.onItemClickListener =
            AdapterView.OnItemClickListener { _, _, i, _ ->
                setRadio(i)
                MyAppliction.popVisibility.set(0)
            }
        // Hidden at first. The binding below then sets it from popVisibility: 1 hides it and any
        // other value shows it.
        radioRl?.visibility = View.GONE
        RxView.of(radioRl)
            .bind(MyAppliction.popVisibility
            ) { layout: RelativeLayout, popVisibility: Int? ->
                if (popVisibility == 1)
                    layout.setVisibility(View.GONE)
                else
                    layout.setVisibility(View.VISIBLE)
            }

        seekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // Reads the fragment's seekBar field through this@Radio1Fragment rather than the
                // callback argument.
                voice = this@Radio1Fragment.seekBar?.progress
                Log.e("onStopTrackingTouch" ,"voice=" + voice)


            }

        })
        // The label text holds the preview state. "试听" starts a new preview, stops one that is
        // still playing and releases the old player. "试听中" pauses it and "继续" resumes it.
        radioTry?.clickWithTrigger { _ ->
            if (radioTryTv?.text == "试听") {

                // stop() runs only while the player is playing, and it sets mediaPlayer to null.
                // So the release below acts only on a player that has finished or not started,
                // such as one whose completion reset the label to "试听".
                if (mediaPlayer != null) {
                    if (mediaPlayer?.isPlaying!!) {
                        stop()
                    }
                }
                mediaPlayer?.release()
                // The audio URL is Urls.BaseImg followed by the voice's audioUrl.
                playMp3(Urls.BaseImg + entity?.audioUrl!!)
            } else if (radioTryTv?.text == "试听中" || radioTryTv?.text == "继续") {
                pause()

            }
        }
        // Without a chosen terminal set, this opens terminal selection and sends nothing.
        // Otherwise it creates a session first, or replays on the existing one.
        radioPlayLl?.clickWithTrigger { _ ->
            if (MyAppliction.terminal == null) {
                startActivity(Intent(context, TerminalActivity ::class.java))
                return@clickWithTrigger
            }
            if (sId == "") {
                radioCreate()
            } else {
                radioPlay()
            }

        }
        radioStopLl?.clickWithTrigger { _ ->
            if (sId == "") return@clickWithTrigger
            // -1 tells radiodestory to stop without selecting and starting another voice.
            radiostat(-1)
        }
    }

    /**
     * Builds one JSON object per terminal, so terminals 5 and 7 give [{"tids":"5"},{"tids":"7"}].
     * That list's string form is signed along with catalogId and vol. The request sends the voice
     * id, the volume and the terminal collection.
     */
    private fun radioCreate() {
        val userInfor = GreenDaoUtils.userInfor()
        val now = (System.currentTimeMillis() / 1000).toInt()
        val paras: MutableMap<String, Any> = java.util.TreeMap()
        val list = ArrayList<JSONObject>()
        MyAppliction.terminal.forEach {
            val jsonObject = JSONObject()
            jsonObject.put("tids", "" + it)
            list.add(jsonObject)
        }
        paras.put("tids", "$list")
        paras.put("catalogId", "" + entity?.getId())
        paras.put("vol", "$voice")
        val sig: String = SignUtils.sign(paras, "", "" + now)
        val getDataService = GetDataFromServer.getInstance(context).service
        val call = getDataService.radiocreate(sig, userInfor.token, "" + userInfor.userId, "" + now, "" + entity?.getId(), "$voice", MyAppliction.terminal )
        call.enqueue(object :Callback<JSONObject>{
            override fun onFailure(call: Call<JSONObject>, t: Throwable) {
                Log.e("登录", "@@22=" + t.message)
            }

            override fun onResponse(call: Call<JSONObject>, response: Response<JSONObject>) {
                val body =  response.body()

                if (body == null) return
                Log.e("permissionspermissions" ,"@@11=" + body.toString())
                val code = body.getInteger("code")
                if (code == null || code != 200 ){
                    Toast.makeText(this@Radio1Fragment.context, body.getString("messsage"), Toast.LENGTH_SHORT).show()
                    return
                }
                // The session id comes from the reply's "data" field, and playback starts on it
                // right away.
                sId = body.getString("data")
                radioPlay()
            }
        })
    }

    /**
     * Starts the session's broadcast with the voice's catalogId. On code 200 it logs the play,
     * shows success and selects the shouting icon.
     */
    private fun radioPlay() {
        val userInfor = GreenDaoUtils.userInfor()
        val now = (System.currentTimeMillis() / 1000).toInt()
        val paras: MutableMap<String, String> = TreeMap()
        paras.put("sId", "" + sId)
        paras.put("catalogId", "" + entity?.getCatalogId())
        val sig: String = SignUtils.sign(paras, "", "" + now)
        val getDataService = GetDataFromServer.getInstance(context).service
        val call = getDataService.radioplay(sig, userInfor.token, "" + userInfor.userId, "" + now, paras)
        call.enqueue(object :Callback<JSONObject>{
            override fun onFailure(call: Call<JSONObject>, t: Throwable) {
                Log.e("登录", "@@22=" + t.message)
            }

            override fun onResponse(call: Call<JSONObject>, response: Response<JSONObject>) {
                val body =  response.body()

                if (body == null) return
                Log.e("permissionspermissions" ,"@@11=" + body.toString())
                val code = body.getInteger("code")
                if (code == null || code != 200 ){
                    Toast.makeText(this@Radio1Fragment.context, body.getString("messsage"), Toast.LENGTH_SHORT).show()
                }else{
                    addPlayRecord()
                    Toast.makeText(this@Radio1Fragment.context, "播放成功", Toast.LENGTH_SHORT).show()
                    isPlaying = true
                    shoutingIv?.setSelected(true)
                }
            }
        })

    }


    /**
     * Sends status "0" for the current session. Only on code 200 does it go on to radiodestory
     * with the same position, so a failed stop leaves sId set.
     */
    private fun radiostat(position:Int) {
        val userInfor = GreenDaoUtils.userInfor()
        val now = (System.currentTimeMillis() / 1000).toInt()
        val paras: MutableMap<String, String> = TreeMap()
        paras.put("sId", "" + sId)
        paras.put("status", "0")
        val sig: String = SignUtils.sign(paras, "", "" + now)
        val getDataService = GetDataFromServer.getInstance(context).service
        val call = getDataService.radiostat(sig, userInfor.token, "" + userInfor.userId, "" + now, paras)
        call.enqueue(object :Callback<JSONObject>{
            override fun onFailure(call: Call<JSONObject>, t: Throwable) {
                Log.e("登录", "@@22=" + t.message)
            }

            override fun onResponse(call: Call<JSONObject>, response: Response<JSONObject>) {
                val body =  response.body()

                if (body == null) return
                Log.e("permissionspermissions" ,"@@11=" + body.toString())
                val code = body.getInteger("code")
                if (code == null || code != 200 ){
                    // Uses the application context so the toast still has a context when the reply
                    // arrives after onDestroy has called radiostat.
                    Toast.makeText(MyAppliction.getContext(), body.getString("messsage"), Toast.LENGTH_SHORT).show()
                }else{
                    radiodestory(position)
                }
            }
        })

    }

    /**
     * Ends the session. On success it clears sId, shows that broadcasting stopped and deselects
     * the icon. When position is not -1, it selects that row and creates a new session for it.
     */
    private fun radiodestory(position:Int) {
        val userInfor = GreenDaoUtils.userInfor()
        val now = (System.currentTimeMillis() / 1000).toInt()
        val paras: MutableMap<String, String> = TreeMap()
        paras.put("sId", "" + sId)
        val sig: String = SignUtils.sign(paras, "", "" + now)
        val getDataService = GetDataFromServer.getInstance(context).service
        val call = getDataService.radiodestory(sig, userInfor.token, "" + userInfor.userId, "" + now, paras)
        call.enqueue(object :Callback<JSONObject>{
            override fun onFailure(call: Call<JSONObject>, t: Throwable) {
                Log.e("登录", "@@22=" + t.message)
            }

            override fun onResponse(call: Call<JSONObject>, response: Response<JSONObject>) {
                val body =  response.body()

                if (body == null) return
                val code = body.getInteger("code")
                if (code == null || code != 200 ){
                    Toast.makeText(MyAppliction.getContext(), body.getString("messsage"), Toast.LENGTH_SHORT).show()
                    return
                }
                sId = ""
                Log.e("permissionspermissions" ,"@@11=" + body.toString())

                Toast.makeText(MyAppliction.getContext(), "广播已停止", Toast.LENGTH_SHORT).show()
                isPlaying = false
                if (shoutingIv != null)
                    shoutingIv?.setSelected(false)
                if (position != -1){
                    setRadio(position)
                    radioCreate()
                }

            }
        })
    }

    /**
     * Creates a new player for each preview. prepareAsync loads the stream off the UI thread, and
     * the label changes to "试听中" before preparation finishes.
     */
    private fun playMp3(music: String) {
        try {
            Log.e("mediaPlayer path ==>>", music)
            mediaPlayer = MediaPlayer()
            mediaPlayer!!.setDataSource(music)
            mediaPlayer!!.setAudioStreamType(AudioManager.STREAM_MUSIC)
            // 开启准备
            mediaPlayer!!.prepareAsync()
            // 设置 播放 准备 监听
            mediaPlayer!!.setOnPreparedListener {
                // Once prepared, playback starts and the label is disabled until completion turns
                // it back on.
                mediaPlayer!!.start()
                Toast.makeText(context, "开始播放", Toast.LENGTH_SHORT).show()
                radioTryTv?.setEnabled(false)
            }
            // 设置 结束 监听
            mediaPlayer!!.setOnCompletionListener {
                radioTryTv?.setEnabled(true)
                radioTryTv?.setText("试听")
            }
            // 设置 异常 监听
            mediaPlayer!!.setOnErrorListener { _, _, _ -> false }
            radioTryTv?.setText("试听中")
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(context, "播放失败", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * When the label reads "继续", it resumes and returns. Otherwise it pauses only while playing.
     * With "试听中" still preparing, isPlaying is false, so nothing happens.
     */
    private fun pause() {
        if ((radioTryTv?.getText()).toString().trim() == "继续") {
            radioTryTv?.setText("试听中")
            mediaPlayer!!.start()
            return
        }
        if (mediaPlayer != null) {
            if (mediaPlayer!!.isPlaying) {
                mediaPlayer!!.pause()
                radioTryTv?.setText("继续")
            }
        }
    }

    /**
     * Acts only while playing. It sets the field to null after release, so later
     * mediaPlayer?.release() calls do nothing.
     */
    private fun stop() {
        if (mediaPlayer != null) {
            if (mediaPlayer!!.isPlaying) {
                mediaPlayer!!.stop()
                mediaPlayer!!.release()
                mediaPlayer = null
                radioTryTv?.setEnabled(true)
                Toast.makeText(context, "试听", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Stops and frees the preview. A broadcast session still open is then stopped on the server,
     * and its reply is handled with the application context.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (mediaPlayer != null) {
            if (mediaPlayer!!.isPlaying) {
                mediaPlayer!!.stop()
                mediaPlayer!!.release()
                mediaPlayer = null
            }
        }
        mediaPlayer?.release()
        if (sId == ""){
            return
        }
        radiostat(-1)
    }

    private fun initData() {
    }


}
