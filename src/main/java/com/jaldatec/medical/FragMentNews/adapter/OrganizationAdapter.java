/*
 * Binds each department to a row showing its name, its member count in brackets and an arrow,
 * above a nested member list drawn by OrganizationChildrenAdapter. The isDepart flag picks the
 * state: true shows a right arrow and hides the list, false shows a down arrow and the list. Arrow
 * taps are registered as child clicks for the owner to handle, while a member tap opens
 * StructureDetailActivity for that member.
 */
package com.jaldatec.medical.FragMentNews.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrania.securityenterprise.ui.home.mode.DepartmentBean;
import com.jaldatec.medical.R;
import com.dalrania.securityenterprise.ui.home.activity.structure.StructureDetailActivity;

import java.util.List;

public class OrganizationAdapter extends BaseQuickAdapter<DepartmentBean, BaseViewHolder> {
    public OrganizationAdapter(int idLayout, List<DepartmentBean> data) {
        super(idLayout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DepartmentBean item) {
        // The bracketed count is getPuser().size(), so a department with a null member list throws
        // here, and an empty one shows (0).
        helper.setText(R.id.or_title, item.getDepartmentName() + "  (" + item.getPuser().size() + ")")
                .addOnClickListener(R.id.or_arr);
        ImageView imageView = helper.getView(R.id.or_arr);
        RecyclerView recyclerView = helper.getView(com.dalrania.securityenterprise.R.id.recyclerview);
        // isDepart is read only when a row is bound, so a change to it shows only after that item
        // is rebound.
        if (item.isDepart()) {
            imageView.setImageResource(R.mipmap.arrow_right);
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.mipmap.arrow_down);
        }
        // A fresh child adapter and layout manager are made on every bind, so a recycled row never
        // keeps another department's members.
        OrganizationChildrenAdapter organizationChildrenAdapter = new OrganizationChildrenAdapter(R.layout.item_orgin_children, item.getPuser());
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(organizationChildrenAdapter);
        organizationChildrenAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The user id goes out as a String extra under "ids", taken from the child
                // adapter's own data at the tapped position.
                mContext.startActivity(new Intent(mContext,StructureDetailActivity.class).putExtra("ids",""+organizationChildrenAdapter.getData().get(position).getUserId()));

            }
        });

    }
}
