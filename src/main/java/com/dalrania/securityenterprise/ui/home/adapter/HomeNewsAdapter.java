/*
 * Shows each news item in an item_home_news row each time the list binds one. The headline and a
 * formatted time go into two text views, the HTML content is rendered into a third view, and the
 * cover picture is loaded into an image view through Glides.
 */
package com.dalrania.securityenterprise.ui.home.adapter;

import android.app.Activity;
import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrania.base.control.Glides;
import com.dalrania.securityenterprise.R;
import com.dalrania.securityenterprise.base.MyBaseQuickAdapter;
import com.dalrania.securityenterprise.ui.home.mode.NewsBean;
import com.dalrania.securityenterprise.utils.UrlUtil;
import com.jaldatec.medical.Utils.HtmlFromUtils;
import com.jaldatec.medical.Utils.TimeUtils;

import java.util.List;

/**
 * Latest news rows of the home page (the row of HotNewsAdapter): headline, time, text of the HTML
 * content and cover picture.
 */
public class HomeNewsAdapter extends MyBaseQuickAdapter<NewsBean, BaseViewHolder> {

    public HomeNewsAdapter(Context context, List<NewsBean> list) {
        // The base adapter inflates this layout for every row, and convert then fills it in.
        super(R.layout.item_home_news, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsBean item) {
        helper.setText(R.id.new_title, item.getHeadlines())
                .setText(R.id.new_time, TimeUtils.times("" + item.getAddTime(), "yyyy-MM-dd HH:mm:ss"));
        // mContext is cast to Activity, so the list must sit in an Activity context or this line
        // throws ClassCastException.
        HtmlFromUtils.setTextFromHtml((Activity) mContext, helper.getView(R.id.new_cont), item.getNewsContent());
        Glides.getInstance().load(mContext, UrlUtil.isAll(item.getCoverImage()), helper.getView(R.id.new_img), R.drawable.list_no_data1);
    }
}
