/*
 * Shows function groups as rows, each with a title and a nested four-column grid driven by a
 * FunctionInnerAdapter created on every bind. The outer adapter holds the mode (status), the
 * wobble flag and a list of names, and pushes the mode and flag into each inner adapter. Taps on
 * grid cells become RxManager posts whose tag depends on the mode. When the name list is
 * non-empty, binding a group rewrites each cell's statu so the inner adapter can hide the add icon
 * on cells already named.
 */
package com.dalrania.securityenterprise.ui.home.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrania.securityenterprise.R;
import com.dalrania.securityenterprise.base.MyBaseQuickAdapter;
import com.dalrania.securityenterprise.ui.home.mode.AllFunctionBean;
import com.dalrania.securityenterprise.ui.home.mode.HomeFunctionBean;
import com.dalrania.securityenterprise.weight.baserx.RxManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FunctionBotAdapter extends MyBaseQuickAdapter<AllFunctionBean, BaseViewHolder>  implements Serializable {
    private List<AllFunctionBean> mList;
    private Context mContext;
    private int status = 0;
    private List<String> list = new ArrayList<>();
    private boolean startAnimation = false;
    private RxManager rxManager = new RxManager();

    public FunctionBotAdapter(Context mContext, List<AllFunctionBean> mList) {
        super(R.layout.item_my_app,mList);
        this.mContext = mContext;
        this.mList = mList;
    }

    public void setStatus(int status){
        this.status = status;
        notifyDataSetChanged();
    }
    /**
     * Copies the names into the adapter's own list without refreshing, so rows already on screen
     * keep their marks until they are bound again.
     */
    public void setList(List<String> list){
        this.list.clear();
        this.list.addAll(list);
    }
    public void setStartAnimation(boolean startAnimation){
        this.startAnimation = startAnimation;
        notifyDataSetChanged();
    }


    @Override
    protected void convert(BaseViewHolder helper, AllFunctionBean item) {
        helper.setText(R.id.grid_name, item.getTitle());
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        FunctionInnerAdapter innerAdapter = new FunctionInnerAdapter(mContext, item.getHomeGridBeans());
        recyclerView.setLayoutManager(new GridLayoutManager(mContext,4));
        recyclerView.setAdapter(innerAdapter);
        innerAdapter.setStatus(status);
        innerAdapter.setStartAnimation(startAnimation);
        innerAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // status is this adapter's field and is read when the tap happens, so a mode
                // change after binding still applies to existing grids; values other than 0 and 1
                // make taps do nothing.
                switch (status){
                    case 0:
                        rxManager.post("jump",item.getHomeGridBeans().get(position).getLevelid()+"");
                        break;
                    case 1://添加
                        // Cells with statu 1, whose title is in the name list, post nothing, so an
                        // item already present is not offered again.
                        if (item.getHomeGridBeans().get(position).getStatu()==0){
                            rxManager.post("add",item.getHomeGridBeans().get(position));
                        }
                        break;
                }
            }
        });
        // With an empty list the cells' statu values are left as they were. Example: list ["A"]
        // with cells titled "A" and "B" gives A statu 1 and B statu 0, so in mode 1 only B shows
        // the add icon and reacts to taps.
        if (list.size()>0){
            for (int i = 0;i<item.getHomeGridBeans().size();i++){
                item.getHomeGridBeans().get(i).setStatu(0);
                for (String name : list){
                    if (name.equals(item.getHomeGridBeans().get(i).getTitle())){
                        item.getHomeGridBeans().get(i).setStatu(1);
                    }
                }
            }
            innerAdapter.notifyDataSetChanged();
        }

    }
}
