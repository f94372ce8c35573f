/*
 * Shows departments as an expandable list in which at most one department, the one at position
 * current, is open. The open department shows the users held in userBeans through a nested
 * DepartmentChirldAdapter. The owner calls setCurrent and then setUserBeans to open a department,
 * because setUserBeans is what refreshes the rows. Tapping a user opens StructureDetailActivity
 * with the user's id when type is 0, and otherwise posts the user to RxManager under the
 * sel_people key.
 */
package com.dalrania.securityenterprise.ui.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrania.base.manager.UiManager;
import com.dalrania.securityenterprise.R;
import com.dalrania.securityenterprise.base.MyBaseQuickAdapter;
import com.dalrania.securityenterprise.ui.home.activity.structure.StructureDetailActivity;
import com.dalrania.securityenterprise.ui.home.mode.DepartmentBean;
import com.dalrania.securityenterprise.ui.home.mode.DepartmentUserBean;
import com.dalrania.securityenterprise.weight.baserx.RxManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DepartmentAdapter extends MyBaseQuickAdapter<DepartmentBean, BaseViewHolder> implements Serializable {

    private Context mContext;
    private List<DepartmentBean> mList;

    /**
     * A value of -1 matches no row position, so every department starts collapsed.
     */
    private int current = -1;
    private int type;

    /**
     * The adapter keeps a single user list, and the open department shows that list.
     */
    private List<DepartmentUserBean> userBeans = new ArrayList<>();
    private RxManager rxManager = new RxManager();

    public DepartmentAdapter(Context context, List<DepartmentBean> list, int type) {
        super(R.layout.item_orgin, list);
        mContext = context;
        mList = list;
        this.type = type;
    }


    /**
     * The users are copied into the existing list instead of replacing it, so getUserBeans keeps
     * returning the same object. Null or empty input leaves the list empty, and
     * notifyDataSetChanged rebinds every row.
     */
    public void setUserBeans(List<DepartmentUserBean> users) {
        userBeans.clear();
        if(users!=null&&users.size()>0){
            userBeans.addAll(users);
        }
        notifyDataSetChanged();
    }

    public List<DepartmentUserBean> getUserBeans(){
        return userBeans;
    }

    /**
     * This does not notify the view, so the new value takes effect only on the next rebind, such
     * as the one setUserBeans triggers.
     */
    public void setCurrent(int current) {
        this.current = current;
    }

    @Override
    protected void convert(BaseViewHolder helper, final DepartmentBean item) {

        // The header row is registered for child clicks, so the owner's child-click listener
        // decides when to expand a department.
        helper.addOnClickListener(R.id.item_orgin_rl);

        helper.setText(R.id.or_title, item.getDepartmentName());
        helper.setText(R.id.item_orgin_num,  item.getTotalPeople()+ "");

        ImageView img = helper.getView(R.id.or_arr);

        RecyclerView rv = helper.getView(R.id.item_orgin_rv);
        // A new child adapter and layout manager are created on every bind, and the child adapter
        // starts with no data.
        DepartmentChirldAdapter adapter = new DepartmentChirldAdapter(mContext, null);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped position indexes userBeans, which is the list handed to the child
                // adapter below, so the two stay aligned.
                if (type == 0) {
                    Map<String, String> map = new HashMap<>();
                    map.put("id", "" + userBeans.get(position).getUserId());
                    UiManager.switcher(mContext, map, StructureDetailActivity.class);
                } else {
                    rxManager.post("sel_people",userBeans.get(position));
                }

            }
        });
        adapter.getData().clear();
        // For example, after setCurrent(2) and setUserBeans(users), only the row at position 2
        // shows the nested list and the down arrow, and every other row shows the right arrow with
        // its list hidden.
        if (current == helper.getPosition()) {
            rv.setVisibility(View.VISIBLE);
            img.setImageResource(R.drawable.arrow_down);
            // The child adapter is given userBeans as its data only for the open department.
            adapter.setNewData(userBeans);
            adapter.notifyDataSetChanged();
        } else {
            img.setImageResource(R.drawable.arrow_green_right);
            rv.setVisibility(View.GONE);
        }

    }

}
