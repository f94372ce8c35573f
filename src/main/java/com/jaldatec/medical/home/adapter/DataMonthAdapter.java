/*
 * Each monthly statistics row shows a status and a count, and holds its own nested RecyclerView
 * listing that status's detail entries. The nested list starts hidden and is shown or hidden by
 * tapping the arrow image, which switches between a right arrow and a down arrow to match.
 */
package com.jaldatec.medical.home.adapter;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldatec.medical.home.bean.DataMonthBean;
import com.dalrania.securityenterprise.R;

import java.util.List;

public class DataMonthAdapter extends BaseQuickAdapter<DataMonthBean.DataBean.PatrolStatisticsBean, BaseViewHolder> {
    private int point=-1;
    public DataMonthAdapter(int layoutResId, List<DataMonthBean.DataBean.PatrolStatisticsBean> data) {
        super(layoutResId, data);

    }


    public void setPoint(int position) {
        point = position;
    }

    @Override
    protected void convert(BaseViewHolder helper, DataMonthBean.DataBean.PatrolStatisticsBean item) {
        Log.e("XBanner", "loadBanner: "+ item.getSupervisorsStatus());
        helper.setText(butterknife.R.id.title, item.getSupervisorsStatus())
                .setText(R.id.num, item.getNum() + "次");
        ImageView array_right = helper.getView(com.jaldatec.medical.R.id.array_right);
        RecyclerView recyclerView = helper.getView(R.id.recyclerview);
        // When the status is exactly the 已补卡 string, the arrow is hidden; since the arrow is the
        // only toggle, that row's details cannot be opened.
        if (item.getSupervisorsStatus().equals("已补卡")){
            array_right.setVisibility(View.GONE);
        }else{
            array_right.setVisibility(View.VISIBLE);
        }
        // Each bind creates a fresh child adapter and layout manager, so a recycled row always
        // shows the current item's details.
        DataMonthChildAdapter adapter=new DataMonthChildAdapter(com.jaldatec.medical.R.layout.item_title,item.getPatrolStatisticsDetails());
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        // Each bind starts collapsed, so a recycled row does not keep another row's expansion.
        recyclerView.setVisibility(View.GONE);
        array_right.setImageResource(com.jaldatec.medical.R.mipmap.arrow_right);

        // The listener is replaced on every bind and holds this row's views, so a tap only toggles
        // this row; it reads the current visibility to decide which way to switch.
        array_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recyclerView.getVisibility()==View.GONE) {
                    recyclerView.setVisibility(View.VISIBLE);
                    array_right.setImageResource(com.jaldatec.medical.R.mipmap.arrow_down);
                }else {
                    recyclerView.setVisibility(View.GONE);
                    array_right.setImageResource(com.jaldatec.medical.R.mipmap.arrow_right);
                }
            }
        });
    }
}
