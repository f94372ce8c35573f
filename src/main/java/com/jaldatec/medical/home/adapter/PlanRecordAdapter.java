/*
 * Binds each plan record to its opening date, formatted by TimeUtils.times as year, month and day
 * with Chinese unit characters, and its duration as text from TimeUtils.getTimes.
 */
package com.jaldatec.medical.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldatec.medical.Utils.TimeUtils;
import com.jaldatec.medical.home.bean.PlanRecordBean;
import com.dalrania.securityenterprise.R;

import java.util.List;

public class PlanRecordAdapter extends BaseQuickAdapter<PlanRecordBean.DataBean.ListBean, BaseViewHolder> {

    private int point = -1;

    public PlanRecordAdapter(int layoutResId, List<PlanRecordBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    public void setPoint(int point) {
        this.point = point;
    }

    @Override
    protected void convert(BaseViewHolder helper, PlanRecordBean.DataBean.ListBean item) {


        // openTime is turned into a string before formatting; the duration result is made text by
        // prefixing an empty string.
        helper.setText(com.jaldatec.medical.R.id.datas, TimeUtils.times(item.getOpenTime() + "", "yyyy年MM月dd日"))
                .setText(R.id.times, "" + TimeUtils.getTimes(item.getDurationTime()));

    }
}
