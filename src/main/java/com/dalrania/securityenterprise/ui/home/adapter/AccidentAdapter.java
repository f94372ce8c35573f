/*
 * Binds each accident report record to an item_accident row, with the quick-adapter base class
 * calling convert once for each row it binds. convert writes the accident name and a formatted
 * happen time. It then turns three integer codes on the record (grade, type and status) into fixed
 * label strings through switch statements. The context and list given to the constructor are kept
 * in fields, and the list is also handed to the base class as its data.
 */
package com.dalrania.securityenterprise.ui.home.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrania.securityenterprise.R;
import com.dalrania.securityenterprise.base.MyBaseQuickAdapter;
import com.jaldatec.medical.home.bean.ReportBean.DataBean.ListBean;
import com.dalrania.securityenterprise.utils.DataFormatUtil;

import java.io.Serializable;
import java.util.List;

public class AccidentAdapter extends MyBaseQuickAdapter<ListBean, BaseViewHolder> implements Serializable {

    private Context mContext;
    private List<ListBean> mList;

    private int current = 1;
    private int type;


    /**
     * The list is passed to the base class as the adapter's data and is also stored in mList, so
     * both refer to the object the caller passed in.
     */
    public AccidentAdapter(Context context, List<ListBean> list) {
        super(R.layout.item_accident, list);
        mContext = context;
        mList = list;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ListBean item) {
        // The happen time is joined with an empty string to make a String, then
        // DataFormatUtil.times formats it with a year-month-day pattern that uses Chinese unit
        // characters.
        helper.setText(R.id.rep_title, item.getAccidentName()).setText(R.id.rep_time, DataFormatUtil.times(item.getHappenTime() + "", "yyyy年MM月dd日"));
        TextView gradeView = helper.getView(R.id.rep_grade);
        // Grade codes 1 to 4 each select one severity label, and no other value sets the text.
        switch (item.getGrade()) {
            case 1:
                gradeView.setText("特别重大事故");
                break;
            case 2:
                gradeView.setText("重大事故");
                break;
            case 3:
                gradeView.setText("较大事故");
                break;
            case 4:
                gradeView.setText("一般事故");
                break;
        }

        TextView typeView = helper.getView(R.id.rep_type);
        // Type codes 1 to 7 each pick one accident-category label, with 7 as the catch-all label,
        // and other values set no text.
        switch (item.getType()) {
            case 1:
                typeView.setText("交通事故");
                break;
            case 2:
                typeView.setText("踩踏事故");
                break;
            case 3:
                typeView.setText("溺水事故");
                break;
            case 4:
                typeView.setText("火灾事故");
                break;
            case 5:
                typeView.setText("触电事故");
                break;
            case 6:
                typeView.setText("企业伤害");
                break;
            case 7:
                typeView.setText("其它");
                break;
        }

        TextView statusView = helper.getView(R.id.rep_statu);
        // Status codes 1 to 3 each select one processing-state label, and other values set no
        // text.
        switch (item.getStatus()) {
            case 1:
                statusView.setText("新填报");
                break;
            case 2:
                statusView.setText("处理中");
                break;
            case 3:
                statusView.setText("已结案");
                break;
        }
    }
}
