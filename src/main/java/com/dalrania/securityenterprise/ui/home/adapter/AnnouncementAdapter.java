/*
 * Binds announcement records to item_ann rows. Each row gets the title, the content, a reader
 * count and a line that joins the publisher's user name with the release time, which is formatted
 * through TimeUtils.
 */
package com.dalrania.securityenterprise.ui.home.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrania.securityenterprise.R;
import com.dalrania.securityenterprise.base.MyBaseQuickAdapter;
import com.dalrania.securityenterprise.ui.home.mode.AnnouncementBean;
import com.jaldatec.medical.Utils.TimeUtils;

import java.io.Serializable;
import java.util.List;

//消息公告
public class AnnouncementAdapter   extends MyBaseQuickAdapter<AnnouncementBean, BaseViewHolder> implements Serializable {
    private Context mContext;
    private List<AnnouncementBean> mList;

    private int current = 1;
    private int type;


    public AnnouncementAdapter(Context context, List<AnnouncementBean> list) {
        super(R.layout.item_ann, list);
        mContext = context;
        mList = list;
    }

    @Override
    protected void convert(BaseViewHolder helper, final AnnouncementBean item) {
        // The release time is turned into a String, formatted as year-month-day
        // hours-minutes-seconds and separated from the user name by two spaces. The count is shown
        // with a fixed reader-count suffix.
        helper.setText(R.id.titles, item.getNotificationTitle()).setText(R.id.times,item.getUserName()+"  "+ TimeUtils.times(item.getReleaseTime() + "","yyyy-MM-dd HH:mm:ss"))
                .setText(R.id.contents, item.getNotificationContent()).setText(R.id.peoples, item.getCount() + "人阅读数");
    }
}
