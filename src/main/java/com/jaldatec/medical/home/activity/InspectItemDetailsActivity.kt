/*
 * Drives one patrol-record screen: it loads a record by id, lists its check items, tracks the
 * device on a map, and submits the filled-in record. An id arrives in the launching intent, or a
 * later QR scan replaces it via record_Me, and each change ends in record_details, which fills the
 * title, name and check list. The map calls activate to start location updates, and each fix
 * writes its address into the position field that the submit step later reads. A camera photo is
 * uploaded first and its returned path is kept in Imgs. The confirm button then builds a signed
 * map and a bean from the adapter rows, the form fields and Imgs, and record_operate sends them,
 * closing the screen on success.
 */
package com.jaldatec.medical.home.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.location.Location
import android.os.Bundle
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.cretin.tools.scancode.CaptureActivity
import com.cretin.tools.scancode.config.ScanConfig
import com.jaldatec.medical.R
import com.jaldatec.medical.RetrofitHttps.GetDataFromServer
import com.jaldatec.medical.RetrofitHttps.Urls
import com.jaldatec.medical.Utils.GreenDaoUtils
import com.jaldatec.medical.Utils.SignUtils
import com.jaldatec.medical.Utils.StringUtil
import com.jaldatec.medical.Utils.clickWithTrigger
import com.jaldatec.medical.base.BaseActivity
import com.jaldatec.medical.bean.RecordChecksBean
import com.jaldatec.medical.bean.ScanBean
import com.jaldatec.medical.home.adapter.PatroScanAdapter
import com.jaldatec.medical.home.bean.PatroScanBean
import com.jaldatec.medical.home.bean.RecordBean
import com.dalrania.securityenterprise.weight.GlideEngine
import com.hb.dialog.dialog.LoadingDialog
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.tencent.map.geolocation.TencentLocation
import com.tencent.map.geolocation.TencentLocationListener
import com.tencent.map.geolocation.TencentLocationManager
import com.tencent.map.geolocation.TencentLocationRequest
import com.tencent.tencentmap.mapsdk.maps.LocationSource
import com.tencent.tencentmap.mapsdk.maps.TencentMap
import com.tencent.tencentmap.mapsdk.maps.UiSettings
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.MyLocationStyle
import com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions

import kotlinx.android.synthetic.main.activity_inspect_item_details.*

import java.io.File
import java.util.TreeMap

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Acts as the map's location source and as the listener for the location manager, so fixes flow
 * from the manager through onLocationChanged into the map's blue dot.
 */
class InspectItemDetailsActivity: BaseActivity(), LocationSource, TencentLocationListener {
    /**
     * Stored by activate; onLocationChanged forwards fixes only while this is non-null.
     */
    private var locationChangedListener: LocationSource.OnLocationChangedListener? = null

