/*
 * Shows each DingweiBean as one row of item_dingwei_list, with its place name as the title. No
 * other field of the bean is displayed, and mContext and mList keep the same list that is handed
 * to the base adapter.
 */
package com.dalrania.securityenterprise.ui.home.activity.positioning.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrania.securityenterprise.R;
import com.dalrania.securityenterprise.base.MyBaseQuickAdapter;
import com.dalrania.securityenterprise.ui.home.activity.positioning.modee.DingweiBean;

import java.io.Serializable;
import java.util.List;

public class PatrolListAdapter extends MyBaseQuickAdapter<DingweiBean, BaseViewHolder> implements Serializable {
    // 上下文
    private Context mContext;
    //列表数据
    private List<DingweiBean> mList;

    public PatrolListAdapter(Context mContext, List<DingweiBean> mList) {
        super(R.layout.item_dingwei_list, mList);
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    protected void convert(BaseViewHolder helper, DingweiBean item) {
        //设置文字
        helper.setText(R.id.title, item.getPlaceName());
    }
}
