/*
 * Shows a list of plain strings, one item_daka row each, with the string written into the row's
 * time view.
 */
package com.dalrania.securityenterprise.ui.home.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrania.securityenterprise.R;
import com.dalrania.securityenterprise.base.MyBaseQuickAdapter;

import java.io.Serializable;
import java.util.List;

public class DakaAdapter  extends MyBaseQuickAdapter<String, BaseViewHolder> implements Serializable {

    private Context mContext;
    private List<String> mList;

    private int current = 1;
    private int type;


    public DakaAdapter (Context context, List<String> list) {
        super(R.layout.item_daka, list);
        mContext = context;
        mList = list;
    }

    @Override
    protected void convert(BaseViewHolder helper, final String item) {
        // No formatting is applied, so the caller supplies each time string already in display
        // form.
        helper.setText(R.id.item_anquan_rv_time, item);
    }

}
