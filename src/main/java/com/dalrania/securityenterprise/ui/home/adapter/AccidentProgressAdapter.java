/*
 * Renders the progress entries of an accident as a vertical timeline, one item_hidwater row per
 * entry. convert fills the content and add-time text, using empty strings for missing values. It
 * then styles the row by its layout position: position 0 is highlighted in blue with a yellow dot
 * and no connecting line, and every other row gets the normal colours, a visible line and the
 * plain dot.
 */
package com.dalrania.securityenterprise.ui.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrania.base.util.StringUtil;
import com.dalrania.securityenterprise.R;
import com.dalrania.securityenterprise.base.MyBaseQuickAdapter;
import com.dalrania.securityenterprise.ui.home.mode.AccidentProgressBean;
import com.dalrania.securityenterprise.utils.DataFormatUtil;

import java.io.Serializable;
import java.util.List;

public class AccidentProgressAdapter extends MyBaseQuickAdapter<AccidentProgressBean, BaseViewHolder> implements Serializable {

    private Context mContext;
    private List<AccidentProgressBean> mList;

    private int current = 1;
    private int type;


    /**
     * The context is kept because convert reads colour resources through it on every bind.
     */
    public AccidentProgressAdapter(Context context, List<AccidentProgressBean> list) {
        super(R.layout.item_hidwater, list);
        mContext = context;
        mList = list;
    }

    @Override
    protected void convert(BaseViewHolder helper, final AccidentProgressBean item) {
        // StringUtil.isNullOrEmpty guards both fields, so a null or empty content or time shows as
        // empty text instead of reaching setText or the date formatter. The time is formatted as
        // year-month-day hours-minutes-seconds.
        helper.setText(R.id.hid_title, !StringUtil.isNullOrEmpty(item.getContent()) ? item.getContent() : "")
                .setText(R.id.hid_time, !StringUtil.isNullOrEmpty(item.getAddTime()) ? DataFormatUtil.times(item.getAddTime(), "yyyy-MM-dd HH:mm:ss") : "");
        TextView title = helper.getView(R.id.hid_title);
        TextView time = helper.getView(R.id.hid_time);

        ImageView line = helper.getView(R.id.item_progress_iv1);//竖線圖片
        ImageView dot = helper.getView(R.id.item_progress_iv2);//点圖片

        // getLayoutPosition gives the row's current place in the layout, so only the row shown
        // first gets the highlight style.
        if (helper.getLayoutPosition() == 0) {//第一个
            title.setTextColor(mContext.getResources().getColor(R.color.home_blue));
            time.setTextColor(mContext.getResources().getColor(R.color.home_blue));
            dot.setImageResource(R.drawable.dot_yellow);
            line.setVisibility(View.GONE);
        } else {
            // Later rows reset what a recycled first row set.
            title.setTextColor(mContext.getResources().getColor(R.color.text_main));
            time.setTextColor(mContext.getResources().getColor(R.color.txt_999999));
            line.setVisibility(View.VISIBLE);
            line.setImageResource(R.drawable.yinhuan_progress_icon);
            dot.setImageResource(R.drawable.shape_hidwater_icon);
        }
    }
}
