/*
 * Wires two buttons. One asks the server to send a code to the typed phone; the other sends the
 * phone, the code and the new password to reset the password. Both requests go through the shared
 * Retrofit service from GetDataFromServer and report back through one callback factory. That
 * callback shows a message and closes the screen only after a successful reset. Inputs are trimmed
 * and checked for emptiness before any request; their format is not checked.
 */
package com.dalrania.securityenterprise.ui.login;

import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.dalrania.base.util.StringUtil;
import com.dalrania.securityenterprise.R;
import com.dalrania.securityenterprise.base.BaseActivity;
import com.dalrania.securityenterprise.weight.MyTitleView;
import com.jaldatec.medical.RetrofitHttps.GetDataFromServer;
import com.jaldatec.medical.Utils.SignUtils;

import java.util.TreeMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Forgotten password: a verification code is sent to the phone (getcode), then the phone, the
 * code and the new password reset the password (password, unsigned).
 */
public class ForgetPasswordActivity extends BaseActivity {
    /**
     * Assigned in onInitView before the click listeners are set, so the handlers always find these
     * fields filled.
     */
    private EditText forgetPhone;
    private EditText forgetCode;
    private EditText forgetPswd;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        MyTitleView topTitle = findViewById(R.id.top_title);
        topTitle.setTitle("忘记密码");
        topTitle.setBgColor(2, this);
        topTitle.setLeftBackGround(R.drawable.back_black);
        // The back arrow finishes the screen without sending anything.
        topTitle.setLeftBtnListener(this::finish);
        forgetPhone = findViewById(R.id.forget_phone);
        forgetCode = findViewById(R.id.forget_code);
        forgetPswd = findViewById(R.id.forget_pswd);
        findViewById(R.id.forget_getcode).setOnClickListener(v -> getCode());
        findViewById(R.id.forget_sure).setOnClickListener(v -> resetPassword());
    }

    private void getCode() {
        String phone = forgetPhone.getText().toString().trim();
        if (StringUtil.isNullOrEmpty(phone)) {
            showMessage("手机号不能为空");
            return;
        }
        // A TreeMap keeps its keys sorted, so the parameters reach the signing and the request in
        // a fixed order.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("userPhone", phone);
        // Seconds since the epoch as text, from milliseconds divided by 1000: 12,345 ms gives
        // "12". The same value goes into the signature and into the request, so both must use this
        // one variable.
        String time = "" + System.currentTimeMillis() / 1000;
        GetDataFromServer.getInstance(mContext).getService()
                .getcode(SignUtils.sign(map, "", time), "", "", time, map)
                .enqueue(reply("验证码已发送", false));
    }

    private void resetPassword() {
        String phone = forgetPhone.getText().toString().trim();
        String code = forgetCode.getText().toString().trim();
        String pswd = forgetPswd.getText().toString().trim();
        // Checks run in field order and stop at the first empty field, so only one message shows
        // per tap.
        if (StringUtil.isNullOrEmpty(phone)) {
            showMessage("手机号不能为空");
        } else if (StringUtil.isNullOrEmpty(code)) {
            showMessage("验证码不能为空");
        } else if (StringUtil.isNullOrEmpty(pswd)) {
            showMessage("密码不能为空");
        } else {
            TreeMap<String, String> map = new TreeMap<>();
            map.put("userPhone", phone);
            map.put("code", code);
            map.put("userPwd", pswd);
            // Passes true, so the screen closes once the reset succeeds.
            GetDataFromServer.getInstance(mContext).getService().password(map).enqueue(reply("密码重置成功", true));
        }
    }

    /**
     * Shows the outcome: the given text on code 200 (then closes if asked), else the server's
     * message.
     */
    private Callback<JSONObject> reply(String done, boolean close) {
        return new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // Retrofit gives a null body for a non-2xx answer or an empty one, and this is
                // reported the same way as a network error.
                JSONObject body = response.body();
                if (body == null) {
                    showMessage("请检查网络设置");
                } else if (body.getIntValue("code") == 200) {
                    showMessage(done);
                    if (close) {
                        finish();
                    }
                } else {
                    showMessage(body.getString("messsage"));
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                // Transport failures such as no connection or a timeout land here and get the same
                // message as an empty body.
                showMessage("请检查网络设置");
            }
        };
    }
}
