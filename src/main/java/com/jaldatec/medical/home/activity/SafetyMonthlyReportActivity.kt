/*
 * Shows a report page in a WebView whose address comes from the server. On start it sends a signed
 * request with the school id. A 200 reply loads Urls.BaseImg plus the returned data path into the
 * WebView set up in initViews. Any other code shows the reply's message as a toast.
 */
package com.jaldatec.medical.home.activity

import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebViewClient

import com.alibaba.fastjson.JSONObject
import com.jaldatec.medical.R
import com.jaldatec.medical.RetrofitHttps.GetDataFromServer
import com.jaldatec.medical.RetrofitHttps.Urls
import com.jaldatec.medical.Utils.SignUtils
import com.jaldatec.medical.Utils.StringUtil
import com.jaldatec.medical.base.BaseActivity

import java.util.TreeMap

import kotlinx.android.synthetic.main.activity_safety_monthly_report.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SafetyMonthlyReportActivity : BaseActivity() {

    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_safety_monthly_report)
        setStatusBarBlack()
        // Starts the network request as soon as the layout is set; the reply arrives later on the
        // callback, and only then is webview touched.
        examine()

    }

    fun Back(v: View) {
        finish()
    }


    override fun initViews() {
        val settings = webview.getSettings()

        // 让 WebView 能够使用 JavaScript脚本
        settings.javaScriptEnabled = true
        webview.webViewClient = WebViewClient()


        //设置WebView是否支持viewport
        settings.useWideViewPort = true
        //设置布局, 让内容匹配屏幕的宽度
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN

        //设置WebView是否使用预览模式加载界面。
        settings.loadWithOverviewMode = true

        //设置文字缩放比例
        settings.textZoom = 250

    }

    private fun examine() {
        Log.e("的是非得失", "setprofile22:")
        var userInfor = com.jaldatec.medical.Utils.GreenDaoUtils.userInfor()
        // Seconds since the epoch, passed to both SignUtils.sign and the service call.
        var times = (System.currentTimeMillis() / 1000).toInt()
        val map = TreeMap<String, String>()
        map["schoolId"] = userInfor.schoolId.toString() + ""
        // The TreeMap keeps the parameters sorted by key, and the same map is both signed and
        // sent.
        val sig = SignUtils.sign(map, "", "" + times)
        GetDataFromServer.getInstance(this).service.examine(sig, userInfor.token, userInfor.userId.toString() + "", times.toString() + "", map).enqueue(object : Callback<JSONObject> {
            override fun onResponse(call: Call<JSONObject>, response: Response<JSONObject>) {
                // A reply without a parsed body is dropped with no message to the user.
                val body = response.body() ?: return
                Log.e("examineexamine", "@@11=" + body.toString())
                val code = body.getInteger("code")
                when (code) {
                    200 -> {
                        webview.loadUrl(Urls.BaseImg + body.getString("data"))
                        Log.e("examineexamine", "@@222=" + body.getString("data"))
                    }
                    else -> {
                        StringUtil.toast(body.getString("messsage"))
                    }
                }
            }

            // Network failures are only logged; nothing is shown to the user.
            override fun onFailure(call: Call<JSONObject>, t: Throwable) {
                Log.e("PatrolRecord", "@@22=" + t.message
                )
            }
        })
    }

    override fun ReinitViews() {
    }

    override fun initData() {
    }
}
