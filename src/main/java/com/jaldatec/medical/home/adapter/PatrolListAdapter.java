/*
 * Binds each patrol record to its start time, the patrol user's name, a start-to-end time range
 * and the patrol site. Both times are formatted by StringUtil.getDateJJToString.
 */
package com.jaldatec.medical.home.adapter;

import butterknife.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldatec.medical.Utils.StringUtil;
import com.jaldatec.medical.home.bean.PatrolListBean;

import java.util.List;

public class PatrolListAdapter extends BaseQuickAdapter<PatrolListBean.DataBean, BaseViewHolder> {

    public PatrolListAdapter(int layoutResId, List<PatrolListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PatrolListBean.DataBean item) {

        // The start time appears twice: alone in the times view and as the first half of the
        // range, where it is joined to the end time by "-".
        helper.setText(com.dalrania.securityenterprise.R.id.times, StringUtil.getDateJJToString(item.getStartPatrolTime()))
                .setText(com.dalrania.securityenterprise.R.id.names, item.getUserName())
                .setText(com.jaldatec.medical.R.id.rates, StringUtil.getDateJJToString(item.getStartPatrolTime()) + "-" + StringUtil.getDateJJToString(item.getEndPatrolTime()))
                .setText(R.id.title, item.getRegionalPatrolSite())
        ;


    }
}
