/*
 * Binds CheckItemBean rows to item_patrol_scan and shows a two-option toggle on each row, with the
 * highlighted option taken from the item's own state. The report action shows only when that state
 * is 1. Tapping a row flips the item between 0 and 1, then redraws the whole list. setState sets
 * one state for the whole adapter, and when that state is 1 or 2 the next bind disables every
 * row's toggle and report action.
 */
package com.dalrania.securityenterprise.ui.home.activity.positioning.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrania.securityenterprise.R;
import com.dalrania.securityenterprise.base.MyBaseQuickAdapter;
import com.dalrania.securityenterprise.ui.home.activity.positioning.modee.CheckItemBean;

import java.io.Serializable;
import java.util.List;

public class CheckItemDetailAdapter extends MyBaseQuickAdapter<CheckItemBean, BaseViewHolder> implements Serializable {
    // 上下文
    private Context mContext;
    //列表数据
    private List<CheckItemBean> mList;
    //任务状态，为1或2时不可点击
    private int state = 0;

    public CheckItemDetailAdapter(Context mContext, List<CheckItemBean> mList) {
        super(R.layout.item_patrol_scan, mList);
        this.mContext = mContext;
        this.mList = mList;
    }

    /**
     * The whole list is refreshed because the lock is read inside convert on each bind and is not
     * stored on the items.
     */
    public void setState(int state) {
        this.state = state;
        this.notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, CheckItemBean item) {
        //设置文字
        helper.setText(R.id.titles, item.getItem());
        //设置选中状态
        TextView tv1 = helper.getView(R.id.sex_tv1);
        TextView tv2 = helper.getView(R.id.sex_tv2);
        //设置上报操作是否显示
        LinearLayout llShangbao = helper.getView(R.id.xuncha_shangbao);
        RelativeLayout rl = helper.getView(R.id.rl);
        // State 1 highlights the second option and shows the report action. Any other value,
        // including 0 or an unexpected number, highlights the first option and hides the report
        // action.
        if (item.getState() == 1) {
            tv1.setTextColor(mContext.getResources().getColor(R.color.txt_999999));
            tv1.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            tv2.setTextColor(mContext.getResources().getColor(R.color.home_blue));
            tv2.setBackgroundResource(R.drawable.shape_sex4);
            llShangbao.setVisibility(View.VISIBLE);
        } else {
            tv1.setTextColor(mContext.getResources().getColor(R.color.home_blue));
            tv1.setBackgroundResource(R.drawable.shape_sex4);
            tv2.setTextColor(mContext.getResources().getColor(R.color.txt_999999));
            tv2.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            llShangbao.setVisibility(View.GONE);
        }

        //点击切换状态
        rl.setOnClickListener(v -> {
            if (item.getState() == 1) {
                item.setState(0);
            } else {
                item.setState(1);
            }
            notifyDataSetChanged();
        });

        //已巡查或者已过期，不给点击
        if (state == 1 || state == 2) {
            rl.setOnClickListener(null);
            llShangbao.setVisibility(View.GONE);
        }
        //设置上报点击事件
        helper.addOnClickListener(R.id.xuncha_shangbao);
    }
}
