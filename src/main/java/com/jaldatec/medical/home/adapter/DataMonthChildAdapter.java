/*
 * Shows each monthly detail entry as one line in the title view: the date, the count and the
 * weekday, separated by runs of spaces. setState stores a value that convert does not read.
 */
package com.jaldatec.medical.home.adapter;

import butterknife.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldatec.medical.home.bean.DataMonthBean;

import java.util.List;

public class DataMonthChildAdapter extends BaseQuickAdapter<DataMonthBean.DataBean.PatrolStatisticsBean.PatrolStatisticsDetailsBean, BaseViewHolder> {
    private int state=0;
    public DataMonthChildAdapter(int layoutResId, List<DataMonthBean.DataBean.PatrolStatisticsBean.PatrolStatisticsDetailsBean> data) {
        super(layoutResId, data);

    }


    public void setState(int state) {
        this.state = state;
    }

    @Override
    protected void convert(BaseViewHolder helper, DataMonthBean.DataBean.PatrolStatisticsBean.PatrolStatisticsDetailsBean item) {
        helper.setText(R.id.title, "日期：" + item.getTimer() + "       次数：" + item.getAmount() + "       " + item.getWeek());

    }
}
