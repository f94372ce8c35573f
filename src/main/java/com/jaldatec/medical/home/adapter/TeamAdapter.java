/*
 * Lists the members of a plan's team with their name and phone. Taps on the team_phone view go to
 * the owner's child-click listener with the row position, which the owner uses to pick the member.
 */
package com.jaldatec.medical.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldatec.medical.R;
import com.jaldatec.medical.home.bean.PlanDetailBean;

import java.util.List;

public class TeamAdapter extends BaseQuickAdapter<PlanDetailBean.DataBean.UserInfoBean, BaseViewHolder> {
    private int point=-1;
    public TeamAdapter(int layoutResId, List<PlanDetailBean.DataBean.UserInfoBean> data) {
        super(layoutResId, data);
    }
    public void setPoint(int point){
        this.point=point;
    }
    @Override
    protected void convert(BaseViewHolder helper, PlanDetailBean.DataBean.UserInfoBean item) {
        helper.setText(com.dalrania.securityenterprise.R.id.names,item.getUserName())
                .setText(com.dalrania.securityenterprise.R.id.phone,item.getUserPhone())
                .addOnClickListener(R.id.team_phone);
    }
}
