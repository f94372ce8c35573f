/*
 * Binds rows of the full knowledge list under one category. Each row shows a hyphenated category
 * title, a cover image and a release date in year-month-day form.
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
import com.jaldatec.medical.home.bean.SafetyKnowledgeMoreListBean;

import java.util.List;

public class SafetyKnowledgeListAdapter  extends BaseQuickAdapter<SafetyKnowledgeMoreListBean.DataBean, BaseViewHolder> {
    public SafetyKnowledgeListAdapter(int layoutResId, List<SafetyKnowledgeMoreListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SafetyKnowledgeMoreListBean.DataBean item) {
        // The second setText replaces the first, so the title shown is the parent node, a hyphen,
        // then the subclassification. For example, "Fire" and "Drills" show "Fire-Drills".
        helper.setText(R.id.title,item.getFatherNode()+""+item.getSubclassificationName())
                .setText(R.id.title,item.getFatherNode()+""+"-"+item.getSubclassificationName());
        ImageView img = helper.getView(com.dalrania.securityenterprise.R.id.img);
        // Like the child adapter, this needs an Activity context for the cast to succeed.
        StringUtil.GlidCorner((Activity)mContext,img,item.getCoverPicture()+"");
        TextView status = helper.getView(com.dalrania.securityenterprise.R.id.times);
        status.setText(TimeUtils.times(item.getReleaseTime()+"","yyyy-MM-dd"));
    }
}
