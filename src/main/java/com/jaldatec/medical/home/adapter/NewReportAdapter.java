/*
 * Binds each hidden-danger report to the reporter's name, the description, the formatted add time,
 * avatar, report image, sex and status label. It registers the reminder and detail views as child
 * clicks for the host's listener. Tapping the report image opens a one-image viewer. The reminder
 * request itself is sent from convert, throttled per item to once a minute, and userPush posts a
 * signed request naming the item's handler.
 */
package com.jaldatec.medical.home.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cc.shinichi.library.bean.ImageInfo;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldatec.medical.RetrofitHttps.GetDataFromServer;
import com.jaldatec.medical.RetrofitHttps.Urls;
import com.jaldatec.medical.Utils.GreenDaoUtils;
import com.jaldatec.medical.Utils.SeePhotoViewUtil;
import com.jaldatec.medical.Utils.SignUtils;
import com.jaldatec.medical.Utils.StringUtil;
import com.jaldatec.medical.Utils.TimeUtils;
import com.dalrania.securityenterprise.model.UserBean;
import com.dalrania.securityenterprise.ui.home.mode.HiddenBean;
import com.dalrania.securityenterprise.R;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * List of hidden-danger reports. Setting Ids to anything other than "-1" makes the next bind, the
 * row redrawn for it, try to send a reminder for its row.
 */
public class NewReportAdapter extends BaseQuickAdapter<HiddenBean, BaseViewHolder> {

    /**
     * Reminder flag; "-1" means none is pending. Only its comparison with "-1" is read, never its
     * other contents.
     */
    private String Ids = "-1";
    /**
     * When 0, each bound row hides its reminder button.
     */
    private int point = -1;

    public NewReportAdapter(int layoutResId, List<HiddenBean> data) {
        super(layoutResId, data);
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public void setIds(String ids) {
        Ids = ids;
    }

    public String getIds() {
        return Ids;
    }

    @Override
    protected void convert(BaseViewHolder helper, HiddenBean item) {

        helper
                .setText(R.id.titles, item.getP1UserName())
                .setText(com.jaldatec.medical.R.id.new_content, item.getHiddenDangerDescribe())
                .addOnClickListener(com.jaldatec.medical.R.id.tixing)
                .addOnClickListener(com.jaldatec.medical.R.id.un_detail)
                .setText(R.id.times, TimeUtils.times(item.getAddtime() + "", "yyyy-MM-dd HH:mm:ss"));

        ImageView img = helper.getView(com.jaldatec.medical.R.id.new_heardimg);
        // Image paths on the item are relative and are joined to Urls.BaseImg before loading.
        StringUtil.GlidCro((Activity) mContext, img, Urls.BaseImg + item.getHeadPortrait());

        ImageView hiddenDangerImg = helper.getView(com.jaldatec.medical.R.id.new_img);
        StringUtil.GlidCorner10((Activity) mContext, hiddenDangerImg, Urls.BaseImg + item.getHiddenDangerImgUrl(),
                false, false, false, false);
        hiddenDangerImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null or empty image path makes the tap do nothing.
                if (item.getHiddenDangerImgUrl() == null || "" == item.getHiddenDangerImgUrl() ||
                        TextUtils.isEmpty(item.getHiddenDangerImgUrl())) return;
                Log.e("getHiddenDanImgUrl", "@@11=" + item.getHiddenDangerImgUrl());
                ArrayList<ImageInfo> list = new ArrayList<>();
                ImageInfo image = new ImageInfo();
                image.setOriginUrl(Urls.BaseImg + item.getHiddenDangerImgUrl());
                image.setThumbnailUrl(Urls.BaseImg + item.getHiddenDangerImgUrl());
                list.add(image);
                SeePhotoViewUtil.INSTANCE.toPhotoView(mContext, list, 0);
            }
        });

        TextView jobs = helper.getView(com.jaldatec.medical.R.id.new_job);
        // Sex 0 and 1 set a label; any other value leaves the text view as it was, which on a
        // recycled row is the previous item's text.
        switch (item.getSex()) {
            case 0:
                jobs.setText("男");
                break;
            case 1:
                jobs.setText("女");
                break;

            default:
                break;
        }

        TextView status = helper.getView(com.jaldatec.medical.R.id.new_status);
        // Status 0 to 4 map to reported awaiting assignment, assigned awaiting handling, handled
        // awaiting acceptance, revoked and accepted. Other values leave the old text.
        switch (item.getHiddenDangerStatus()) {
            case 0:
                status.setText("已上报,待指派");
                break;
            case 1:
                status.setText("已指派,待处理");
                break;
            case 2:
                status.setText("已处理,待验收");
                break;
            case 3:
                status.setText("已撤销");
                break;
            case 4:
                status.setText("已验收");
                break;


            default:
                break;
        }

        if (!Ids.equals("-1")) {
            // Only the row redrawn for the reminder sends it; later binds do not.
            Ids = "-1";

            // Throttle example: last reminder at 1000 and now 1050 gives 50, so a toast asks to
            // retry after a minute. Now 1061 gives 61, over 60, so the time is stored and the
            // request sent. The time is stored before the request returns, so a failed request
            // still blocks for a minute.
            int now = (int) (System.currentTimeMillis() / 1000);

            if (now - item.getOnClictime() > 60) {


                item.setOnClictime(now);

                userPush(item);

            } else {

                Toast.makeText(mContext, "请一分钟后在次提醒", Toast.LENGTH_SHORT).show();
            }

        }
        TextView tixing = helper.getView(com.jaldatec.medical.R.id.tixing);
        if (point == 0) {
            tixing.setVisibility(View.GONE);
        }

    }

    /**
     * Sends the handler id (P3UserId) and the current user's name as the supervisor nickname,
     * signed with a timestamp in whole seconds. Only code 200 gives feedback, a confirmation
     * toast; other codes, empty bodies and failures show nothing.
     */
    private void userPush(HiddenBean item) {

        int ts = (int) (System.currentTimeMillis() / 1000);
        UserBean userInfor = GreenDaoUtils.userInfor();

        TreeMap<String, Object> params = new TreeMap<>();
        params.put("DisposeUserId", "" + item.getP3UserId());
        params.put("nicknameOfSupervisor", "" + userInfor.getUserName());

        String sign = SignUtils.sign(params, "", "" + ts);
        GetDataFromServer.getInstance(mContext)
                .getService()
                .userPush(sign, userInfor.getToken(), "" + userInfor.getUserId(), "" + ts, params).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (response.body() == null) {
                    return;
                }

                Log.e("登录", "@@11=" + response.body().toString());

                if (response.body().getInteger("code") == 200) {
                    Toast.makeText(mContext, "隐患管理已发出提醒", Toast.LENGTH_SHORT).show();
                }


            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                Log.e("登录", "@@22=" + t.getMessage());


            }
        });
    }
}
