/*
 * Binds HiddenBean rows into a BaseQuickAdapter list. Each convert call fills in the name,
 * description, time, two images and the text for the sex and status codes. It also registers the
 * tixing and un_detail views so the host can handle child clicks. Calling setIds with anything
 * other than "-1" arms a reminder. The next convert call disarms it and, if more than 60 seconds
 * have passed since that item's stored click time, calls userPush. userPush builds a sorted
 * parameter map, signs it and posts it through the shared Retrofit service.
 */
package com.jaldatec.medical.home.adapter;

import android.app.Activity;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldatec.medical.RetrofitHttps.GetDataFromServer;
import com.jaldatec.medical.RetrofitHttps.Urls;
import com.jaldatec.medical.Utils.GreenDaoUtils;
import com.jaldatec.medical.Utils.SignUtils;
import com.jaldatec.medical.Utils.StringUtil;
import com.jaldatec.medical.Utils.TimeUtils;
import com.dalrania.securityenterprise.model.UserBean;
import com.dalrania.securityenterprise.ui.home.mode.HiddenBean;
import com.dalrania.securityenterprise.R;

import java.util.List;
import java.util.TreeMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 基于BaseQuickAdapter数据源使用填充RecyclerView视图数据
 */

public class UntreatedAdapter extends BaseQuickAdapter<HiddenBean,BaseViewHolder> {


    /**
     * The sentinel "-1" means no reminder is pending. Any other value makes the next bound row run
     * the reminder check in convert.
     */
    private String Ids="-1";
    /**
     * Nothing is sent when this is called, because the check runs only inside convert. The caller
     * must also get a row rebound for the reminder to go out.
     */
    public void setIds(String id){
        this.Ids=id;
    }
    public String getIds(){
        return Ids;
    }

    /**
     * @param layoutResId ID
     * @param data  数据源
     */
    public UntreatedAdapter(int layoutResId, List<HiddenBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HiddenBean item) {
        // 绑定数据源
        helper.setText(R.id.titles,item.getP1UserName())
                .setText(com.jaldatec.medical.R.id.un_content,item.getHiddenDangerDescribe())
                .addOnClickListener(com.jaldatec.medical.R.id.tixing)//设置给参与点击事件
                .addOnClickListener(com.jaldatec.medical.R.id.un_detail)
                .setText(R.id.times, TimeUtils.times(item.getAddtime()+"","yyyy-MM-dd HH:mm:ss"));

        ImageView headImg=helper.getView(com.jaldatec.medical.R.id.un_heardimg);
        // The URL is the base image prefix joined with the head portrait path. The cast throws
        // ClassCastException if mContext is not an Activity, so the adapter must be built with an
        // Activity context.
        StringUtil.GlidCro((Activity) mContext,headImg,Urls.BaseImg+item.getHeadPortrait());

        ImageView hiddenDangerImg=helper.getView(com.jaldatec.medical.R.id.un_img);
        // The hidden danger image uses the same base URL prefix and the same Activity cast as the
        // portrait above.
        StringUtil.GlidCorner((Activity) mContext,hiddenDangerImg,Urls.BaseImg+item.getHiddenDangerImgUrl(),false,false,true,true);
     //0男  1女
        TextView sex=helper.getView(com.jaldatec.medical.R.id.un_job);
        // Codes other than 0 and 1 set no text here, so the view keeps whatever it already held.
        switch (item.getSex()){
            case 0:
                sex.setText("男");
                break;
            case 1:
                sex.setText("女");
                break;
        }
        TextView status=helper.getView(com.jaldatec.medical.R.id.un_status);
        // Status codes 0 to 4 each map to a fixed label. Any other code leaves the label
        // untouched.
        switch (item.getHiddenDangerStatus()){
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
        }
        if (!Ids.equals("-1")){
            // Only the row redrawn for the reminder sends it; later binds do not.
            Ids = "-1";
            // Both values are whole seconds since the epoch. Example: a reminder stamped at 1000
            // gives elapsed = 61 at 1061 and sends, but at 1060 elapsed = 60 and only the toast is
            // shown.
            int now= (int) (System.currentTimeMillis()/1000);
            int elapsed=now- item.getOnClictime();
            if (elapsed>60){//1分钟内相同的提醒不重复发送
                // The item is stamped before the request starts, so a failed or rejected push
                // still blocks another attempt for the next 60 seconds.
                item.setOnClictime(now);
                userPush(item);
            }else {
                Toast.makeText(mContext,"请一分钟后在次提醒",Toast.LENGTH_SHORT).show();
            }
        }



    }

    //主管
    private void userPush(HiddenBean bean){
        // The same second count goes into both the signature and the request, so the two always
        // agree on the timestamp.
        int timestamp = (int) (System.currentTimeMillis()/1000);
        UserBean userbean= GreenDaoUtils.userInfor();
        // TreeMap iterates its keys in sorted order, so the map handed to sign has the same entry
        // order whatever order the puts are done in.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("DisposeUserId",bean.getP1UserId()+"");
        map.put("nicknameOfSupervisor",userbean.getUserName()+"");//当前登陆人名字

        String sign= SignUtils.sign(map,"",timestamp+"");
        GetDataFromServer.getInstance(mContext).getService().userPush(sign,userbean.getToken(),userbean.getUserId()+"",timestamp+"",map).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // Retrofit gives a null body for non-2xx responses, and in that case the callback
                // ends without telling the user anything.
                if (response.body()==null){
                    return;
                }
                Log.e("登录","@@11="+response.body().toString());
                // Only code 200 shows the confirmation toast. Any other code is logged above and
                // otherwise ignored.
                int code= response.body().getInteger("code");
                if (code==200){
                    Toast.makeText(mContext,"隐患管理已发出提醒",Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                // Network or conversion failures are only logged. The item's click time was
                // already updated, so the user still waits 60 seconds before retrying.
                Log.e("登录","@@22="+t.getMessage());
            }
        });
    }




}
