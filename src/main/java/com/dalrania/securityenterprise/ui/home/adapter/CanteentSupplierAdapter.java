/*
 * Shows food suppliers as item_supplier rows with a business-licence image, a name, an address and
 * a category label. The image is a child click target and is loaded with rounded corners. The name
 * and address fall back to empty text, and the supplier classification code is mapped to a fixed
 * category word.
 */
package com.dalrania.securityenterprise.ui.home.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrania.base.control.Glides;
import com.dalrania.base.util.StringUtil;
import com.dalrania.securityenterprise.R;
import com.dalrania.securityenterprise.base.MyBaseQuickAdapter;
import com.dalrania.securityenterprise.ui.home.mode.CanteenBaseBean;
import com.dalrania.securityenterprise.utils.UrlUtil;

import java.io.Serializable;
import java.util.List;

public class CanteentSupplierAdapter extends MyBaseQuickAdapter<CanteenBaseBean, BaseViewHolder> implements Serializable {

    private Context mContext;
    private List<CanteenBaseBean> mList;

    private int current = 1;
    private int type;


    public CanteentSupplierAdapter(Context context, List<CanteenBaseBean> list) {
        super(R.layout.item_supplier, list);
        mContext = context;
        mList = list;
    }

    @Override
    protected void convert(BaseViewHolder helper, final CanteenBaseBean item) {

        // Taps on the licence image go to the owner's child-click listener, not the row's
        // item-click listener.
        helper.addOnClickListener(R.id.item_supplier_iv);

        ImageView im = helper.getView(R.id.item_supplier_iv);


        // The licence URL is passed through UrlUtil.isAll, then loaded with corner value 5 and
        // list_no_data1 as the fallback drawable.
        Glides.getInstance().loadCircularBead(mContext, UrlUtil.isAll(item.getBusinessLicenseImgurl()), im, 5, R.drawable.list_no_data1);
        helper.setText(R.id.item_supplier_name, !StringUtil.isNullOrEmpty(item.getSupplierName()) ? item.getSupplierName() : "")
                .setText(R.id.item_supplier_address, !StringUtil.isNullOrEmpty(item.getSupplierAddress()) ? item.getSupplierAddress() : "");
        // Classification codes 0 to 5 each map to one category, with 5 as the catch-all category,
        // and other codes set no text.
        switch (item.getSupplierClassification()) {
            case 0:
                helper.setText(R.id.item_supplier_type, "肉类");
                break;
            case 1:
                helper.setText(R.id.item_supplier_type, "蔬菜");
                break;
            case 2:
                helper.setText(R.id.item_supplier_type, "水果");
                break;
            case 3:
                helper.setText(R.id.item_supplier_type, "饮品");
                break;
            case 4:
                helper.setText(R.id.item_supplier_type, "粮油");
                break;
            case 5:
                helper.setText(R.id.item_supplier_type, "其他");
                break;
        }
    }
}
