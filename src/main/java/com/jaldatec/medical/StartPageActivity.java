/*
 * Shows the splash screen: a Timer ticks once a second on a background thread and posts each tick
 * to the UI thread, where the skip button shows the count left until it reaches zero. At zero, or
 * when skip is tapped, jump_interface cancels the timer, opens TabsActivity if the stored isLogin
 * flag is set and LoginActivity if not, then finishes. initViews finds skip before scheduling,
 * since the first tick runs at once and writes to it.
 */
package com.jaldatec.medical;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import cn.jpush.android.api.JPushInterface;

import com.jaldatec.medical.Utils.GreenDaoUtils;
import com.jaldatec.medical.Utils.StatusBarUtil;
import com.jaldatec.medical.base.BaseLoginActivity;
import com.dalrania.securityenterprise.ui.TabsActivity;
import com.dalrania.securityenterprise.ui.login.LoginActivity;

import java.util.Timer;
import java.util.TimerTask;

import pl.droidsonroids.gif.GifImageView;

public class StartPageActivity extends BaseLoginActivity implements View.OnClickListener {

    private GifImageView page_iv;
    /**
     * Ticks at 0 s to 4 s show 5 down to 1, each then decrementing; the tick at 5 s finds 0 and
     * leaves.
     */
    private int count = 5;
    private Button skip;
    private Timer count_down=new Timer();
    /**
     * The task body runs off the main thread, so it touches skip and starts activities only
     * through runOnUiThread.
     */
    private TimerTask count_down_timertask=new TimerTask() {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(count!= 0){
                        skip.setText("跳过 "+count);
                        --count;
                    }else {
                        jump_interface();
                    }

                }
            });
        }
    };
    boolean isLogin;


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.skip_btn) {
            jump_interface();
        }
    }

    private void jump_interface() {
        // Stops the Timer from running further ticks once the next screen is chosen.
        count_down.cancel();
        if (isLogin){
            startActivity(new Intent(this, TabsActivity.class));
        }else {
            startActivity(new Intent(this, LoginActivity.class));
        }
        // Finishing removes the splash, so back from the next screen does not return here.
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false without calling super skips the Activity's default key handling, which
        // is where back starts closing a screen.
        return false;
    }

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_start_page);
        // A missing flag reads as false and leads to the login screen.
        SharedPreferences sharedPreferences=getSharedPreferences("dalrania",MODE_PRIVATE);
        isLogin=sharedPreferences.getBoolean("isLogin",false);
        // Applied only above API 19; older versions keep the default status bar.
        if (Build.VERSION.SDK_INT>19){//白色状态栏
            StatusBarUtil.setColorNoTranslucent(this,getResources().getColor(R.color.white));
            StatusBarUtil.setLightMode(this);
        }

        // The push alias follows isLogin() from the base class rather than the isLogin field read
        // above; a logged-in user's alias is the stored user's id as a String.
        if (isLogin()){
            JPushInterface.setAlias(this, 0,  ""+GreenDaoUtils.userInfor().getUserId());
        }else {
            JPushInterface.setAlias(this, 0, "");
        }
        page_iv = findViewById(R.id.page_iv);

    }

    @Override
    public void initViews() {
        skip = findViewById(R.id.skip_btn);
            skip.setOnClickListener(this);
        // Delay 0 and period 1000 ms make the first tick immediate, so skip must already be
        // assigned, as it is above.
        count_down.schedule(count_down_timertask,0,1000);
    }

    @Override
    public void ReinitViews() {

    }

    @Override
    public void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A splash closed before the countdown ends opens nothing later.
        count_down.cancel();
    }


}
