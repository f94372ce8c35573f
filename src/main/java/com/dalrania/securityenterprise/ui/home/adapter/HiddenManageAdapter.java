/*
 * Lists hidden-danger reports with the reporter, description, formatted add time, classification
 * and a rounded thumbnail, plus a status label for codes 0 to 4. A reminder view (tixing) is
 * registered as a child click target and is shown or removed according to the type passed at
 * construction.
 */
package com.dalrania.securityenterprise.ui.home.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrania.base.control.Glides;
import com.dalrania.base.util.StringUtil;
import com.dalrania.securityenterprise.R;
import com.dalrania.securityenterprise.base.MyBaseQuickAdapter;
import com.dalrania.securityenterprise.ui.home.mode.HiddenBean;
import com.dalrania.securityenterprise.utils.DataFormatUtil;
import com.dalrania.securityenterprise.utils.UrlUtil;

import java.io.Serializable;
import java.util.List;

public class HiddenManageAdapter extends MyBaseQuickAdapter<HiddenBean, BaseViewHolder> implements Serializable {
    private List<HiddenBean> mList;
    private Context mContext;
    private int type;

    public HiddenManageAdapter(Context mContext, List<HiddenBean> mList,int type) {
        super(R.layout.item_hidden_manage_new,mList);
        this.mContext = mContext;
        this.mList = mList;
        this.type = type;
    }



    @Override
    protected void convert(BaseViewHolder helper, HiddenBean item) {
        // addOnClickListener routes taps on tixing to the adapter's item-child click listener,
        // which is set elsewhere. The timestamp is passed in string form with a second-precision
        // pattern, and a null or empty classification is shown as "".
        helper.setText(R.id.titles, "上报人："+item.getP1UserName())
                .setText(R.id.un_content,item.getHiddenDangerDescribe())
                .addOnClickListener(R.id.tixing)
                .setText(R.id.times, DataFormatUtil.times(item.getAddtime()+"","yyyy-MM-dd HH:mm:ss"))
                .setText(R.id.un_class,!StringUtil.isNullOrEmpty(item.getHiddenDangerClassifyName())?item.getHiddenDangerClassifyName():"");
        ImageView imageView = helper.getView(R.id.un_img);
        // The raw image URL goes through UrlUtil.isAll before loading, and list_no_data1 is passed
        // as the drawable argument.
        Glides.getInstance().loadCircularBead(mContext, UrlUtil.isAll(item.getHiddenDangerImgUrl()),imageView,3,R.drawable.list_no_data1);
        TextView textView = helper.getView(R.id.un_status_tv);
        // Codes outside 0 to 4 leave the label unchanged, so a recycled row keeps the previous
        // item's text.
        switch (item.getHiddenDangerStatus()){
            case 0:
                textView.setText("已上报,待指派");
                break;
            case 1:
                textView.setText("已指派,待处理");
                break;
            case 2:
                textView.setText("已处理,待验收");
                break;
            case 3:
                textView.setText("已撤销");
                break;
            case 4:
                textView.setText("已验收");
                break;
        }
        // setGone(id, false) hides tixing for type 4, and setGone(id, true) shows it for every
        // other type.
        if (type == 4){
            helper.setGone(R.id.tixing,false);
        }else {
            helper.setGone(R.id.tixing,true);
        }

    }
}
