/*
 * Binds one safety knowledge entry: its title, a cover image passed with the image view to
 * StringUtil.GlidCorner, and the release time formatted as year-month-day.
 */
package com.jaldatec.medical.home.adapter;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldatec.medical.Utils.StringUtil;
import com.jaldatec.medical.Utils.TimeUtils;
import com.jaldatec.medical.home.bean.SafetyKnowledgeBean;

import java.util.List;

public class SafetyKnowledgeChildAdapter extends BaseQuickAdapter<SafetyKnowledgeBean.DataBean.SafetyKnowledgeListBean, BaseViewHolder> {
    public SafetyKnowledgeChildAdapter(int layoutResId, List<SafetyKnowledgeBean.DataBean.SafetyKnowledgeListBean> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, SafetyKnowledgeBean.DataBean.SafetyKnowledgeListBean item) {
        helper.setText(R.id.title,item.getTitle());
        ImageView img = helper.getView(com.dalrania.securityenterprise.R.id.img);
        // mContext is cast to Activity, so the list must live under an Activity context or this
        // throws ClassCastException. A null cover picture reaches GlidCorner as the string "null".
        StringUtil.GlidCorner((Activity)mContext,img,item.getCoverPicture()+"");
        TextView status = helper.getView(com.jaldatec.medical.R.id.status);
        status.setText(TimeUtils.times(item.getReleaseTime()+"","yyyy-MM-dd"));
    }
}
