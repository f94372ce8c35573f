/*
 * Lists drill-plan monitor entries in a BaseQuickAdapter, binding each entry's nested monitor name
 * into the titles view.
 */
package com.jaldatec.medical.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldatec.medical.home.bean.PlanDetailBean;
import com.dalrania.securityenterprise.R;

import java.util.List;

public class VideoAdapter extends BaseQuickAdapter<PlanDetailBean.DataBean.SafeDrillPlanMonitorBean, BaseViewHolder> {
    /**
     * Holds -1 until setPoint stores a position.
     */
    private int point=-1;
    public void setPoint(int point){
        this.point=point;
    }

    public VideoAdapter(int layoutResId, List<PlanDetailBean.DataBean.SafeDrillPlanMonitorBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlanDetailBean.DataBean.SafeDrillPlanMonitorBean item) {
        // getSafeMonitor must return non-null for every item, otherwise this bind throws a
        // NullPointerException.
        helper.setText(R.id.titles,item.getSafeMonitor().getMonitorName());


    }
}
