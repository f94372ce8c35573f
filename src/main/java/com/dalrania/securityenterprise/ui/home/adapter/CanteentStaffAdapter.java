/*
 * Shows canteen staff as item_staff rows with a health-certificate image, a name, a post and a sex
 * label. convert registers the image as a child click target for the hosting screen, loads it with
 * rounded corners through Glides, and falls back to empty name text and a fixed no-post label when
 * those fields are null or empty.
 */
package com.dalrania.securityenterprise.ui.home.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrania.base.control.Glides;
import com.dalrania.base.util.StringUtil;
import com.dalrania.securityenterprise.R;
import com.dalrania.securityenterprise.base.MyBaseQuickAdapter;
import com.dalrania.securityenterprise.ui.home.mode.CanteenStaffBean;
import com.dalrania.securityenterprise.utils.UrlUtil;

import java.io.Serializable;
import java.util.List;

public class CanteentStaffAdapter extends MyBaseQuickAdapter<CanteenStaffBean, BaseViewHolder> implements Serializable {

    private Context mContext;
    private List<CanteenStaffBean> mList;

    private int current = 1;
    private int type;


    public CanteentStaffAdapter(Context context, List<CanteenStaffBean> list) {
        super(R.layout.item_staff, list);
        mContext = context;
        mList = list;
    }

    @Override
    protected void convert(BaseViewHolder helper, final CanteenStaffBean item) {

        // addOnClickListener only marks the image view, and taps on it are delivered to the
        // child-click listener that the owner sets on this adapter.
        helper.addOnClickListener(R.id.item_staff_img);

        ImageView im = helper.getView(R.id.item_staff_img);

        // UrlUtil.isAll is applied to the stored certificate path before loading. 3 is the corner
        // value passed to loadCircularBead, and list_no_data1 is the fallback drawable passed with
        // it.
        Glides.getInstance().loadCircularBead(mContext, UrlUtil.isAll(item.getHealthCertificate()), im, 3, R.drawable.list_no_data1);

        helper.setText(R.id.item_staff_name, !StringUtil.isNullOrEmpty(item.getName()) ? item.getName() : "")
                .setText(R.id.item_staff_diningstaff, !StringUtil.isNullOrEmpty(item.getDiningStaff()) ? item.getDiningStaff() : "暂无岗位");
        // Sex code 0 shows the male label, and any other value shows the female label.
        if (item.getSex() == 0) {
            helper.setText(R.id.item_staff_sex_tv, "男");
        } else {
            helper.setText(R.id.item_staff_sex_tv, "女");
        }


    }
}
