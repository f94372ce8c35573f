/*
 * Binds function items into the same item_img cell layout that FunctionInnerAdapter uses, filling
 * the icon through Glides and the title. It leaves the edit badge and the icon animation as the
 * layout defines them.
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

public class FunctionTopEditAdapter extends MyBaseQuickAdapter<HomeFunctionBean, BaseViewHolder> implements Serializable {
    private List<HomeFunctionBean> mList;
    private Context mContext;
    private int type;
    private int current = 1;

    public FunctionTopEditAdapter(Context mContext, List<HomeFunctionBean> mList) {
        super(R.layout.item_img,mList);
        this.mContext = mContext;
        this.mList = mList;


    }


    /**
     * Unlike FunctionTopAdapter, this also sets grid_name, so each cell shows a label under its
     * icon; no mode or statu value is consulted.
     */
    @Override
    protected void convert(BaseViewHolder helper, HomeFunctionBean item) {
        ImageView imageView = helper.getView(R.id.grid_img);
        Glides.getInstance().load(mContext,item.getImgs(),imageView);
        helper.setText(R.id.grid_name, item.getTitle());
    }
}
