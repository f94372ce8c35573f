/*
 * Binds each drill-plan device row to three text views: name, amount and position. Each value
 * comes from the item's nested device object and follows a fixed Chinese label.
 */
package com.jaldatec.medical.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldatec.medical.R;
import com.jaldatec.medical.home.bean.PlanDetailBean;

import java.util.List;

/**
 * 器材适配器
 */
public class MachineAdapter extends BaseQuickAdapter<PlanDetailBean.DataBean.SafeDrillPlanDeviceBean, BaseViewHolder> {

    private int point=-1;


    public MachineAdapter(int layoutResId, List<PlanDetailBean.DataBean.SafeDrillPlanDeviceBean> data) {
        super(layoutResId, data);
    }

    public void setPoint(int point) {
        this.point = point;
    }

    @Override
    protected void convert(BaseViewHolder helper, PlanDetailBean.DataBean.SafeDrillPlanDeviceBean item) {

        // getSafeDrillDevice() is called once per field with no null check, so every item must
        // carry a device object or binding throws.
        helper
                .setText(com.dalrania.securityenterprise.R.id.names,"器材名称："+item.getSafeDrillDevice().getName())
                .setText(R.id.nums,"器材数量："+item.getSafeDrillDevice().getAmount())
                .setText(R.id.address,"器材位置："+item.getSafeDrillDevice().getPosition())
        ;

    }
}
