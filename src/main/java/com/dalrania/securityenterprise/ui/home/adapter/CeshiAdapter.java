/*
 * Shows a list of plain strings, writing each string into the titles view of an item_ceshi row.
 */
package com.dalrania.securityenterprise.ui.home.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrania.securityenterprise.R;
import com.dalrania.securityenterprise.base.MyBaseQuickAdapter;

import java.io.Serializable;
import java.util.List;

public class CeshiAdapter  extends MyBaseQuickAdapter<String, BaseViewHolder> implements Serializable {

    private Context mContext;
    private List<String> mList;

    private int current = 1;
    private int type;


    public CeshiAdapter(Context context, List<String> list) {
        super(R.layout.item_ceshi, list);
        mContext = context;
        mList = list;
    }

    @Override
    protected void convert(BaseViewHolder helper, final String item) {
        // The string itself is the row's data, so the text shows exactly the list element.
        helper.setText(R.id.titles, item);
    }
}
