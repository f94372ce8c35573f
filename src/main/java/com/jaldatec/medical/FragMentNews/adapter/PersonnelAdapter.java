/*
 * Binds departments like OrganizationAdapter, with the same isDepart rule for arrow and member
 * list and the same nested OrganizationChildrenAdapter. A member tap opens no screen here; it
 * passes the member's name, phone and user id to the getPoint callback set through setGetPoint, so
 * the owning screen decides what a pick means.
 */
package com.jaldatec.medical.FragMentNews.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrania.securityenterprise.ui.home.mode.DepartmentBean;
import com.jaldatec.medical.R;
import com.jaldatec.medical.Utils.EvenBackBean.getPoint;

import java.util.List;

public class PersonnelAdapter extends BaseQuickAdapter<DepartmentBean, BaseViewHolder> {
    /**
     * Must be set before any member is tapped, since the click handler calls it without a null
     * check.
     */
    getPoint getPoints;
    public void setGetPoint(getPoint getPoints){
        this.getPoints=getPoints;
    }
    public PersonnelAdapter(int idLayout, List<DepartmentBean> data) {
        super(idLayout,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DepartmentBean item) {
        // The member count comes from getPuser().size(), so the member list must not be null.
        helper.setText(R.id.or_title, item.getDepartmentName() + "  (" + item.getPuser().size() + ")")
                .addOnClickListener(R.id.or_arr);
        ImageView imageView = helper.getView(R.id.or_arr);
        RecyclerView recyclerView = helper.getView(com.dalrania.securityenterprise.R.id.recyclerview);
        // true collapses the row (right arrow, list hidden); false expands it (down arrow, list
        // shown).
        if (item.isDepart()) {
            imageView.setImageResource(R.mipmap.arrow_right);
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.mipmap.arrow_down);
        }
        // Rebuilt on every bind so the nested list always shows this department's members.
        OrganizationChildrenAdapter organizationChildrenAdapter = new OrganizationChildrenAdapter(R.layout.item_orgin_children, item.getPuser());
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(organizationChildrenAdapter);
        organizationChildrenAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The "" prefix turns a null name or phone into the text null; the user id is
                // passed as it is.
                getPoints.Names(""+organizationChildrenAdapter.getData().get(position).getUserName(),""+organizationChildrenAdapter.getData().get(position).getUserPhone(),organizationChildrenAdapter.getData().get(position).getUserId());

            }
        });

    }
}
