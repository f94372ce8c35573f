/*
 * Binds each special-inspection task row with its title, status text and issue time.
 */
package com.jaldatec.medical.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldatec.medical.R;
import com.jaldatec.medical.Utils.TimeUtils;
import com.jaldatec.medical.home.bean.SpecialCheckBean;

import java.util.List;

/**
 * Special-inspection tasks: title, status (0 待检查, 1 已检查) and issue time.
 */
public class SpecialCheckAdapter extends BaseQuickAdapter<SpecialCheckBean.DataBean.ListBean, BaseViewHolder> {

    public SpecialCheckAdapter(int layoutResId, List<SpecialCheckBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpecialCheckBean.DataBean.ListBean item) {
        helper.setText(R.id.titles, item.getTitle())
                .setText(R.id.un_status, item.getStatus() == 1 ? "已检查" : "待检查")
                .setText(R.id.times, TimeUtils.times(item.getAddtime() + "", "yyyy-MM-dd HH:mm"));
    }
}
