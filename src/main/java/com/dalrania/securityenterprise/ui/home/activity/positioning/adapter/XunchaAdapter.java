/*
 * Binds XunchaTaskBean rows to item_patrol_list. DataFormatUtil formats the start and end times
 * into the times and rates views, and the task content goes to the title. The names view gets a
 * status label whose text and color come from supervisorsStatus.
 */
package com.dalrania.securityenterprise.ui.home.activity.positioning.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrania.securityenterprise.R;
import com.dalrania.securityenterprise.base.MyBaseQuickAdapter;
import com.dalrania.securityenterprise.ui.home.activity.positioning.modee.XunchaTaskBean;
import com.dalrania.securityenterprise.utils.DataFormatUtil;

import java.io.Serializable;
import java.util.List;

public class XunchaAdapter extends MyBaseQuickAdapter<XunchaTaskBean, BaseViewHolder> implements Serializable {
    // 上下文
    private Context mContext;
    //列表数据
    private List<XunchaTaskBean> mList;

    public XunchaAdapter(Context mContext, List<XunchaTaskBean> mList) {
        super(R.layout.item_patrol_list, mList);
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    protected void convert(BaseViewHolder helper, XunchaTaskBean item) {
        //设置文字
        helper.setText(R.id.times, DataFormatUtil.getDateJJToString(item.getStartTime()))
                .setText(R.id.rates, DataFormatUtil.getDateJJToString(item.getEndTime()))
                .setText(R.id.title, item.getTargetedContent());
        TextView names = helper.getView(R.id.names);
        // Status 0 shows pending in blue, 1 shows patrolled in green and 2 shows expired in
        // yellow. Any other value matches no case, so the names view keeps its earlier text and
        // color, which for a recycled row is the previous item's label.
        switch (item.getSupervisorsStatus()) {
            case 0:
                names.setText("待巡查");
                names.setTextColor(mContext.getResources().getColor(R.color.home_blue));
                break;
            case 1:
                names.setText("已巡查");
                names.setTextColor(mContext.getResources().getColor(R.color.home_green));
                break;
            case 2:
                names.setText("已过期");
                names.setTextColor(mContext.getResources().getColor(R.color.home_yellow));
                break;
        }
    }
}
