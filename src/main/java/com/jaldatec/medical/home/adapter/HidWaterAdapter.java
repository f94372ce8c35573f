/*
 * Draws the timeline of a hidden-danger record, one row per processing step. The row at position 0
 * is highlighted. A remark line appears only when the step has one, and the title sentence is
 * chosen from the step's status code. Each bind resets every colour and visibility, so recycled
 * rows carry nothing over.
 */
package com.jaldatec.medical.home.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldatec.medical.Utils.TimeUtils;
import com.dalrania.securityenterprise.ui.home.mode.HiddenBean;
import com.dalrania.securityenterprise.R;

import java.util.List;

public class HidWaterAdapter extends BaseQuickAdapter<HiddenBean.ThiddenDangerListBean, BaseViewHolder> {
    private int point=-1;
    public HidWaterAdapter(int layoutResId, List<HiddenBean.ThiddenDangerListBean> data) {
        super(layoutResId, data);

    }


    public void setPoint(int position) {
        point = position;
    }

    @Override
    protected void convert(BaseViewHolder helper, HiddenBean.ThiddenDangerListBean item) {
        // The title is first set to the destination name alone; for status codes 0 to 7 the switch
        // below replaces it, and for any other code the bare name stays.
        helper.setText(com.jaldatec.medical.R.id.hid_title,""+item.getRunningWaterDestName())
                .setText(R.id.hid_time, TimeUtils.times(""+item.getRunningWaterTime(),"yyyy-MM-dd HH:mm:ss"));
        TextView title = helper.getView(com.jaldatec.medical.R.id.hid_title);
        TextView time = helper.getView(R.id.hid_time);
        TextView detail = helper.getView(com.jaldatec.medical.R.id.hid_detail);
        ImageView dian = helper.getView(com.jaldatec.medical.R.id.hid_dian);
        // Only the row at position 0 gets the homecolor text and the green dot; other rows get
        // the layout's colours and grey dot back.
        if (helper.getLayoutPosition()==0){
            title.setTextColor(mContext.getResources().getColor(com.jaldatec.medical.R.color.homecolor));
            time.setTextColor(mContext.getResources().getColor(com.jaldatec.medical.R.color.homecolor));
            detail.setTextColor(mContext.getResources().getColor(com.jaldatec.medical.R.color.homecolor));
            dian.setImageResource(com.jaldatec.medical.R.drawable.shape_green_yuan);
        } else {
            title.setTextColor(mContext.getResources().getColor(com.jaldatec.medical.R.color.text_main));
            time.setTextColor(mContext.getResources().getColor(com.jaldatec.medical.R.color.txt_999999));
            detail.setTextColor(mContext.getResources().getColor(com.jaldatec.medical.R.color.textcolor2));
            dian.setImageResource(com.jaldatec.medical.R.drawable.shape_gray_yuan);
        }

        // A non-empty remark is shown with the 备注： prefix. An empty or null remark hides the line,
        // so a recycled row does not keep an old remark.
        if (!TextUtils.isEmpty(item.getRunningWaterRemark())){
            detail.setText("备注："+item.getRunningWaterRemark());
            detail.setVisibility(View.VISIBLE);
        }else{
            detail.setVisibility(View.GONE);
        }
        // Codes 0, 1 and 3 name both the object and the destination; for example, code 1 with
        // object A and destination B gives "A已指派给B". Codes 2 and 4 to 7 use only the destination
        // name.
        switch (item.getRunningWaterStatus()){
            case 0:
                title.setText(item.getRunningWaterObjectName()+"上报给"+item.getRunningWaterDestName());
                break;
            case 1:
                title.setText(item.getRunningWaterObjectName()+"已指派给"+item.getRunningWaterDestName());
                break;
            case 2:
                title.setText(item.getRunningWaterDestName()+"已处理");
                break;
            case 3:
                title.setText(item.getRunningWaterObjectName()+"重新指派给"+item.getRunningWaterDestName());
                break;
            case 4:
                title.setText(item.getRunningWaterDestName()+"已验收");
                break;
            case 5:
                title.setText(item.getRunningWaterDestName()+"已撤销该隐患");
                break;
            case 6:
                title.setText(item.getRunningWaterDestName()+"已重新指派");
                break;
            case 7:
                title.setText(item.getRunningWaterDestName()+"已转派");
                break;

        }

    }
}
