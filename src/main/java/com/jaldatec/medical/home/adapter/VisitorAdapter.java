/*
 * Binds each visitor record to a row of a BaseQuickAdapter list. convert fills in the name, phone,
 * visit time and a status label, and the static status method turns the numeric state into that
 * label so other code can reuse the mapping.
 */
package com.jaldatec.medical.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldatec.medical.R;
import com.jaldatec.medical.Utils.TimeUtils;
import com.jaldatec.medical.home.bean.VisitorBean;

import java.util.List;

/**
 * Visitor records: visitor, phone, visit time and the appointment's state.
 */
public class VisitorAdapter extends BaseQuickAdapter<VisitorBean.DataBean, BaseViewHolder> {

    public VisitorAdapter(int layoutResId, List<VisitorBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VisitorBean.DataBean item) {
        // The visit time is turned into text before TimeUtils.times gets it, and is shown to the
        // minute in the given pattern.
        helper.setText(R.id.names, item.getVisitorName())
                .setText(R.id.phone, item.getVisitorPhone())
                .setText(R.id.times, TimeUtils.times(item.getVisitTime() + "", "yyyy-MM-dd HH:mm"))
                .setText(R.id.un_status, status(item.getStatus()));
    }

    /** 0 waiting for confirmation, 1 confirmed, 2 cancelled. */
    public static String status(int status) {
        // Any value other than 1 or 2 falls to the waiting label, so status(5) gives the same text
        // as status(0).
        return status == 1 ? "已确认" : status == 2 ? "已取消" : "待确认";
    }
}
