package com.jaldatec.medical.home.activity

import android.app.Activity
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jaldatec.medical.RetrofitHttps.GetDataFromServer
import com.jaldatec.medical.RetrofitHttps.GetDataFromServerInterface
import com.jaldatec.medical.Utils.GreenDaoUtils
import com.jaldatec.medical.Utils.SignUtils
import com.jaldatec.medical.Utils.StringUtil
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.TreeMap

/**
 * Sends one call of the M client with the four signed headers (sign over the sorted params, token,
 * userId, epoch seconds) and hands a code-200 answer to [ok]. Another code toasts its "messsage";
 * it, a failure or an empty body goes to [fail]. Both run on the main thread (Retrofit answers there
 * only on a device).
 */
internal fun Activity.signed(
    params: TreeMap<String, String>,
    call: GetDataFromServerInterface.(String, String, String, String) -> Call<JSONObject>,
    fail: () -> Unit = {},
    ok: (JSONObject) -> Unit
) {
    val user = GreenDaoUtils.userInfor()
    val time = (System.currentTimeMillis() / 1000).toString()
    GetDataFromServer.getInstance(this).service
        .call(SignUtils.sign(params, "", time), user.token, "${user.userId}", time)
        .enqueue(object : Callback<JSONObject> {
            override fun onResponse(c: Call<JSONObject>, response: Response<JSONObject>) = runOnUiThread {
                val body = response.body()
                if (body != null && body.getInteger("code") == 200) {
                    ok(body)
                } else {
                    body?.let { StringUtil.toast(it.getString("messsage")) }
                    fail()
                }
            }

            override fun onFailure(c: Call<JSONObject>, t: Throwable) = runOnUiThread(fail)
        })
}

/** Page 1 replaces the rows, later pages are appended. */
internal fun <T> BaseQuickAdapter<T, *>.showPage(page: Int, rows: List<T>?) {
    if (page > 1) addData(rows.orEmpty()) else setNewData(rows.orEmpty().toMutableList())
}
