/*
 * Renders the processing history of one hidden danger as a vertical timeline. Each row is first
 * given colours and marker images by its position. It then gets a sentence built from the entry's
 * object name, destination name, status code and optional remark, which is written into hid_title.
 * hid_time shows the formatted time, and hid_detail is only recoloured here.
 */
package com.dalrania.securityenterprise.ui.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrania.securityenterprise.R;
import com.dalrania.securityenterprise.base.MyBaseQuickAdapter;
import com.dalrania.securityenterprise.ui.home.mode.HiddenBean;
import com.dalrania.securityenterprise.utils.DataFormatUtil;

import java.io.Serializable;
import java.util.List;

public class HiddenWaterAdapter extends MyBaseQuickAdapter<HiddenBean.ThiddenDangerListBean, BaseViewHolder> implements Serializable {
    private List<HiddenBean.ThiddenDangerListBean> mList;
    private Context mContext;
    private int type;
    private int current = 1;

    public HiddenWaterAdapter(Context mContext, List<HiddenBean.ThiddenDangerListBean> mList) {
        super(R.layout.item_hidwater,mList);
        this.mContext = mContext;
        this.mList = mList;
    }



    @Override
    protected void convert(BaseViewHolder helper, HiddenBean.ThiddenDangerListBean item) {
        // hid_title is first set to the destination name alone; the switch below overwrites it for
        // codes 0 to 7, so this plain name is what any other code displays.
        helper.setText(R.id.hid_title, ""+item.getRunningWaterDestName())
                .setText(R.id.hid_time, DataFormatUtil.times(item.getRunningWaterTime()+"","yyyy-MM-dd HH:mm:ss"));
        TextView title = helper.getView(R.id.hid_title);
        TextView time = helper.getView(R.id.hid_time);
        TextView detail = helper.getView(R.id.hid_detail);

        ImageView line = helper.getView(R.id.item_progress_iv1);
        ImageView dot = helper.getView(R.id.item_progress_iv2);
        // Position 0 gets blue text and a yellow dot, and its line icon is hidden. Later rows
        // show the line icon again with the layout's colours and the regular dot, so a recycled
        // first row is reset.
        if (helper.getLayoutPosition() == 0){
            // The highlight depends only on the row's layout position at bind time, not on any
            // field of the entry.
            title.setTextColor(mContext.getResources().getColor(R.color.home_blue));
            time.setTextColor(mContext.getResources().getColor(R.color.home_blue));
            detail.setTextColor(mContext.getResources().getColor(R.color.home_blue));
            dot.setImageResource(R.drawable.dot_yellow);
            line.setVisibility(View.GONE);
        }else {
            title.setTextColor(mContext.getResources().getColor(R.color.text_main));
            time.setTextColor(mContext.getResources().getColor(R.color.txt_999999));
            detail.setTextColor(mContext.getResources().getColor(R.color.textcolor2));
            line.setVisibility(View.VISIBLE);
            line.setImageResource(R.drawable.yinhuan_progress_icon);
            dot.setImageResource(R.drawable.shape_hidwater_icon);

        }
        // Codes 0, 1, 3, 6 and 7 read "object, verb, destination" (reported to, assigned to,
        // reassigned to, assigned again to, transferred to). Codes 2, 4 and 5 read "destination,
        // verb" (handled, accepted, revoked this hazard). Every branch calls isEmpty on the
        // remark, so the remark must be non-null.
        switch (item.getRunningWaterStatus()){
            case 0:
                // A non-empty remark goes on a second line after "\n". Example: object X,
                // destination Y, code 0 and remark "R" give "X上报给Y" with "R" on the next line; an
                // empty remark shows only the first line.
                if (item.getRunningWaterRemark().isEmpty()){
                    title.setText(item.getRunningWaterObjectName()+"上报给"+item.getRunningWaterDestName());
                }else {
                    title.setText(item.getRunningWaterObjectName()+"上报给"+item.getRunningWaterDestName()+"\n"+item.getRunningWaterRemark());
                }

                break;
            case 1:
                if (item.getRunningWaterRemark().isEmpty()){
                    title.setText(item.getRunningWaterObjectName()+"已指派给"+item.getRunningWaterDestName());
                }else {
                    title.setText(item.getRunningWaterObjectName()+"已指派给"+item.getRunningWaterDestName()+"\n"+item.getRunningWaterRemark());
                }

                break;
            // Codes 2, 4 and 5 use only the destination name, so the object name does not appear
            // in these rows.
            case 2:
                if (item.getRunningWaterRemark().isEmpty()){
                    title.setText(item.getRunningWaterDestName()+"已处理");
                }else {
                    title.setText(item.getRunningWaterDestName()+"已处理"+"\n"+item.getRunningWaterRemark());
                }

                break;
            // Codes 3 and 6 differ only by the 已 prefix on the verb, and both put the object name
            // first.
            case 3:
                if (item.getRunningWaterRemark().isEmpty()){
                    title.setText(item.getRunningWaterObjectName()+"重新指派给"+item.getRunningWaterDestName());
                }else {
                    title.setText(item.getRunningWaterObjectName()+"重新指派给"+item.getRunningWaterDestName()+"\n"+item.getRunningWaterRemark());
                }

                break;
            case 4:
                if (item.getRunningWaterRemark().isEmpty()){
                    title.setText(item.getRunningWaterDestName()+"已验收");
                }else {
                    title.setText(item.getRunningWaterDestName()+"已验收"+"\n"+item.getRunningWaterRemark());
                }

                break;
            case 5:
                if (item.getRunningWaterRemark().isEmpty()){
                    title.setText(item.getRunningWaterDestName()+"已撤销该隐患");
                }else {
                    title.setText(item.getRunningWaterDestName()+"已撤销该隐患"+"\n"+item.getRunningWaterRemark());
                }

                break;
            case 6:
                if (item.getRunningWaterRemark().isEmpty()){
                    title.setText(item.getRunningWaterObjectName()+"已重新指派给"+item.getRunningWaterDestName());
                }else {
                    title.setText(item.getRunningWaterObjectName()+"已重新指派给"+item.getRunningWaterDestName()+"\n"+item.getRunningWaterRemark());
                }
                break;
            // Code 7 is the highest value handled; anything above it keeps the plain destination
            // name set before the switch.
            case 7:
                if (item.getRunningWaterRemark().isEmpty()){
                    title.setText(item.getRunningWaterObjectName()+"已转派给"+item.getRunningWaterDestName());
                }else {
                    title.setText(item.getRunningWaterObjectName()+"已转派给"+item.getRunningWaterDestName()+"\n"+item.getRunningWaterRemark());
                }
                break;
        }


    }
}
