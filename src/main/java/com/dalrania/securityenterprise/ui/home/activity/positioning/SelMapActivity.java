/*
 * Shows a menu of entries and opens the matching screen when one is tapped. room_ll leads to
 * PatrolListActivity and post_lat_ll to PostLatLngActivity, both through UiManager.switcher, while
 * back_iv finishes the activity.
 */
package com.dalrania.securityenterprise.ui.home.activity.positioning;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalrania.base.manager.UiManager;
import com.dalrania.securityenterprise.R;
import com.dalrania.securityenterprise.base.BaseActivity;

import java.util.Map;

/**
 * 标题:地图选址
 */
public class SelMapActivity extends BaseActivity {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.send_iv)
    ImageView sendIv;
    @BindView(R.id.post_lat_ll)
    LinearLayout postLatLl;
    @BindView(R.id.room_ll)
    LinearLayout roomLl;
    @BindView(R.id.out_ll)
    LinearLayout outLl;
    Map map;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_selmap;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    protected void onInitView() {
        super.onInitView();
    }

    /**
     * The ids listed here get listeners in SelMapActivity_ViewBinding, which routes each tap to
     * this method.
     */
    @OnClick({R.id.back_iv, R.id.send_iv, R.id.post_lat_ll, R.id.room_ll, R.id.out_ll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.room_ll:
                // UiManager.switcher is given the current context and the class of the screen to
                // open.
                UiManager.switcher(mContext, PatrolListActivity.class);
                break;
            case R.id.post_lat_ll:
                UiManager.switcher(mContext, PostLatLngActivity.class);
                break;
        }
    }
}
