/*
 * Fills each police-alarm record row with the user's name, a fixed title text, a two-line date and
 * the time of day. The date and the time are both formatted from the alarm start time through
 * TimeUtils.times.
 */
package com.jaldatec.medical.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldatec.medical.Utils.TimeUtils;
import com.jaldatec.medical.home.bean.CallPoliceRecordBean;
import com.dalrania.securityenterprise.R;

import java.util.List;

public class CallPoliceRecordAdapter extends BaseQuickAdapter<CallPoliceRecordBean.DataBean, BaseViewHolder> {
    private int point=-1;
    public CallPoliceRecordAdapter(int layoutResId, List<CallPoliceRecordBean.DataBean> data) {
        super(layoutResId, data);

    }


    public void setPoint(int position) {
        point = position;
    }

    @Override
    protected void convert(BaseViewHolder helper, CallPoliceRecordBean.DataBean item) {

        // The start time is turned into a string by joining it with an empty string and is
        // formatted three times with different patterns; the year and the MM-dd part are joined by
        // a newline so the date shows on two lines.
        String year = TimeUtils.times(""+item.getAlarmStartTime(),"yyyy");
        String monthDay = TimeUtils.times(""+item.getAlarmStartTime(),"MM-dd");
        helper.setText(R.id.names,item.getUserName())
                .setText(R.id.titles,"110电话报警")
                .setText(com.jaldatec.medical.R.id.datas,year+"\n"+monthDay)
                .setText(R.id.times, TimeUtils.times(""+item.getAlarmStartTime(),"HH:mm:ss"));

    }
}
