/*
 * Lists hidden-danger reports in the item_untreated1 layout, showing the reporter name,
 * description, report time and a rounded thumbnail, with a short status label for codes 0 to 4.
 * Unlike HiddenManageAdapter it has no reminder view and no type check. It reads reportUserName
 * and reportTheTime instead of p1UserName and addtime.
 */
package com.dalrania.securityenterprise.ui.home.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrania.base.control.Glides;
import com.dalrania.securityenterprise.R;
import com.dalrania.securityenterprise.base.MyBaseQuickAdapter;
import com.dalrania.securityenterprise.ui.home.mode.HiddenBean;
import com.dalrania.securityenterprise.utils.DataFormatUtil;
import com.dalrania.securityenterprise.utils.UrlUtil;
import com.dalrania.securityenterprise.weight.baserx.RxManager;

import java.io.Serializable;
import java.util.List;

public class HiddenManageAdapter2 extends MyBaseQuickAdapter<HiddenBean, BaseViewHolder> implements Serializable {
    private List<HiddenBean> mList;
    private Context mContext;
    private int type;
    private RxManager rxManager = new RxManager();

    public HiddenManageAdapter2(Context mContext, List<HiddenBean> mList) {
        super(R.layout.item_untreated1,mList);
        this.mContext = mContext;
        this.mList = mList;
    }



    @Override
    protected void convert(BaseViewHolder helper, HiddenBean item) {
        // The name is shown without a label prefix, and the time pattern uses dots between date
        // parts where HiddenManageAdapter uses dashes.
        helper.setText(R.id.titles,item.getReportUserName())
                .setText(R.id.un_content,item.getHiddenDangerDescribe())
                .setText(R.id.un_time, DataFormatUtil.times(item.getReportTheTime()+"","yyyy.MM.dd HH:mm:ss"));
        ImageView imageView = helper.getView(R.id.un_img);
        Glides.getInstance().loadCircularBead(mContext, UrlUtil.isAll(item.getHiddenDangerImgUrl()),imageView,5,R.drawable.list_no_data1);
        TextView textView = helper.getView(R.id.un_status);
        // The codes match HiddenManageAdapter but the labels are shorter and drop the pending-step
        // half. An unknown code leaves the previous text in place.
        switch (item.getHiddenDangerStatus()){
            case 0:
                textView.setText("已上报");
                break;
            case 1:
                textView.setText("已指派");
                break;
            case 2:
                textView.setText("已处理");
                break;
            case 3:
                textView.setText("已撤销");
                break;
            case 4:
                textView.setText("已验收");
                break;
        }




    }
}
