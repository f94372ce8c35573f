/*
 * Binds home-screen function cells in item_home_grid, each with an icon and a title. Type 1 items
 * load their icon from a URL through Glides, after UrlUtil.isAll, with list_no_data1 passed as the
 * drawable argument. Any other type uses the drawable resource id returned by getImg.
 */
package com.dalrania.securityenterprise.ui.home.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrania.base.control.Glides;
import com.dalrania.base.util.StringUtil;
import com.dalrania.securityenterprise.R;
import com.dalrania.securityenterprise.base.MyBaseQuickAdapter;
import com.dalrania.securityenterprise.ui.home.mode.HomeFunctionBean;
import com.dalrania.securityenterprise.utils.UrlUtil;

import java.io.Serializable;
import java.util.List;

public class HomeFunctionAdapter extends MyBaseQuickAdapter<HomeFunctionBean, BaseViewHolder> implements Serializable {
    private List<HomeFunctionBean> mList;
    private Context mContext;
    private int type;
    private int current = 1;

    public HomeFunctionAdapter(Context mContext, List<HomeFunctionBean> mList) {
        super(R.layout.item_home_grid,mList);
        this.mContext = mContext;
        this.mList = mList;

    }



    @Override
    protected void convert(BaseViewHolder helper, HomeFunctionBean item) {
        ImageView imageView = helper.getView(R.id.grid_img);
        if (item.getType() == 1){
            //网络图片
            Glides.getInstance().load(mContext, UrlUtil.isAll(item.getImgs()),imageView,R.drawable.list_no_data1);
        }else {
            //本地图片资源
            imageView.setImageResource(item.getImg());
        }

        // A null or empty title is shown as an empty string, so a recycled cell does not keep the
        // previous item's label.
        helper.setText(R.id.grid_name, StringUtil.isNullOrEmpty(item.getTitle())?"":item.getTitle());
    }
}
