/*
 * Fills a row with the item's title and its time, formatted as yyyy-MM-dd HH:mm:ss. Here the time
 * is passed to TimeUtils.times as is, not joined with an empty string first as the other adapters
 * do.
 */
package com.jaldatec.medical.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldatec.medical.Utils.TimeUtils;
import com.jaldatec.medical.home.bean.ListBean;
import com.dalrania.securityenterprise.R;

import java.util.List;

public class ListAdapter extends BaseQuickAdapter<ListBean, BaseViewHolder> {
    private int point=-1;
    public ListAdapter(int layoutResId, List<ListBean> data) {
        super(layoutResId, data);

    }


    public void setPoint(int position) {
        point = position;
    }

    @Override
    protected void convert(BaseViewHolder helper, ListBean item) {
        helper.setText(butterknife.R.id.title,item.getTitle())
                .setText(R.id.times, TimeUtils.times(item.getTime(),"yyyy-MM-dd HH:mm:ss"));

    }
}
