/*
 * Shows a list of broadcast items fetched from the server and lets the user preview an item's
 * audio locally or broadcast it to the terminals chosen in MyAppliction.terminal. onCreateView
 * runs initFind, initView and initData in that order: views are found first, listeners are
 * attached to them, and the list is requested and its first row selected. Playing goes through
 * radioCreate, which stores the returned session id in sId and then calls radioPlay; stopping goes
 * through radiostat and then radiodestory, which clears sId. The fields entity, voice and sId
 * carry the selection, the volume and the open session between these requests.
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
import com.jaldatec.medical.Utils.ButtonUtils
import com.jaldatec.medical.Utils.GreenDaoUtils
import com.jaldatec.medical.Utils.SignUtils
import com.jaldatec.medical.Utils.clickWithTrigger
import com.jaldatec.medical.home.activity.TerminalActivity
import com.jaldatec.medical.home.adapter.RadioAdapter
import com.jaldatec.medical.home.bean.RadioEntity
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RadioFragment : Fragment() {
    private var radioRl: RelativeLayout?=null
    private var radioTitle:TextView?=null
    var seekBar: SeekBar?=null
    var radioLv: ListView?=null
    private var radioTry: LinearLayout?=null
    private var radioTryTv: TextView?=null
    private var radioPlayLl: LinearLayout?=null
    private var radioStopLl: LinearLayout?=null
    private var shoutingIv: ImageView?=null
    var mView: View?=null
    private var emptyView: View? = null
    var radioAdapter: RadioAdapter?=null
    var entity: RadioEntity.DataBean?=null
    /**
     * Starts at the seek bar's initial progress and changes only when the user lifts a finger from
     * the bar, so a drag that is still in progress has no effect on the volume sent.
     */
    var voice: Int? = null//对应的语音播放控制大小
    /**
     * An empty string means no broadcast session is open. Play and stop both branch on this value.
     */
    private var sId="" //当前广播的id

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        mView = inflater.inflate(R.layout.fragment_radio, container, false)




        initFind()
        initView()
        initData()
        return mView
    }

    private fun initFind() {
        radioRl= mView?.findViewById(R.id.radio_rl);
        radioTitle=  mView?.findViewById(R.id.radio_title);

        seekBar=  mView?.findViewById(R.id.radio_seekbar);
        radioLv=  mView?.findViewById(R.id.radio_lv);
        radioTry=  mView?.findViewById(R.id.radio_try_ll);
        radioTryTv=  mView?.findViewById(R.id.radio_try_tv);
        radioStopLl=  mView?.findViewById(R.id.radio_stop_ll);
        radioPlayLl=  mView?.findViewById(R.id.radio_play_ll);
        shoutingIv=  mView?.findViewById(R.id.shouting_iv);
    }


    private fun initData() {
        val userInfor = GreenDaoUtils.userInfor()
        // Seconds since the epoch, truncated to Int. For example, 1,700,000,000,000 ms becomes
        // 1,700,000,000, which is below Int.MAX_VALUE (2,147,483,647). The same value is passed to
        // SignUtils.sign and sent as the timestamp, so the two must stay equal.
        val timers: Int = (System.currentTimeMillis() / 1000).toInt()
        val params = java.util.TreeMap<String, String>()
        val sign = SignUtils.sign(params, "", "" + timers)


        val instance = GetDataFromServer.getInstance(context)

        with(instance) {
            service.radiosystem(sign,userInfor.token,""+ userInfor.userId,""+timers,params)
        }.enqueue(object : Callback<JSONObject> {

            override fun onResponse(call: Call<JSONObject>, response: Response<JSONObject>) {
                // A missing body, as with a non-2xx response, ends the callback silently with
                // nothing shown to the user.
                val body = response.body()?:return
                Log.e("permissionspermissions", "@@11=" + body.toString())
                val code = body.getInteger("code")
                when (code) {
                    200 -> {
                        // The body is serialized and parsed again as RadioEntity to get typed list
                        // items.
                        val parseObject = JSONObject.parseObject(body.toString(), RadioEntity::class.java)
                        radioAdapter= RadioAdapter(context, parseObject.data)
                        radioLv?.adapter= radioAdapter
                        val voices = parseObject.data
                        // An empty or missing list selects nothing, so entity stays null and
                        // radioRl keeps its layout visibility.
                        if(voices!=null&&voices.size>0){
                            setRadio(0)
                        }
                    }
                    else -> {
                        Toast.makeText(context, body.getString("messsage"), Toast.LENGTH_SHORT).show()

                    }
                }
            }



            override fun onFailure(call: Call<JSONObject>, t: Throwable) {
                Log.e("登录", "@@22=" + t.message)
            }
        })


    }

    private fun initView() {
        // The empty view is added to the list's own parent so the ListView can show it in place of
        // itself while the adapter has no rows.
        emptyView = layoutInflater.inflate(R.layout.item_empty, null)
        emptyView?.visibility = View.GONE
        (radioLv?.parent as ViewGroup).addView(emptyView)
        radioLv?.emptyView = emptyView
        voice =seekBar?.progress

        radioLv?.setOnItemClickListener { _, _, i, _ ->
            setRadio(i)
        }
        seekBar?.setOnSeekBarChangeListener(object :SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(p0: SeekBar?, p1: Int, p2: Boolean) {


            }

            override fun onStartTrackingTouch(p0: SeekBar?) {

            }

            override fun onStopTrackingTouch(p0: SeekBar?) {
                voice = seekBar?.getProgress()
                Log.e("onStopTrackingTouch","voice="+voice)
            }


        })


        radioTry?.clickWithTrigger {
            // The label text doubles as the preview state: "试听" starts a preview, "试听中" pauses
            // it and "继续" resumes it.
            when (radioTryTv?.text) {
                "试听" -> {
                    // Any preview still playing is stopped, and the old player released, before a
                    // new player is created.
                    if(mediaPlayer?.isPlaying==true){
                        stop()
                    }
                    mediaPlayer?.release()
                    // The preview URL is Urls.BaseImg followed by the selected item's audioUrl, so
                    // a row must have been selected through setRadio first.
                    playMp3(Urls.BaseImg+entity?.audioUrl!!)
                }
                "试听中", "继续" -> pause()
            }
        }
        //开始播放
        radioPlayLl?.clickWithTrigger {
            if (ButtonUtils.isInvalidClick(it)) {
                return@clickWithTrigger
            }


            // A null terminal selection sends the user to TerminalActivity to choose terminals
            // instead of starting a broadcast.
            if (MyAppliction.terminal == null) {
                startActivity(Intent(context, TerminalActivity::class.java))
            } else {
                // An existing session is replayed directly. Without one, a session is created
                // first, and radioCreate then calls radioPlay itself.
                if (sId != "") {
                    radioPlay()
                } else {
                    radioCreate()
                }
            }
        }
        //停止播放
        radioStopLl?.clickWithTrigger {
            if (sId == "") {
                return@clickWithTrigger
            }
            // Passing -1 makes radiodestory only close the session, without selecting a row or
            // opening a new session.
            radiostat(-1)
        }
    }

    private var i=-1
    private var isPlaying=false

    /**
     * Marks row i as the current one. For a list of 3 items and i = 1, the adapter receives
     * [false, true, false]. The list must be non-null and i must be within its range, otherwise
     * the !! or the array write throws.
     */
    private fun setRadio(i: Int) {
        radioTitle?.text=radioAdapter?.list?.get(i)?.voiceName
        radioRl?.visibility = View.VISIBLE

        val booleans = BooleanArray(radioAdapter?.list?.size!!)
        booleans[i] = (true)
        radioAdapter?.booleans=booleans
        radioAdapter!!.notifyDataSetChanged()
        entity = radioAdapter?.list?.get(i)

        this.i = i
    }




    /**
     * Opens a broadcast session for the selected item on every terminal in MyAppliction.terminal.
     * The signature covers tids, catalogId and vol, and on code 200 the returned data becomes sId
     * and playback is requested at once.
     */
    private fun radioCreate() {
        val userInfor = GreenDaoUtils.userInfor()
        val timers: Int = (System.currentTimeMillis() / 1000).toInt()
        val params = java.util.TreeMap<String, String>()



        val list = ArrayList<JSONObject>()
        // Each terminal id is wrapped in its own single-key object, and the whole list is sent as
        // one string. For example, terminals 3 and 5 become a list of two objects with tids "3"
        // and "5".
        for (id in MyAppliction.terminal) {
            val jsonObject = JSONObject()
            jsonObject["tids"]=id.toString()
            list.add(jsonObject)

        }
        params["tids"]=list.toString()
        params["catalogId"]=""+entity?.id
        // A null voice is sent as the text "null".
        params["vol"]=""+voice
        val sign = SignUtils.sign(params, "", "" + timers)


        val instance = GetDataFromServer.getInstance(context)

        with(instance) { service.radiocreate(sign,userInfor.token,""+ userInfor.userId,""+timers,""+entity?.id,""+voice,MyAppliction.terminal) }.enqueue(object : Callback<JSONObject> {

            override fun onResponse(call: Call<JSONObject>, response: Response<JSONObject>) {
                val body = response.body()?:return
                Log.e("permissionspermissions", "@@11=" + body.toString())
                val code = body.getInteger("code")
                when (code) {
                    200 -> {
                        sId=body.getString("data")
                        radioPlay()

                    }
                    else -> {
                        Toast.makeText(context, body.getString("messsage"), Toast.LENGTH_SHORT).show()

                    }
                }
            }



            override fun onFailure(call: Call<JSONObject>, t: Throwable) {
                Log.e("登录", "@@22=" + t.message)
            }
        })


    }


    /**
     * Asks the server to play the open session sId. Unlike radioCreate, it sends the item's
     * catalogId rather than its id. On success it marks the broadcast active and selects
     * shoutingIv.
     */
    private fun radioPlay() {
        val userInfor = GreenDaoUtils.userInfor()
        val timers: Int = (System.currentTimeMillis() / 1000).toInt()
        val params = java.util.TreeMap<String, String>()
        params["sId"]=sId
        params["catalogId"]=""+entity?.catalogId

        val sign = SignUtils.sign(params, "", "" + timers)


        val instance = GetDataFromServer.getInstance(context)

        with(instance) { service.radioplay(sign,userInfor.token,""+ userInfor.userId,""+timers,params) }.enqueue(object : Callback<JSONObject> {

            override fun onResponse(call: Call<JSONObject>, response: Response<JSONObject>) {
                val body = response.body()?:return
                Log.e("permissionspermissions", "@@11=" + body.toString())
                val code = body.getInteger("code")
                when (code) {
                    200 -> {
                        Toast.makeText(context, "播放成功", Toast.LENGTH_SHORT).show()
                        isPlaying=true
                        shoutingIv?.isSelected=true

                    }
                    else -> {
                        Toast.makeText(context, body.getString("messsage"), Toast.LENGTH_SHORT).show()
                    }
                }
            }



            override fun onFailure(call: Call<JSONObject>, t: Throwable) {
                Log.e("登录", "@@22=" + t.message)
            }
        })


    }

    private var mediaPlayer: MediaPlayer? = null

    /**
     * Prepares the player asynchronously and starts it only in the prepared callback. The label
     * switches to "试听中" right away, so pause() finds a player that is not yet playing during
     * preparation and does nothing.
     */
    private fun playMp3(path: String) {
        try {
            Log.e("mediaPlayer path ==>>", path)
            mediaPlayer = MediaPlayer()
            val mediaPlayers = mediaPlayer
            mediaPlayers?.setDataSource(path)
            mediaPlayers?.setAudioStreamType(AudioManager.STREAM_MUSIC)
            mediaPlayers?.prepareAsync()
            mediaPlayers?.setOnPreparedListener {
                mediaPlayer!!.start()
                Toast.makeText(context, "开始播放", Toast.LENGTH_SHORT).show()
                radioTryTv?.isEnabled=false
            }
            mediaPlayers?.setOnCompletionListener {
                radioTryTv?.isEnabled=true
                radioTryTv?.text = "试听"
            }
            // Returning false from an error listener makes MediaPlayer call the completion
            // listener, which re-enables the label and resets it to "试听".
            mediaPlayers?.setOnErrorListener { _, _, _ ->
                return@setOnErrorListener false
            }
            radioTryTv?.text = "试听中"
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(context, "播放失败", Toast.LENGTH_SHORT).show()

        }

    }

    /**
     * Toggles the preview. "继续" resumes the paused player, while "试听中" pauses it only if it is
     * actually playing.
     */
    private fun pause() {
        val trim = radioTryTv?.text.toString().trim()
        if (trim == "继续") {
            radioTryTv?.text = "试听中"
            mediaPlayer!!.start()
            return
        }
        if (mediaPlayer != null && mediaPlayer!!.isPlaying) {
            mediaPlayer!!.pause()
            radioTryTv?.text = "继续"
        }
    }

    /**
     * Acts only while the player is playing. After release the field is set to null so later
     * isPlaying checks see no player.
     */
    private fun stop() {
        if (mediaPlayer?.isPlaying==true) {
            mediaPlayer?.stop()
            mediaPlayer?.release()
            mediaPlayer = null
            radioTryTv?.isEnabled=true
            Toast.makeText(context, "试听", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The preview player is stopped if it is still playing, and released. An open broadcast session
     * (non-empty sId) is stopped so it does not outlive the screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        if(mediaPlayer?.isPlaying==true){
            mediaPlayer?.stop()
            mediaPlayer?.release()
            mediaPlayer = null
        }
        mediaPlayer?.release()
        if(sId!=""){
            radiostat(-1)
        }
    }
    /**
     * Asks the server to set the session's status, always sending "0". On code 200 it passes i on
     * to radiodestory. The toasts use the application context because onDestroy can issue this
     * request, and the reply can arrive after the fragment is gone.
     */
    private fun radiostat(i: Int) {
        val userInfor = GreenDaoUtils.userInfor()
        val timers: Int = (System.currentTimeMillis() / 1000).toInt()
        val params = java.util.TreeMap<String, String>()
        params["sId"]=sId
        params["status"]=""+0

        val sign = SignUtils.sign(params, "", "" + timers)


        val instance = GetDataFromServer.getInstance(context)

        with(instance) { service.radiostat(sign,userInfor.token,""+ userInfor.userId,""+timers,params) }.enqueue(object : Callback<JSONObject> {

            override fun onResponse(call: Call<JSONObject>, response: Response<JSONObject>) {
                val body = response.body()?:return
                Log.e("permissionspermissions", "@@11=" + body.toString())
                val code = body.getInteger("code")
                when (code) {
                    200 -> {
                        radiodestory(i)

                    }
                    else -> {
                        Toast.makeText(MyAppliction.getContext(), body.getString("messsage"), Toast.LENGTH_SHORT).show()

                    }
                }
            }



            override fun onFailure(call: Call<JSONObject>, t: Throwable) {
                Log.e("登录", "@@22=" + t.message)
            }
        })


    }

    /**
     * Closes the session on the server. On code 200, sId is cleared so the next play creates a new
     * session, and the speaker icon is deselected. An index other than -1 then selects that row
     * and immediately opens a new session for it.
     */
    private fun radiodestory(i: Int) {
        val userInfor = GreenDaoUtils.userInfor()
        val timers: Int = (System.currentTimeMillis() / 1000).toInt()
        val params = java.util.TreeMap<String, String>()
        params["sId"]=sId

        val sign = SignUtils.sign(params, "", "" + timers)


        val instance = GetDataFromServer.getInstance(context)

        with(instance) { service.radiodestory(sign,userInfor.token,""+ userInfor.userId,""+timers,params) }.enqueue(object : Callback<JSONObject> {

            override fun onResponse(call: Call<JSONObject>, response: Response<JSONObject>) {
                val body = response.body()?:return
                Log.e("permissionspermissions", "@@11=" + body.toString())
                val code = body.getInteger("code")
                when (code) {
                    200 -> {
                        sId=""
                        Toast.makeText(MyAppliction.getContext(), "广播已停止", Toast.LENGTH_SHORT).show()
                        isPlaying=false

                        if(shoutingIv!=null){
                            shoutingIv?.isSelected=false
                        }
                        if(i!=-1){
                            setRadio(i)
                            radioCreate()
                        }
                    }
                    else -> {
                        Toast.makeText(MyAppliction.getContext(), body.getString("messsage"), Toast.LENGTH_SHORT).show()

                    }
                }
            }



            override fun onFailure(call: Call<JSONObject>, t: Throwable) {
                Log.e("登录", "@@22=" + t.message)
            }
        })


    }
}
