/*
 * Binds each patrol record row by writing its info text into the titles view.
 */
package com.jaldatec.medical.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldatec.medical.R;
import com.jaldatec.medical.home.bean.PatrolRecordBean;

import java.util.List;

/**
 * Rows of a day's patrol records, one per address or person.
 */
public class PatrolRecordAdapter extends BaseQuickAdapter<PatrolRecordBean.DataBean, BaseViewHolder> {

    public PatrolRecordAdapter(int layoutResId, List<PatrolRecordBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PatrolRecordBean.DataBean item) {
        helper.setText(R.id.titles, item.getInfo());
    }
}
