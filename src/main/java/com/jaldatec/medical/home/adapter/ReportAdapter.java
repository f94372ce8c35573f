/*
 * Binds accident report entries into rows with the accident name, the happen time and three coded
 * fields turned into text. Grade also picks an icon. Each code goes through its own switch, and a
 * code outside the handled values leaves that view as it was, including whatever a recycled row
 * last showed.
 */
package com.jaldatec.medical.home.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldatec.medical.R;
import com.jaldatec.medical.Utils.StringUtil;
import com.jaldatec.medical.home.bean.ReportBean;

import java.util.List;

public class ReportAdapter extends BaseQuickAdapter<ReportBean.DataBean.ListBean, BaseViewHolder> {
    public ReportAdapter(int layoutResId, List<ReportBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportBean.DataBean.ListBean item) {
        // Happen time is converted for display by StringUtil.getDateToString.
        helper.setText(R.id.rep_title,item.getAccidentName())
                .setText(R.id.rep_time, StringUtil.getDateToString(item.getHappenTime()));

        TextView rep_grade = helper.getView(R.id.rep_grade);
        ImageView ivGrade = helper.getView(R.id.iv_grade);
        // Grades 1 to 4 run from most to least severe. Each grade sets both the text and the icon
        // resource, so the two always change together.
        switch (item.getGrade()){
            case 1://特大事故
                rep_grade.setText("特大事故");
                ivGrade.setImageResource(R.mipmap.shigu_teda);
                break;
            case 2://重大事故
                rep_grade.setText("重大事故");
                ivGrade.setImageResource(R.mipmap.shiguzhongda);
                break;
            case 3://较大事故
                rep_grade.setText("较大事故");
                ivGrade.setImageResource(R.mipmap.shigujiaoda);
                break;
            case 4://一般事故
                rep_grade.setText("一般事故");
                ivGrade.setImageResource(R.mipmap.log);
                break;
        }
       TextView rep_type = helper.getView(R.id.rep_type);
        // Type codes 1 to 7 each set a label, and 7 is the catch-all "other".
        switch (item.getType()){
            case 1: //交通事故
                rep_type.setText("交通事故");
                break;
            case 2: //踩踏事故
                rep_type.setText("踩踏事故");
                break;
            case 3: //溺水事故
                rep_type.setText("溺水事故");
                break;
            case 4: //火灾事故
                rep_type.setText("火灾事故");
                break;
            case 5:  //触电事故
                rep_type.setText("触电事故");
                break;
            case 6:  //社会伤害
                rep_type.setText("社会伤害");
                break;
            case 7:  //其它
                rep_type.setText("其它");
                break;
        }


       TextView rep_statu = helper.getView(R.id.rep_statu);
        // Status 1 to 3 mean newly filed, handled and closed, in that order.
        switch (item.getStatus()){
            case 1:
                rep_statu.setText("新填报");
                break;
            case 2:
                rep_statu.setText("已处理");
                break;
            case 3:
                rep_statu.setText("已结案");
                break;
        }



    }

}
