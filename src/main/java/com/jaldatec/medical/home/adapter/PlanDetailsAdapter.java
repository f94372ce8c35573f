/*
 * Binds each tile: title, second line and an icon taken from the item's drawable resource id.
 */
package com.jaldatec.medical.home.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrania.securityenterprise.ui.home.mode.HomeFunctionBean;
import com.jaldatec.medical.R;

import java.util.List;

/**
 * The function tiles of a drill plan: icon, title and an optional second line.
 */
public class PlanDetailsAdapter extends BaseQuickAdapter<HomeFunctionBean, BaseViewHolder> {

    public PlanDetailsAdapter(int layoutResId, List<HomeFunctionBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeFunctionBean item) {
        // getTitles supplies the second line under the name.
        helper.setText(R.id.grid_name, item.getTitle())
                .setText(R.id.titles, item.getTitles());
        ((ImageView) helper.getView(R.id.grid_img)).setImageResource(item.getImg());
    }
}
