/*
 * Shows safety knowledge grouped by parent node. Each group row has a title, a "more" view whose
 * taps go to the owner's child-click listener, and a two-column grid of at most two entries.
 * Tapping a grid entry opens SafetyKnowledgeDetailActivity with that entry's id as the string
 * extra "Ids".
 */
package com.jaldatec.medical.home.adapter;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldatec.medical.R;
import com.jaldatec.medical.home.activity.SafetyKnowledgeDetailActivity;
import com.jaldatec.medical.home.bean.SafetyKnowledgeBean;

import java.util.ArrayList;
import java.util.List;

public class SafetyKnowledgeAdapter extends BaseQuickAdapter<SafetyKnowledgeBean.DataBean, BaseViewHolder> {
    public SafetyKnowledgeAdapter(int layoutResId, List<SafetyKnowledgeBean.DataBean> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, SafetyKnowledgeBean.DataBean item) {
        helper.setText(butterknife.R.id.title,item.getFatherNode())
                .addOnClickListener(R.id.more);
        RecyclerView recyclerview = helper.getView(com.dalrania.securityenterprise.R.id.recyclerview);
        List<SafetyKnowledgeBean.DataBean.SafetyKnowledgeListBean> safelist=new ArrayList<>();
        // show at most the first two entries
        if (item.getSafetyKnowledgeList().size()>2){
            safelist=  item.getSafetyKnowledgeList().subList(0,2);
        }else {
            safelist=item.getSafetyKnowledgeList();
        }
        final SafetyKnowledgeChildAdapter  childAdapter = new SafetyKnowledgeChildAdapter(R.layout.item_safety_child, safelist);

        recyclerview.setLayoutManager(new GridLayoutManager(mContext,2));
        recyclerview.setAdapter(childAdapter);
        childAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The id is prefixed with "" so the extra is a String, and the receiver must read
                // it as one.
                mContext.startActivity(new Intent(mContext, SafetyKnowledgeDetailActivity.class)
                        .putExtra("Ids", "" +childAdapter.getData().get(position).getId()));
            }
        });
    }


}
