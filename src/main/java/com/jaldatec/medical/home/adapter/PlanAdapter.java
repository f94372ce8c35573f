/*
 * Binds each plan row to its title and one line naming the commander and the deputy commander,
 * each after a fixed label, with spaces between them.
 */
package com.jaldatec.medical.home.adapter;

import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldatec.medical.home.bean.PlanBean;
import com.dalrania.securityenterprise.R;

import java.util.List;

public class PlanAdapter extends BaseQuickAdapter<PlanBean.DataBean.ListBean, BaseViewHolder> {

    private int point=-1;

    public PlanAdapter(int layoutResId, List<PlanBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    public void setPoint(int point) {
        this.point = point;
    }

    @Override
    protected void convert(BaseViewHolder helper, PlanBean.DataBean.ListBean item) {

        Log.e("XBanner", "loadBanner: "+item.getTitle());

        // Names are joined by string concatenation, so a null name shows as the text "null".
        helper
                .setText(R.id.titles,item.getTitle())
                .setText(R.id.names,"总指挥： "+item.getDirectName()+"      副指挥： "+item.getViceDirectName())
        ;


    }
}
