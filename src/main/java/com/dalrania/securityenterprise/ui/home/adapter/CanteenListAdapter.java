/*
 * Lists canteens by name, one item_canteen_list row each. convert writes only the dining-room name
 * and replaces a null or empty name with empty text, so a recycled row never keeps an earlier
 * canteen's name.
 */
package com.dalrania.securityenterprise.ui.home.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrania.base.util.StringUtil;
import com.dalrania.securityenterprise.R;
import com.dalrania.securityenterprise.base.MyBaseQuickAdapter;
import com.dalrania.securityenterprise.ui.home.mode.CanteenListBean;

import java.io.Serializable;
import java.util.List;

/**
 * 作业活动-----食堂餐饮----食堂数量
 */
public class CanteenListAdapter extends MyBaseQuickAdapter<CanteenListBean, BaseViewHolder> implements Serializable {

    private Context mContext;
    private List<CanteenListBean> mList;

    private int current = 1;
    private int type;


    /**
     * The layout id given to super is the row layout the base class inflates for every item, and
     * the same list object becomes the adapter's data.
     */
    public CanteenListAdapter(Context context, List<CanteenListBean> list) {
        super(R.layout.item_canteen_list, list);
        mContext = context;
        mList = list;
    }

    @Override
    protected void convert(BaseViewHolder helper, final CanteenListBean item) {

        helper.setText(R.id.item_canteen_name, !StringUtil.isNullOrEmpty(item.getDiningRoomName()) ? item.getDiningRoomName() : "");
    }
}
