/*
 * Binds one department member per row: the name, an avatar loaded by StringUtil.GlidCro from
 * BaseImg joined to the member's headPortrait, and the position titles of the member's middleJob
 * entries joined by commas. Entries whose positionList is null add nothing to the titles.
 */
package com.jaldatec.medical.FragMentNews.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrania.securityenterprise.ui.home.mode.DepartmentUserBean;
import com.jaldatec.medical.R;
import com.jaldatec.medical.RetrofitHttps.Urls;
import com.jaldatec.medical.Utils.StringUtil;

import java.util.List;

public class OrganizationChildrenAdapter extends BaseQuickAdapter<DepartmentUserBean, BaseViewHolder> {

    public void setPoint(int point) {
        this.point = point;
    }

    private int point = -1;

    public OrganizationChildrenAdapter(int idLayout, List<DepartmentUserBean> data) {
        super(idLayout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DepartmentUserBean item) {
        helper.setText(R.id.org_name, item.getUserName());
        ImageView imageView = helper.getView(R.id.org_img);
        // The cast needs the RecyclerView's context to be an Activity; the avatar address is built
        // on each bind from the current Urls.BaseImg.
        StringUtil.GlidCro((Activity) mContext,imageView,Urls.BaseImg+item.getHeadPortrait());
        TextView jobView = helper.getView(R.id.org_job);
        String content="";
        // Cleared first, so a member without titles does not keep a recycled row's titles.
        jobView.setText(content);
        // getMiddleJob() must not be null; an empty list leaves the job text blank.
        for (DepartmentUserBean.MiddleJobBean middleJobBean:item.getMiddleJob()
             ) {
            // For titles A, a null positionList, then B, the first branch sets A, the null entry
            // is skipped, and the second branch yields A,B.
            if (TextUtils.isEmpty(content)) {
                if (middleJobBean.getPositionList() != null) {
                    content = middleJobBean.getPositionList().getPositionTitle();
                    jobView.setText(content);
                }
            } else {
                if (middleJobBean.getPositionList() != null) {
                    // The new title is appended to the trimmed text already shown, which holds
                    // every earlier title joined so far.
                    content = jobView.getText().toString().trim() + "," + middleJobBean.getPositionList().getPositionTitle();
                    jobView.setText(content);
                }
            }
        }

    }
}
