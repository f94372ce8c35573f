/*
 * Shows one hidden-danger report and offers the single workflow step that its status leaves to the
 * current user, if any. onInitView reads the report from whichever extra is present and fills the
 * text, image, video and flow list. It then wires the action button to a signed send call. Status
 * 0 fetches processors and lets assign pick one, while statuses 1 and 2 submit the typed remark
 * through treatment or acceptance. Every successful step ends in done, which notifies the lists
 * and closes the screen. bean and user are set once in onInitView and read by all later callbacks.
 */
package com.dalrania.securityenterprise.ui.home.activity.hiddentrouble;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dalrania.base.control.Glides;
import com.dalrania.securityenterprise.R;
import com.dalrania.securityenterprise.base.BaseActivity;
import com.dalrania.securityenterprise.ui.home.adapter.HiddenWaterAdapter;
import com.dalrania.securityenterprise.ui.home.mode.HiddenBean;
import com.dalrania.securityenterprise.utils.DataFormatUtil;
import com.dalrania.securityenterprise.utils.UrlUtil;
import com.jaldatec.medical.EvenBus.Evenrefresh;
import com.jaldatec.medical.Utils.GreenDaoUtils;
import com.jaldatec.medical.Utils.SeePhotoViewUtil;
import com.jaldatec.medical.activity.VideoViewActivity;
import com.dalrania.securityenterprise.model.UserBean;
import com.jaldatec.medical.home.adapter.HidWaterAdapter;

import org.greenrobot.eventbus.EventBus;

import static com.jaldatec.medical.RetrofitHttps.SignedCall.school;
import static com.jaldatec.medical.RetrofitHttps.SignedCall.send;
import static com.jaldatec.medical.RetrofitHttps.SignedCall.service;

import java.util.ArrayList;
import java.util.TreeMap;

import cc.shinichi.library.bean.ImageInfo;

/**
 * One hidden-danger report (extra "data" from the security lists, "detail" from the medical ones):
 * its text, photo, video and flow, and the step its status leaves to the current user: the person
 * responsible (p3) assigns a new report to a processor and accepts a handled one, the processor
 * (p2) handles an assigned one. A done step reloads the lists and closes the screen.
 */
