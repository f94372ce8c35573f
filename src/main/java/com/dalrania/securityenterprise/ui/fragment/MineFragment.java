/*
 * Shows the stored user's name and round head image each time the tab is created or shown again,
 * and opens one of five screens from the menu rows. The name comes from the local database and the
 * image address from preferences, so a value saved elsewhere appears on the next show without a
 * network call.
 */
package com.dalrania.securityenterprise.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalrania.base.control.Glides;
import com.dalrania.securityenterprise.R;
import com.dalrania.securityenterprise.base.BaseFragment;
import com.dalrania.securityenterprise.greendao.DBManager;
import com.dalrania.securityenterprise.model.UserBean;
import com.dalrania.securityenterprise.utils.PreferencesManager;
import com.dalrania.securityenterprise.utils.UrlUtil;
import com.jaldatec.medical.center.SettingActivity;
import com.jaldatec.medical.center.activity.AccountSecurityActivity;
import com.jaldatec.medical.center.activity.AddressManagementActivity;
import com.jaldatec.medical.center.activity.FeedbackActivity;
import com.jaldatec.medical.center.activity.IntegralMallActivity;

/**
 * The "mine" tab: the logged-in user's name and head image, and the personal-centre screens.
 */
public class MineFragment extends BaseFragment {
    @BindView(R.id.mine_head)
    ImageView mineHead;
    @BindView(R.id.mine_name)
    TextView mineName;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        showUser();
    }

    /**
     * Tabs switched by show and hide never run onInitView again, so this refresh is what picks up
     * a new name or head image.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            showUser();
        }
    }

    /**
     * The stored user's name and the head image the main tabs' profile request saved ("headurl").
     */
    private void showUser() {
        UserBean user = DBManager.getUserBean();
        // With no stored user the name is left empty instead of failing.
        mineName.setText(user == null ? "" : user.getUserName());
        // The stored "headurl" value, an empty string when none was saved, goes through
        // UrlUtil.isAll before it is loaded into mineHead.
        Glides.getInstance().loadCircle(mContext, UrlUtil.isAll(PreferencesManager.getInstance().getString("headurl", "")), mineHead, R.drawable.touxiang);
    }

    @OnClick({R.id.mine_security, R.id.mine_mall, R.id.mine_address, R.id.mine_feedback, R.id.mine_setting})
    public void onViewClicked(View view) {
        Class<?> target;
        switch (view.getId()) {
            case R.id.mine_security:
                target = AccountSecurityActivity.class;
                break;
            case R.id.mine_mall:
                target = IntegralMallActivity.class;
                break;
            case R.id.mine_address:
                target = AddressManagementActivity.class;
                break;
            case R.id.mine_feedback:
                target = FeedbackActivity.class;
                break;
            // Only the five ids in the annotation can reach this switch, so default stands for
            // mine_setting.
            default:
                target = SettingActivity.class;
                break;
        }
        startActivity(new Intent(mContext, target));
    }
}
