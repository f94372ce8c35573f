/*
 * Shows the attachments of an announcement as item_ann_down rows, one per attachment, each
 * displaying the attachment path exactly as stored on the record.
 */
package com.dalrania.securityenterprise.ui.home.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrania.securityenterprise.R;
import com.dalrania.securityenterprise.base.MyBaseQuickAdapter;
import com.dalrania.securityenterprise.ui.home.mode.AnnouncementDetailBean;

import java.io.Serializable;
import java.util.List;

public class AnnouncementDetailAdapter  extends MyBaseQuickAdapter<AnnouncementDetailBean.AnnexListBean, BaseViewHolder> implements Serializable {

    private Context mContext;
    private List<AnnouncementDetailBean.AnnexListBean> mList;
    private int current = 1;
    private  int type;


    public AnnouncementDetailAdapter(Context context, List<AnnouncementDetailBean.AnnexListBean> list) {
        super(R.layout.item_ann_down, list);
        mContext = context;
        mList = list;
    }

    @Override
    protected void convert(BaseViewHolder helper, final AnnouncementDetailBean.AnnexListBean item) {

        // The path is shown with no formatting or empty-value fallback, so the row text is
        // whatever getAttachmentPath returns.
        helper.setText(R.id.down, item.getAttachmentPath());

    }
}
