/*
 * Lists monitoring entries in a BaseQuickAdapter, logging each bind and then writing the entry's
 * monitor name into the titles view.
 */
package com.jaldatec.medical.home.adapter;

import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldatec.medical.home.bean.VideoMonitoringBean;
import com.dalrania.securityenterprise.R;

import java.util.List;

public class VideoMonitoringAdapter extends BaseQuickAdapter<VideoMonitoringBean.DataBean, BaseViewHolder> {
    /**
     * Holds -1 until setPoint stores a position.
     */
    private int point=-1;
    public void setPoint(int point){
        this.point=point;
    }
    public VideoMonitoringAdapter(int layoutResId, List<VideoMonitoringBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoMonitoringBean.DataBean item) {
        // This runs on every bind, including rebinds while scrolling, so one log line is written
        // each time a row is shown.
        Log.e("XBanner","loadBanner: "+item.getMonitorName());

        helper.setText(R.id.titles,item.getMonitorName());


    }
}
