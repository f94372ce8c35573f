/*
 * Lists plain strings in item_dingwei_list and puts each string into the title view unchanged. No
 * bean is involved, so each list item is exactly the text that gets displayed.
 */
package com.dalrania.securityenterprise.ui.home.activity.positioning.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrania.securityenterprise.R;
import com.dalrania.securityenterprise.base.MyBaseQuickAdapter;

import java.io.Serializable;
import java.util.List;

public class UserListAdapter extends MyBaseQuickAdapter<String, BaseViewHolder> implements Serializable {
    // 上下文
    private Context mContext;
    //列表数据
    private List<String> mList;

    public UserListAdapter(Context mContext, List<String> mList) {
        super(R.layout.item_dingwei_list, mList);
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        //设置文字
        helper.setText(R.id.title, item);
    }
}
