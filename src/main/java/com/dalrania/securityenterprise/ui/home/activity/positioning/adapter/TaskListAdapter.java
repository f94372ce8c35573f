/*
 * Shows each XunchaBean in item_dingwei_list, the same row layout the place list uses. The title
 * shows the patrol name and the content view shows the patrol address, so this list looks like the
 * place list but has an extra line.
 */
package com.dalrania.securityenterprise.ui.home.activity.positioning.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrania.securityenterprise.R;
import com.dalrania.securityenterprise.base.MyBaseQuickAdapter;
import com.dalrania.securityenterprise.ui.home.activity.positioning.modee.XunchaBean;

import java.io.Serializable;
import java.util.List;

public class TaskListAdapter extends MyBaseQuickAdapter<XunchaBean, BaseViewHolder> implements Serializable {
    // 上下文
    private Context mContext;
    //列表数据
    private List<XunchaBean> mList;

    public TaskListAdapter(Context mContext, List<XunchaBean> mList) {
        super(R.layout.item_dingwei_list, mList);
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    protected void convert(BaseViewHolder helper, XunchaBean item) {
        //设置文字
        helper.setText(R.id.title, item.getPatrolName());
        // Both texts are set on every bind, so a recycled row never keeps the previous item's
        // address.
        helper.setText(R.id.content, item.getPatrolAddress());
    }
}
