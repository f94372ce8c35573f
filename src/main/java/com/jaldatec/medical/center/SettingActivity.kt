/*
 * Shows the installed app version and links to account security and to a bundled privacy page. On
 * request it asks the server for the latest Android version and offers an update when that
 * differs. The public getVersion(View) runs the private getVersion, which reads the installed
 * versionName and the stored user's token and id. It then sends a signed, timestamped request and
 * handles the reply asynchronously in a Retrofit callback. The callback is the only place
 * updateManager is assigned, so it stays null until a differing version arrives.
 */
package com.jaldatec.medical.center

import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.jaldatec.medical.R
import com.jaldatec.medical.RetrofitHttps.GetDataFromServer
import com.jaldatec.medical.RetrofitHttps.GetDataFromServerInterface
import com.jaldatec.medical.Utils.GreenDaoUtils
import com.jaldatec.medical.Utils.PackageUtils
import com.jaldatec.medical.Utils.SignUtils
import com.dalrania.securityenterprise.utils.UpdateManager
import com.dalrania.securityenterprise.ui.common.WebviewUrlsActivity
import com.jaldatec.medical.base.BaseActivity
import com.dalrania.securityenterprise.model.UserBean
import com.jaldatec.medical.center.activity.AccountSecurityActivity
import com.dalrania.securityenterprise.model.VersionBean

import java.util.TreeMap

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SettingActivity: BaseActivity() {
    /**
     * Holds the UpdateManager built for the last differing server version, so it lives as long as
     * the activity.
     */
    private var updateManager: UpdateManager? = null

    override fun initData() {

    }

    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_setting)
        setStatusBarBlack()
    }

    override fun initViews() {
        var version: TextView = findViewById(R.id.version)
        // Concatenating with an empty string turns the result into a String for setText.
        version.setText("" + PackageUtils.getVersionName(this))

        var anquan: LinearLayout = findViewById(R.id.set_anquan)
        anquan.setOnClickListener {
            startActivity(Intent(this, AccountSecurityActivity::class.java))
        }
        var privacy: LinearLayout = findViewById(R.id.set_pryvacy)
        privacy.setOnClickListener {
            // Opens the in-app web view on a page shipped in the APK's assets folder, with a fixed
            // title passed under the "title" extra.
            var i: Intent = Intent(this, WebviewUrlsActivity::class.java)
            i.putExtra("title", "隐私政策与用户协议")
            i.putExtra("url", "file:///android_asset/app.html")
            startActivity(i)
        }
    }

    override fun ReinitViews() {

    }

    /**
     * The single View parameter fits the signature Android needs for an onClick handler declared
     * in a layout.
     */
    fun Back(v: View){
        this.finish()
    }

    private fun getVersion(){
        // Looks up this app's own package info with flags 0 to read the installed versionName that
        // the server version is compared against.
        var packageName = getPackageName();
        var packageManager: PackageManager=getPackageManager()
        var packageInfo: PackageInfo?=null
        try {
            packageInfo=packageManager.getPackageInfo(packageName,0)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        var version = packageInfo!!.versionName

        // The stored user supplies the token and userId that go with the request.
        val infor: UserBean = GreenDaoUtils.userInfor()

        // Seconds since the epoch, truncated to Int, so 1,234,567,890 ms becomes 1,234,567.
        val times = (System.currentTimeMillis() / 1000).toInt()
        // The TreeMap keeps keys sorted, and this same map is both signed and sent, so the
        // signature covers exactly the sent parameters.
        val params = TreeMap<String, String>()
        params.put("versionType", "0")
        // The same timestamp string is passed to the request below, so the signed time and the
        // sent time match.
        val sign = SignUtils.sign(params, "", "" + times)

        var service: GetDataFromServerInterface = GetDataFromServer.getInstance(this).getService()
        var call: Call<JSONObject> = service.getVersion(sign, infor.token, "" + infor.userId, "" + times, params)
        call.enqueue(object :Callback<JSONObject>{
            override fun onResponse(call: Call<JSONObject>, response: Response<JSONObject>) {
                // Retrofit gives a null body for unsuccessful HTTP responses, so those end here
                // without logging.
                if (response.body() == null) {
                    return;
                }
                Log.e("getVersion", "@@11=" + response.body().toString());
                if (response.body()!!.getInteger("code") != null
                    && response.body()!!.getInteger("code") == 200
                ) {

                    // Installed "1.2.0" against server " 1.2.1 " trims to "1.2.1", which differs
                    // and offers an update. Any difference counts, not only a newer number.
                    var bean: VersionBean = JSON.parseObject(response.body().toString(), VersionBean::class.java);
                    // Only offer an update when the server version differs from the installed one
                    if (version != bean.data.versionNumber.trim()) {
                        // Gets the download path from the response plus this package name.
                        // checkUpdateInfo then presents the server's version notes.
                        updateManager = UpdateManager(this@SettingActivity, bean.data.androidPackagePath, packageName, "1", this@SettingActivity);
                        if (updateManager != null) {
                            updateManager!!.checkUpdateInfo(bean.data.versionAndNewContent)
                        }
                    }

                } else if (response.body()!!.getInteger("code") != null
                    && response.body()!!.getInteger("code") == -1
                ) {
                    Log.e("getVersion", "@@100=");
                }

            }

            // Network or parsing failures are only logged, and the user sees nothing.
            override fun onFailure(call: Call<JSONObject>, t: Throwable) {
                Log.e("getVersion", "@@22=" + t.message);
            }
        })
    }

    /**
     * Public View overload so a layout click can start the version check.
     */
    public fun getVersion(view: View){
        getVersion()
    }

}
