/*
 * Loads one member's profile by id and fills the detail screen from the reply. onInitView picks
 * the id extra and posts it as userId to Urls.GET_INFO through UserApi, which is given this
 * activity's handler. handleMsg then renders the Message that comes back. what 4002 carries a
 * NewsResponse whose data is read as a user list, and 4001 carries a message to show.
 */
package com.dalrania.securityenterprise.ui.home.activity.structure;

import android.os.Message;
import android.widget.TextView;

import com.dalrania.base.control.Glides;
import com.dalrania.securityenterprise.R;
import com.dalrania.securityenterprise.api.UserApi;
import com.dalrania.securityenterprise.base.BaseActivity;
import com.dalrania.securityenterprise.model.NewsResponse;
import com.dalrania.securityenterprise.ui.home.mode.DepartmentUserBean;
import com.dalrania.securityenterprise.utils.JsonUtil;
import com.dalrania.securityenterprise.utils.UrlUtil;
import com.dalrania.securityenterprise.utils.Urls;

import java.util.List;
import java.util.TreeMap;

/**
 * A member's details from the organisation chart (extra "id", or "ids" from the medical chart):
 * avatar, name, positions and phone from the member's profile.
 */
public class StructureDetailActivity extends BaseActivity {

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_structure_detail;
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        findViewById(R.id.back_iv).setOnClickListener(v -> finish());
        // When both extras are present, "ids" wins.
        String id = getIntent().hasExtra("ids") ? getIntent().getStringExtra("ids") : getIntent().getStringExtra("id");
        TreeMap<String, String> map = new TreeMap<>();
        map.put("userId", id);
        // The reply comes back through handler into handleMsg rather than as a return value.
        UserApi.postMethod(handler, mContext, 2017, 2017, map, Urls.GET_INFO, this);
    }

    @Override
    protected void handleMsg(Message msg) {
        super.handleMsg(msg);
        if (msg.what == 4002) {
            List<DepartmentUserBean> users = JsonUtil.toList1(((NewsResponse) msg.obj).getDataObject(), DepartmentUserBean.class);
            // An empty or unparsable list leaves the screen blank.
            if (users == null || users.isEmpty()) {
                return;
            }
            // Only the first user of the list is shown.
            DepartmentUserBean user = users.get(0);
            ((TextView) findViewById(R.id.org_name)).setText(user.getUserName());
            ((TextView) findViewById(R.id.phone)).setText(user.getUserPhone());
            // Example: jobs titled A and B give "A,B"; jobs without a position list are skipped
            // and leave no empty slot.
            StringBuilder jobs = new StringBuilder();
            if (user.getMiddleJob() != null) {
                for (DepartmentUserBean.MiddleJobBean job : user.getMiddleJob()) {
                    if (job.getPositionList() != null) {
                        jobs.append(jobs.length() > 0 ? "," : "").append(job.getPositionList().getPositionTitle());
                    }
                }
            }
            ((TextView) findViewById(R.id.content)).setText(jobs);
            // The avatar path is resolved to a full url and loaded as a circle.
            Glides.getInstance().loadCircle(mContext, UrlUtil.isAll(user.getHeadPortrait()), findViewById(R.id.org_img), R.drawable.touxiang);
        } else if (msg.what == 4001 && msg.obj instanceof NewsResponse) {
            showMessage(((NewsResponse) msg.obj).getMsg());
        }
    }
}
