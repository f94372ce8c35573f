/*
 * Fills a news row with the headline and the add time, formatted as yyyy-MM-dd HH:mm:ss. The body
 * is rendered from HTML through HtmlFromUtils, and the cover is loaded through
 * StringUtil.GlidCorner10 from Urls.BaseImg joined with the item's image path. Taps on new_detail
 * are reported as child clicks.
 */
package com.jaldatec.medical.home.adapter;

import android.app.Activity;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldatec.medical.R;
import com.jaldatec.medical.RetrofitHttps.Urls;
import com.jaldatec.medical.Utils.HtmlFromUtils;
import com.jaldatec.medical.Utils.StringUtil;
import com.jaldatec.medical.Utils.TimeUtils;
import com.jaldatec.medical.home.bean.HotNewsBean;

import java.util.List;

public class HotNewsAdapter extends BaseQuickAdapter<HotNewsBean.DataBean, BaseViewHolder> {

    public HotNewsAdapter(int layoutResId, List<HotNewsBean.DataBean> data) {
        super(layoutResId, data);

    }


    @Override
    protected void convert(BaseViewHolder helper, HotNewsBean.DataBean item) {
        helper.setText(R.id.new_title, item.getHeadlines())
                .setText(R.id.new_time, TimeUtils.times(""+item.getAddTime(),"yyyy-MM-dd HH:mm:ss"))
                .addOnClickListener(R.id.new_detail);
        TextView cont = helper.getView(R.id.new_cont);
        cont.setClickable(false);
        HtmlFromUtils.setTextFromHtml((Activity) mContext, cont, item.getNewsContent());
        // Logs the same combined URL that is passed to the image loader below.
        Log.e("XBannerXBanner", "loadBanner: "+Urls.BaseImg+item.getCoverImage() );
        ImageView img=helper.getView(R.id.new_img);
        StringUtil.GlidCorner10((Activity) mContext, img, Urls.BaseImg+item.getCoverImage(),false,false,false,false);

    }
}
