/*
 * Shows the users of one department as item_orgin_children rows, each with the user's name and a
 * circular head portrait loaded through Glides.
 */
package com.dalrania.securityenterprise.ui.home.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrania.base.control.Glides;
import com.dalrania.securityenterprise.R;
import com.dalrania.securityenterprise.base.MyBaseQuickAdapter;
import com.dalrania.securityenterprise.ui.home.mode.DepartmentUserBean;
import com.dalrania.securityenterprise.utils.UrlUtil;

import java.io.Serializable;
import java.util.List;

public class DepartmentChirldAdapter extends MyBaseQuickAdapter<DepartmentUserBean, BaseViewHolder> implements Serializable {

    private Context mContext;
    private List<DepartmentUserBean> mList;

    private int current = 1;
    private int type;


    public DepartmentChirldAdapter(Context context, List<DepartmentUserBean> list) {
        super(R.layout.item_orgin_children, list);
        mContext = context;
        mList = list;
    }

    @Override
    protected void convert(BaseViewHolder helper, final DepartmentUserBean item) {
        helper.setText(R.id.org_name, item.getUserName());
        ImageView im = helper.getView(R.id.org_img);
        // UrlUtil.isAll is applied to the stored portrait path before loading, and the touxiang
        // drawable is passed as the fallback image.
        Glides.getInstance().loadCircle(mContext, UrlUtil.isAll(item.getHeadPortrait()), im, R.drawable.touxiang);
    }

}
