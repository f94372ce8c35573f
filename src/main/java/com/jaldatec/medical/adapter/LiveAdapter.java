/*
 * Binds each live stream entry of LiveEntity to one row, setting only its liveName into
 * R.id.titles; the caller passes in the row layout and the starting list.
 */
package com.jaldatec.medical.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldatec.medical.R;
import com.jaldatec.medical.bean.LiveEntity;

import java.util.List;

/**
 * The live streams of a drill plan by name.
 */
public class LiveAdapter extends BaseQuickAdapter<LiveEntity.DataBean, BaseViewHolder> {

    public LiveAdapter(int layoutResId, List<LiveEntity.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveEntity.DataBean item) {
        helper.setText(R.id.titles, item.getLiveName());
    }
}