public class HiddenDetailActivity extends BaseActivity {
    /**
     * Indexed by hiddenDangerStatus, so labels 0 through 4 match statuses 0 through 4; any other
     * value shows an empty label.
     */
    private static final String[] STATUS = {"已上报,待指派", "已指派,待处理", "已处理,待验收", "已撤销", "已验收"};
    private HiddenBean bean;
    private UserBean user;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_hidden_detail;
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        user = GreenDaoUtils.userInfor();
        // The mere presence of "detail" selects medical mode, which also decides the flow adapter
        // below.
        boolean medical = getIntent().hasExtra("detail");
        bean = (HiddenBean) getIntent().getSerializableExtra(medical ? "detail" : "data");
        findViewById(R.id.back_iv).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.titles)).setText("上报人：" + bean.getP1UserName());
        // Read once and used both for the status label and for choosing the action.
        int status = bean.getHiddenDangerStatus();
        ((TextView) findViewById(R.id.un_status)).setText(status >= 0 && status < STATUS.length ? STATUS[status] : "");
        ((TextView) findViewById(R.id.times)).setText(DataFormatUtil.times(bean.getAddtime() + "", "yyyy-MM-dd HH:mm:ss"));
        ((TextView) findViewById(R.id.un_class)).setText(bean.getHiddenDangerClassifyName());
        ((TextView) findViewById(R.id.un_content)).setText(bean.getHiddenDangerDescribe());
        ImageView image = findViewById(R.id.un_img);
        // A report without a photo hides the image view, and no viewer is wired.
        if (TextUtils.isEmpty(bean.getHiddenDangerImgUrl())) {
            image.setVisibility(View.GONE);
        } else {
            // The same resolved url serves as thumbnail and original, so the viewer opens a
            // one-image list at index 0.
            String url = UrlUtil.isAll(bean.getHiddenDangerImgUrl());
            Glides.getInstance().load(mContext, url, image);
            image.setOnClickListener(v -> {
                ImageInfo info = new ImageInfo();
                info.setOriginUrl(url);
                info.setThumbnailUrl(url);
                ArrayList<ImageInfo> list = new ArrayList<>();
                list.add(info);
                SeePhotoViewUtil.INSTANCE.toPhotoView(mContext, list, 0);
            });
        }
        View video = findViewById(R.id.hidden_video);
        // The video entry is shown only when a video url exists.
        video.setVisibility(TextUtils.isEmpty(bean.getHiddenDangerVideoUrl()) ? View.GONE : View.VISIBLE);
        video.setOnClickListener(v -> startActivity(new Intent(mContext, VideoViewActivity.class).putExtra("Urls", bean.getHiddenDangerVideoUrl())));
        RecyclerView flow = findViewById(R.id.recyclerview);
        flow.setLayoutManager(new LinearLayoutManager(mContext));
        flow.setAdapter(medical ? new HidWaterAdapter(R.layout.item_hid_water, bean.getThiddenDangerList())
                : new HiddenWaterAdapter(mContext, bean.getThiddenDangerList()));

        // The id is made text so it can be compared with the report's user ids. Calling equals on
        // it means a missing id on the report simply fails the match.
        String me = "" + user.getUserId();
        TextView action = findViewById(R.id.hidden_action);
        // Example: status 0 with the user as P3 shows the assign button, and the same user at
        // status 2 gets the accept button instead.
        if (status == 0 && me.equals(bean.getP3UserId())) {
            action.setText("指派");
            // The school parameters go to processorDanger, and the reply is handed to assign to
            // build the picker.
            action.setOnClickListener(v -> send(this, service()::processorDanger, school(), this::assign));
        } else if (status == 1 && me.equals(bean.getP2UserId())) {
            action.setText("处理");
            action.setOnClickListener(v -> send(this, service()::treatment, step(), this::done));
        } else if (status == 2 && me.equals(bean.getP3UserId())) {
            action.setText("验收");
            action.setOnClickListener(v -> send(this, service()::acceptance, step(), this::done));
        } else {
            action.setVisibility(View.GONE);
            findViewById(R.id.hidden_remark).setVisibility(View.GONE);
        }
    }

    /** Offers the processors; the one picked gets the report. */
    private void assign(JSONObject body) {
        // The dialog index selects from this same array, so each displayed name stays paired with
        // its userId.
        JSONArray people = body.getJSONArray("data");
        new AlertDialog.Builder(mContext).setTitle("指派给").setItems(names(people, "userName"), (dialog, which) -> {
            // step() runs when the item is picked, so it carries the remark as typed at that
            // moment.
            TreeMap<String, String> map = step();
            map.put("p2UserId", people.getJSONObject(which).getString("userId"));
            send(this, service()::assignment, map, this::done);
        }).show();
    }

    private void done(JSONObject body) {
        showMessage(body.getString("messsage"));
        // Posts the status the report had before this step, the value that was read when the
        // screen opened.
        EventBus.getDefault().post(new Evenrefresh(bean.getHiddenDangerStatus(), 0));
        // The same refresh also goes through RxManager to its "refreshHidden" subscribers.
        mRxManager.post("refreshHidden", "");
        finish();
    }

    /**
     * Package-private so the report form can reuse it. A null list yields an empty array, and a
     * missing key gives a null entry.
     */
    static String[] names(JSONArray list, String key) {
        String[] names = new String[list == null ? 0 : list.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = list.getJSONObject(i).getString(key);
        }
        return names;
    }

    /** Parameters of a step on this report: its id and the remark typed. */
    private TreeMap<String, String> step() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("hiddenDangerId", "" + bean.getHiddenDangerId());
        // The remark is trimmed and may be empty; no step checks it.
        map.put("runningWaterRemark", ((EditText) findViewById(R.id.hidden_remark)).getText().toString().trim());
        return map;
    }
}
