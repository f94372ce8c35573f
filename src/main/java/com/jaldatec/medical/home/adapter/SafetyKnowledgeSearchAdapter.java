/*
 * Shows search results grouped by parent node. Each group has its title and all of its entries in
 * a vertical list, with no limit of two, and its "more" view hidden. Tapping an entry opens
 * SafetyKnowledgeDetailActivity with the entry id as the string extra "Ids".
 */
package com.jaldatec.medical.home.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldatec.medical.home.activity.SafetyKnowledgeDetailActivity;
import com.jaldatec.medical.home.bean.SafetyKnowledgeBean;

import java.util.List;

public class SafetyKnowledgeSearchAdapter extends BaseQuickAdapter<SafetyKnowledgeBean.DataBean, BaseViewHolder> {

    public SafetyKnowledgeSearchAdapter(int layoutResId, List<SafetyKnowledgeBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SafetyKnowledgeBean.DataBean item) {
        helper.setText(R.id.title,item.getFatherNode());

        RecyclerView recyclerview = helper.getView(com.dalrania.securityenterprise.R.id.recyclerview);
        TextView more = helper.getView(com.jaldatec.medical.R.id.more);
        // Set to GONE on every bind, so no row in this list ever shows the more view.
        more.setVisibility(View.GONE);
        // The group's whole knowledge list is passed, so a group with many entries shows them all
        // in one nested list.
        final SafetyKnowledgeChildAdapter  childAdapter = new SafetyKnowledgeChildAdapter(com.jaldatec.medical.R.layout.item_safety_child, item.getSafetyKnowledgeList());

        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerview.setAdapter(childAdapter);
        childAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The id goes out as a String, matching the grouped adapter, so the detail screen
                // reads it the same way.
                mContext.startActivity(new Intent(mContext, SafetyKnowledgeDetailActivity.class)
                        .putExtra("Ids", "" +childAdapter.getData().get(position).getId()));
            }
        });
    }
}
