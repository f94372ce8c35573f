/*
 * Shows a strip of function icons, one image per item, loaded through Glides from the item's imgs
 * value. No title, click or state handling is done here.
 */
package com.dalrania.securityenterprise.ui.home.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrania.base.control.Glides;
import com.dalrania.securityenterprise.R;
import com.dalrania.securityenterprise.base.MyBaseQuickAdapter;
import com.dalrania.securityenterprise.ui.home.mode.HomeFunctionBean;

import java.io.Serializable;
import java.util.List;

public class FunctionTopAdapter extends MyBaseQuickAdapter<HomeFunctionBean, BaseViewHolder> implements Serializable {
    private List<HomeFunctionBean> mList;
    private Context mContext;
    private int type;
    private int current = 1;

    public FunctionTopAdapter(Context mContext, List<HomeFunctionBean> mList) {
        super(R.layout.item_hlist_little,mList);
        this.mContext = mContext;
        this.mList = mList;

    }


    /**
     * The layout is item_hlist_little and only its item_hlist_little_iv view is filled; any other
     * views keep the values the layout gives them.
     */
    @Override
    protected void convert(BaseViewHolder helper, HomeFunctionBean item) {
        ImageView imageView = helper.getView(R.id.item_hlist_little_iv);
        Glides.getInstance().load(mContext,item.getImgs(),imageView);
    }
}
