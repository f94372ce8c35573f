/*
 * Shows one targeted patrol task and lets the user submit an inspection note for it. onInitView
 * reads the task bean ("data"), target id, coordinate text and type from the intent. It fills in
 * the content, place and time range, and sets the status badge and which controls can be used.
 * Submitting requires a non-empty note; addTask then posts it with request code 2163. On success,
 * handleMsg broadcasts "refreshXuncha" so listening screens can reload, and closes.
 */
package com.dalrania.securityenterprise.ui.home.activity.positioning;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.dalrania.base.util.StringUtil;
import com.dalrania.securityenterprise.R;
import com.dalrania.securityenterprise.api.UserApi;
import com.dalrania.securityenterprise.base.BaseActivity;
import com.dalrania.securityenterprise.model.NewsResponse;
import com.dalrania.securityenterprise.ui.home.activity.positioning.modee.XunchaTaskBean;
import com.dalrania.securityenterprise.utils.DataFormatUtil;
import com.dalrania.securityenterprise.utils.UserUtil;

import java.util.HashMap;
import java.util.Map;

public class DingweiDetailActivity2 extends BaseActivity {
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.titles)
    TextView titles;
    @BindView(R.id.names)
    TextView names;
    @BindView(R.id.detail_saoma)
    TextView detailSaoma;
    @BindView(R.id.content_tv)
    TextView contentTv;
    @BindView(R.id.address_tv)
    TextView addressTv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.xuncha_beizhu_tv)
    TextView xunchaBeizhuTv;
    @BindView(R.id.patrolNote)
    EditText patrolNote;
    @BindView(R.id.detail_imgs)
    ImageView detailImgs;
    @BindView(R.id.detail_img)
    RelativeLayout detailImg;
    @BindView(R.id.detail_sure)
    TextView detailSure;

    private XunchaTaskBean taskBean;
    private String id;
    /**
     * Coordinate text taken unchanged from the intent and sent as latitudeLongitude; it is never
     * parsed here.
     */
    private String latlng;
    private int type;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_dingwei_detail2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        taskBean = (XunchaTaskBean) getIntent().getSerializableExtra("data");
        id = getIntent().getStringExtra("id");
        latlng = getIntent().getStringExtra("latlng");
        type = getIntent().getIntExtra("type", 0);
        // Without a task bean, the fields keep their layout defaults and the submit button stays
        // as laid out.
        if (taskBean != null) {
            contentTv.setText(StringUtil.isNullOrEmpty(taskBean.getTargetedContent()) ? "" : taskBean.getTargetedContent());
            addressTv.setText(StringUtil.isNullOrEmpty(taskBean.getPlaceName()) ? "" : taskBean.getPlaceName());
            // The time range is shown as start, then "至", then end, each formatted by
            // DataFormatUtil.
            timeTv.setText(DataFormatUtil.getDateJJToString(taskBean.getStartTime()) + "至" + DataFormatUtil.getDateJJToString(taskBean.getEndTime()));
            // Status 0 leaves submitting open. Statuses 1 and 2 hide the submit button and lock
            // the note, and only 1 shows the saved note. Any other value leaves the controls
            // untouched.
            switch (taskBean.getSupervisorsStatus()) {
                case 0://待巡查
                    detailSaoma.setText("待巡查");
                    detailSaoma.setTextColor(getResources().getColor(R.color.home_blue));
                    detailSure.setVisibility(View.VISIBLE);
                    break;
                case 1://已巡查
                    detailSaoma.setText("已巡查");
                    detailSaoma.setTextColor(getResources().getColor(R.color.home_green));
                    detailSure.setVisibility(View.GONE);
                    patrolNote.setEnabled(false);
                    patrolNote.setText(StringUtil.isNullOrEmpty(taskBean.getInspectionNotes()) ? "" : taskBean.getInspectionNotes());

                    break;
                case 2://已过期
                    detailSaoma.setText("已过期");
                    detailSaoma.setTextColor(getResources().getColor(R.color.home_yellow));
                    detailSure.setVisibility(View.GONE);
                    patrolNote.setEnabled(false);
                    break;
            }
        }
    }

    @OnClick({R.id.back_iv, R.id.detail_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.detail_sure:

                // The note is trimmed before the check, so whitespace alone counts as empty.
                if (StringUtil.isNullOrEmpty(patrolNote.getText().toString().trim())) {
                    showMessage("请输入巡查备注");
                    return;
                }

                addTask();
                break;
            case R.id.back_iv:
                finish();
                break;
        }
    }

    /**
     * Sends the target id, user id, coordinates, trimmed note and the task's recordId as one
     * fastjson object. It relies on taskBean being set, since it reads getRecordId.
     */
    private void addTask() {
        Map<String, Object> map = new HashMap<>();
        map.put("targetingId", id);
        map.put("userId", UserUtil.getUserId());
        map.put("latitudeLongitude", latlng);
        map.put("inspectionNotes", patrolNote.getText().toString().trim());
        map.put("recordId", taskBean.getRecordId());
        String postInfo = JSON.toJSONString(map);
        UserApi.postMethod(handler, mContext, 2163, 2163, postInfo,
                "/patrol/api/add/patrol/record", ((BaseActivity) mContext));
    }

    @Override
    protected void handleMsg(Message msg) {
        super.handleMsg(msg);
        switch (msg.what) {
            case 4002://请求成功
                hideProgress();
                NewsResponse response = (NewsResponse) msg.obj;
                // Only arg1 2163, the code addTask sent, triggers the success message, refresh
                // event and close.
                switch (msg.arg1) {
                    case 2163:
                        showMessage("提交成功");
                        mRxManager.post("refreshXuncha", "cg");
                        finish();
                        break;

                }
                break;
            // Error replies carry a NewsResponse whose message is shown; any cast or null-message
            // failure is caught and only logged.
            case 4001:
                hideProgress();
                if (msg.obj == null) break;
                try {
                    NewsResponse error = (NewsResponse) msg.obj;
                    showMessage(error.getMsg().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
