/*
 * Fills a ranking row with the user's name and their count plus the 次 suffix, so a count of 3
 * shows as "3次". Each bind also logs the name.
 */
package com.jaldatec.medical.home.adapter;

import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldatec.medical.home.bean.DataDayBean;
import com.dalrania.securityenterprise.R;

import java.util.List;

public class DataMyAdapter extends BaseQuickAdapter<DataDayBean.DataBean.PatrolRankingsBean, BaseViewHolder> {
    private int point=-1;
    public DataMyAdapter(int layoutResId, List<DataDayBean.DataBean.PatrolRankingsBean> data) {
        super(layoutResId, data);

    }


    public void setPoint(int position) {
        point = position;
    }

    @Override
    protected void convert(BaseViewHolder helper, DataDayBean.DataBean.PatrolRankingsBean item) {
        Log.e("XBanner", "loadBanner: "+ item.getUserName());
        helper.setText(R.id.name, item.getUserName())
                .setText(R.id.num, item.getNum() + "次");

    }
}
