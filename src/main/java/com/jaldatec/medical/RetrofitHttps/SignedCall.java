package com.jaldatec.medical.RetrofitHttps;

import android.content.Context;
import android.widget.Toast;

import androidx.core.util.Consumer;

import com.alibaba.fastjson.JSONObject;
import com.jaldatec.medical.Utils.GreenDaoUtils;
import com.jaldatec.medical.Utils.SignUtils;
import com.dalrania.securityenterprise.model.UserBean;

import java.util.TreeMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends a request of GetDataFromServerInterface signed as the logged-in user (sign, token, userId,
 * timestamp headers).
 */
public class SignedCall {

    public interface Api {
        Call<JSONObject> call(String sign, String token, String userId, String timestamp, TreeMap<String, String> map);
    }

    public static GetDataFromServerInterface service() {
        return GetDataFromServer.getInstance(null).getService();
    }

    /** The map with the user's schoolId. */
    public static TreeMap<String, String> school() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("schoolId", "" + GreenDaoUtils.userInfor().getSchoolId());
        return map;
    }

    /** The map with the user's schoolId and userId. */
    public static TreeMap<String, String> schoolUser() {
        TreeMap<String, String> map = school();
        map.put("userId", "" + GreenDaoUtils.userInfor().getUserId());
        return map;
    }

    /** A 200 answer goes to ok; any other shows the server's message; a failed call shows "请检查网络设置". */
    public static void send(Context context, Api api, TreeMap<String, String> map, Consumer<JSONObject> ok) {
        send(context, api, map, null, ok);
    }

    /** As above, but fail runs after an empty or refused answer and, instead of the toast, after a failed call. */
    public static void send(Context context, Api api, TreeMap<String, String> map, Runnable fail, Consumer<JSONObject> ok) {
        UserBean user = GreenDaoUtils.userInfor();
        String time = "" + System.currentTimeMillis() / 1000;
        api.call(SignUtils.sign(map, "", time), user.getToken(), "" + user.getUserId(), time, map).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                JSONObject body = response.body();
                if (body != null && body.getIntValue("code") == 200) {
                    ok.accept(body);
                    return;
                }
                if (body != null) {
                    Toast.makeText(context, body.getString("messsage"), Toast.LENGTH_SHORT).show();
                }
                if (fail != null) {
                    fail.run();
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                if (fail != null) {
                    fail.run();
                } else {
                    Toast.makeText(context, "请检查网络设置", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