    var loadingDialog: LoadingDialog? = null
    /**
     * Patrol record id as text. It is sent by record_details, put into every check row, and used
     * on submit; a successful scan overwrites it.
     */
    var ids: String = ""
    /**
     * Server path of the most recently uploaded photo, empty until an upload succeeds; each new
     * upload replaces it, so only the last photo is submitted.
     */
    var Imgs: String = ""
    var listAdapter: PatroScanAdapter? = null
    private var locationManager: TencentLocationManager? = null
    private var locationStyle: MyLocationStyle? = null
    protected var mapUiSettings: UiSettings? = null
    protected var tencentMap: TencentMap? = null
    private var polylineOptions: PolylineOptions? = null
    private var locationRequest: TencentLocationRequest? = null
    var latLngs: List<LatLng> = ArrayList()
    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_inspect_item_details)
        setStatusBarBlack()
        // A missing extra yields 0, so ids becomes "0" and that id is still requested.
        ids = intent.getIntExtra("ids",0).toString()
        Log.e("InspectItemDetails", "ids=" + ids)
        // The request is asynchronous; its response fills the title, name and check list once it
        // arrives.
        record_details(ids)
    }

    override fun ReinitViews() {

    }

    override fun initViews() {
        tencentMap = iidmapview.getMap()
        mapUiSettings = tencentMap?.getUiSettings()
        mapUiSettings?.setMyLocationButtonEnabled(true)
        // This request is what activate later hands to the manager, asking for a fix every 5000 ms
        // with GPS, direction and indoor mode allowed.
        val request = TencentLocationRequest.create()
        request.isAllowGPS = true
        request.isAllowDirection = true
        request.isIndoorLocationMode = true
        request.interval = 5000
        /**
         * 初始化定位管理器
         */
        locationManager = TencentLocationManager.getInstance(this)
        /**
         * 设置定位坐标系类型
         */
        locationManager?.setCoordinateType(1)
        locationRequest = request
        locationRequest?.interval = 5000
        // Registering this activity as the source makes the map call activate, which is where
        // location updates actually start.
        tencentMap?.setLocationSource(this)
        tencentMap?.setMyLocationEnabled(true)
        polylineOptions = PolylineOptions().lineCap(true).color(Color.GREEN).width(25f).borderColor(Color.RED).borderWidth(5f)

        detail_saoma.setOnClickListener {
            goScan()
        }

        // The camera opens in single-selection mode with compression; its result returns under
        // request code 101, which onActivityResult routes to upload.
        detail_img.setOnClickListener {
            PictureSelector.create(this)
                    .openCamera(PictureMimeType.ofImage())
                    .loadImageEngine(GlideEngine.createGlideEngine())// 图片加载引擎
                    .maxSelectNum(9)// 最大图片选择数量
                    .minSelectNum(1)// 最小选择数量
                    .imageSpanCount(4)// 每行显示个数
                    .selectionMode(PictureConfig.SINGLE)// 单选
                    .previewImage(true)// 是否可预览图片
                    .previewVideo(false)// 是否可预览视频
                    .enablePreviewAudio(true) // 是否可播放音频
                    .isCamera(true)// 是否显示拍照按钮
                    .enableCrop(false)// 是否裁剪
                    .compress(true)// 是否压缩
                    .rotateEnabled(false)// 裁剪是否可旋转图片
                    .isGif(false)// 是否显示gif图片
                    .compressSavePath(filesDir.path)
                    .compressQuality(40)// 图片压缩后输出质量 0~ 100
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .forResult(101)//结果回调onActivityResult code
        }
    }


    /**
     * 扫码
     */
    private fun goScan() {
        // The scanner returns its text in the result extras under "extra_string", which
        // onActivityResult parses.
        val config = ScanConfig()
                .setShowFlashlight(true)
                .setShowGalary(true)
                .setNeedRing(true)
        CaptureActivity.launch(this, config)
    }

    fun Back(v: View) {
        finish()
    }

    override fun initData() {
        // The adapter starts with the empty datas list; record_details later swaps in the server's
        // check rows.
        listAdapter = PatroScanAdapter(R.layout.item_patrol_scan, datas)
        val layoutManager = LinearLayoutManager(this)
        iid_recyclerview?.setLayoutManager(layoutManager)
        iid_recyclerview?.setAdapter(listAdapter)

        detail_sure?.clickWithTrigger {
            // Starting a fresh map on each click keeps entries from an earlier attempt out of the
            // new signature.
            maps = TreeMap()
            val checkJsons: MutableList<JSONObject> = ArrayList()
            val checklist: MutableList<RecordChecksBean.patrolRecordChecksList> = ArrayList()
            val beans = RecordChecksBean()
            beans.setId("" + ids)
            beans.setTakePhotosRetained(""+Imgs)
            // The position field holds the last geocoded address; record_operate later overwrites
            // actualPatrolTime with the submit timestamp.
            beans.setActualPatrolTime("" + position.text.toString().trim())
            beans.setSearchPositioning("" + position.text.toString().trim())
            beans.setPatrolNote("" + patrolNote.text.toString().trim())
            var rows = listAdapter?.data
            // initData creates the adapter before this listener is set, so data is non-null here.
            // Each row's status goes to two parallel copies: JSON and bean.
            for (item in rows!!) {
                val checkJson = JSONObject()
                checkJson.put("checksId", "" + item.checksId)
                checkJson.put("patrolRecordId", "" + ids)
                checkJson.put("status", "" + item.status)
                checkJsons.add(checkJson)
                val patrolRecordChecks = RecordChecksBean.patrolRecordChecksList()
                patrolRecordChecks.setChecksId("" + item.checksId)
                patrolRecordChecks.setPatrolRecordId("" + ids)
                patrolRecordChecks.setStatus("" + item.status)
                checklist.add(patrolRecordChecks)
            }
            beans.setPatrolRecordChecksList(checklist)
            // Only the signed map gets the rows as one string, the list's text form such as
            // "[{...}, {...}]"; the request body carries them as checklist.
            maps.put("patrolRecordChecksList", "" + checkJsons)
            /**
             * 点击确定巡查
             */
            record_operate(beans)
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A cancelled camera or scanner never reaches the result parsing below.
        if (resultCode == Activity.RESULT_CANCELED) {
            return
        }

        if (requestCode == 101) {
            // Single-selection mode means only the first entry is read, and its compressed file is
            // what gets uploaded.
            val localMedia = PictureSelector.obtainMultipleResult(data)
            val path = localMedia[0].compressPath
            upload(path)
        }
        // 扫码
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                val content = data.extras!!.getString("extra_string")
                val bean = JSON.parseObject(content, ScanBean::class.java)
                val code = bean.getCode()
                record_Me(code!!)
            }
        }
    }

    /**
     * 添加执勤
     */
    private fun record_Me(result: String) {
        // Seconds since the epoch as Int; the same string goes to both the signature and the
        // request, so they agree.
        val time = (System.currentTimeMillis() / 1000).toInt()
        val user = GreenDaoUtils.userInfor()
        // The TreeMap keeps keys sorted, giving the signer a fixed parameter order.
        val treeMap = TreeMap<String, String>()
        treeMap["userId"] = "" + user.userId
        treeMap["code"] = "" + result
        val sign = SignUtils.sign(treeMap, "", "" + time)
        GetDataFromServer
                .getInstance(this)
                .service
                .record_Me(sign, user.token, "" + user.userId, "" + time, treeMap)
                .enqueue(object : Callback<JSONObject> {
                    override fun onResponse(call: Call<JSONObject>, response: Response<JSONObject>) {
                        val body = response.body() ?: return
                        Log.e("登录33", "@@11=$body")
                        when (body.getInteger("code")) {
                            200 -> {
                                val recordBean = JSON.parseObject(body.toString(), RecordBean::class.java)
                                // Only the first data entry is used. Its id replaces ids and
                                // triggers a reload, so a scan switches the screen to the scanned
                                // record.
                                val dataBean = recordBean.getData()[0]
                                ids = "" + dataBean.id
                                record_details(ids)
                            }
                            else -> {
                                // Non-200 answers show the server's text from the "messsage" key.
                                toast(body.getString("messsage"))
                            }
                        }
                    }

                    override fun onFailure(call: Call<JSONObject>, t: Throwable) {
                        Log.e("登录", "@@11=" + t.message)
                    }
                })
    }

    /**
     * Initial, empty list given to the adapter; server rows never go through this field.
     */
    var datas: List<PatroScanBean.DataBean.PatrolRecordChecksListBean> = ArrayList()
    /**
     *  记录详情
     */
    private fun record_details(ids: String) {
        val time = (System.currentTimeMillis() / 1000).toInt()
        val user = GreenDaoUtils.userInfor()
        val treeMap = TreeMap<String, String>()
        treeMap["id"] = "" + ids
        val sign = SignUtils.sign(treeMap, "", "" + time)
        GetDataFromServer
                .getInstance(this)
                .service
                .record_details(sign, user.token, "" + user.userId, "" + time, treeMap)
                .enqueue(object : Callback<JSONObject> {
                    override fun onResponse(call: Call<JSONObject>, response: Response<JSONObject>) {
                        val body = response.body() ?: return
                        Log.e("record_details", "@@11=$body")
                        when (body.getInteger("code")) {
                            200 -> {
                                // Fields are read as a fixed chain, so the response must include
                                // data, regionalPatrol and user objects.
                                val patroScanBean = JSON.parseObject(body.toString(), PatroScanBean::class.java)
                                titles.text=patroScanBean.data.regionalPatrol.regionalPatrolSite
                                names.text=patroScanBean.data.user.userName
                                // setNewData replaces the whole list, so rows from a previous id
                                // disappear.
                                listAdapter?.setNewData(patroScanBean.data.patrolRecordChecksList)

                            }
                            else -> {

                            }
                        }
                    }

                    override fun onFailure(call: Call<JSONObject>, t: Throwable) {
                        Log.e("record_details", "@@11=" + t.message)
                    }
                })
    }


    /**
     * Source of the submit signature: the confirm click creates it with the check rows, and
     * record_operate adds the remaining fields.
     */
    var maps: TreeMap<String, String> = TreeMap()
    /**
     * 点击确定巡查
     */
    private fun record_operate(beans: RecordChecksBean) {
        val time = (System.currentTimeMillis() / 1000).toInt()
        val user = GreenDaoUtils.userInfor()
        // These keys mirror the bean's fields, so the signature covers the same values the body
        // sends.
        maps["id"] = "" + ids
        maps["takePhotosRetained"] = "" + Imgs
        maps["actualPatrolTime"] = "" + time
        maps["searchPositioning"] = "" + position.text.toString().trim()
        maps["patrolNote"] = "" + patrolNote.text.toString().trim()
        // Aligns the bean's time with maps["actualPatrolTime"], since both are otherwise filled
        // from different sources.
        beans.setActualPatrolTime("" + time)
        // Signing uses the sorted map, while the request body is the bean; a mismatch between them
        // would be caught only by the server.
        val sign = SignUtils.sign(maps, "", "" + time)
        GetDataFromServer
                .getInstance(this)
                .service
                .record_operate(sign, user.token, "" + user.userId, "" + time, beans)
                .enqueue(object : Callback<JSONObject> {
                    override fun onResponse(call: Call<JSONObject>, response: Response<JSONObject>) {
                        val body = response.body() ?: return
                        Log.e("登录33", "@@11=$body")
                        when (body.getInteger("code")) {
                            200 -> {
                                // Only a 200 closes the screen; any other code, or a null body,
                                // leaves the form as it was.
                                finish()
                            }
                            else -> {
                            }
                        }
                    }

                    override fun onFailure(call: Call<JSONObject>, t: Throwable) {
                        Log.e("登录", "@@11=" + t.message)
                    }
                })
    }

    private fun upload(filePath: String) {
        Log.e("问答详情", "2112$filePath")
        //取到文件
        val file = File(filePath)
        //构建文件请求体
        val photoRequestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file)
        //以文件名构建表单文件
        val part = MultipartBody.Part.createFormData("file", file.name, photoRequestBody)
        /**
         * 上传图片
         */
        GetDataFromServer
                .getInstance(this)
                .service
                .uploadImage(part)
                .enqueue(object : Callback<JSONObject> {
                    override fun onResponse(call: Call<JSONObject>, response: Response<JSONObject>) {
                        val body = response.body() ?: return
                        when (body.getInteger("code")) {
                            200 -> {
                                val data = body
                                        .getJSONObject("data")
                                // The server keys the stored path by the uploaded file name, so
                                // the same file.name is used to read it back.
                                val path = data
                                        .getString(file.name)
                                Imgs=path
                                // Imgs stays relative; the preview joins it to Urls.BaseImg only
                                // for display.
                                StringUtil.GlidImg(this@InspectItemDetailsActivity, detail_imgs, Urls.BaseImg + Imgs)
                            }
                            else -> {
                                // On a non-200 answer Imgs keeps its previous value.
                                toast(body.getString("messsage"))
                            }
                        }
                    }

                    override fun onFailure(call: Call<JSONObject>, t: Throwable) {
                        Log.e("获取学习天地文章类别", "@@11=" + t)
                    }
                })
    }


    /**
     * 当前位置回调
     */
    override fun onLocationChanged(tencentLocation: TencentLocation, error: Int, reason: String?) {
        // Fixes with errors, or fixes that arrive before activate has stored the listener, are
        // dropped, and position keeps its last address.
        if (error == TencentLocation.ERROR_OK && locationChangedListener != null) {
            // The map listener takes an Android Location, so provider, latitude, longitude and
            // accuracy are copied over.
            val location = Location(tencentLocation.getProvider())
            location.setLatitude(tencentLocation.getLatitude())
            location.setLongitude(tencentLocation.getLongitude())
            location.setAccuracy(tencentLocation.getAccuracy())
            // 设置位置
            locationChangedListener?.onLocationChanged(location)
            Log.e("onLocationChanged", "location=" + tencentLocation.getAddress())
            // This address is what the confirm click submits as the search position.
            position.text = tencentLocation.getAddress()

        }
    }


    override fun onStart() {
        super.onStart()
        // The map view needs each activity lifecycle event forwarded to it so that it renders and
        // releases resources in step with the screen.
        iidmapview.onStart()
    }

    override fun onResume() {
        super.onResume()
        iidmapview.onResume()
    }

    override fun onPause() {
        super.onPause()
        iidmapview.onPause()
    }

    override fun onStop() {
        super.onStop()
        iidmapview.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        iidmapview.onDestroy()
        // Removing this listener stops the periodic requests that activate started.
        if (locationManager != null) {
            locationManager!!.removeUpdates(this)
        }
    }

    override fun onRestart() {
        super.onRestart()
        iidmapview.onRestart()
    }

    /**
     * 定位状态回调
     */
    override fun onStatusUpdate(name: String?, status: Int, desc: String?) {
    }


    /**
     * 激活定位
     */
    override fun activate(onLocationChangedListener: LocationSource.OnLocationChangedListener) {
        locationChangedListener = onLocationChangedListener
        // Updates are delivered on the calling thread's looper, so onLocationChanged can write to
        // views directly.
        val error = locationManager!!.requestLocationUpdates(
                locationRequest, this, Looper.myLooper())
        // Only codes 1, 2 and 3 produce a message; any other return value shows nothing.
        when (error) {
            1 -> Toast.makeText(this, "设备缺少使用腾讯定位服务需要的基本条件",
                    Toast.LENGTH_SHORT).show()
            2 -> Toast.makeText(this, "manifest 中配置的 key 不正确",
                    Toast.LENGTH_SHORT).show()
            3 -> Toast.makeText(this, "自动加载libtencentloc.so失败",
                    Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * 停止定位
     */
    override fun deactivate() {
    }


}
