/*
 * Binds risk identification entries by writing the subject name, potential risk and fault type
 * into three text views of each row.
 */
package com.jaldatec.medical.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldatec.medical.home.bean.RiskIdentificationBean;
import com.dalrania.securityenterprise.R;

import java.util.List;

public class RiskAssAdapter extends BaseQuickAdapter<RiskIdentificationBean.DataBean.ListBean, BaseViewHolder> {
    private int point=-1;
    /**
     * The layout and list go straight to BaseQuickAdapter, which inflates layoutResId for each row
     * and calls convert with the matching entry.
     */
    public RiskAssAdapter(int layoutResId, List<RiskIdentificationBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }
    public void setPoint(int point){
        this.point=point;
    }
    @Override
    protected void convert(BaseViewHolder helper, RiskIdentificationBean.DataBean.ListBean item) {
        // ass_name and ass_source come from com.jaldatec.medical.R and ass_type from the imported R.
        // All three must exist in the item layout.
        helper.setText(com.jaldatec.medical.R.id.ass_name,item.getSubjectName())
                .setText(com.jaldatec.medical.R.id.ass_source,item.getPotentialRisk())
                .setText(R.id.ass_type,item.getFaultType());
    }

}
