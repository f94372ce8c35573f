/*
 * Binds each notice row to its address as title, its description, its formatted reporting time, a
 * new badge and a status label. isNew 0 shows the badge and any other value hides it.
 * hiddenDangerState 0 to 4 map to the same five report states the report list uses; other values
 * leave the status text unchanged.
 */
package com.jaldatec.medical.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldatec.medical.Utils.TimeUtils;
import com.jaldatec.medical.home.bean.NewsAssistantBean;
import com.dalrania.securityenterprise.R;

import java.util.List;

public class NewsAssistantAdapter extends BaseQuickAdapter<NewsAssistantBean.DataBean.ListBean, BaseViewHolder> {

    private int point = -1;

    public NewsAssistantAdapter(int layoutResId, List<NewsAssistantBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    public void setPoint(int point) {
        this.point = point;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsAssistantBean.DataBean.ListBean item) {

        // reportingTime is appended to an empty string, so TimeUtils.times receives it as text
        // with the given pattern.
        helper.setText(R.id.titles, item.getHiddenAddress())
                .setText(R.id.contents, item.getNoticeDescription())
                .setText(R.id.times, TimeUtils.times(item.getReportingTime() + "", "yyyy-MM-dd HH:mm:ss"));

        ImageView news = helper.getView(com.jaldatec.medical.R.id.news);

        // Both branches set visibility so a recycled row never keeps the previous item's badge.
        if (item.getIsNew() == 0) {
            news.setVisibility(View.VISIBLE);
        } else {
            news.setVisibility(View.GONE);
        }

        TextView status = helper.getView(com.jaldatec.medical.R.id.status);
        // For example, state 2 shows handled, awaiting acceptance.
        switch (item.getHiddenDangerState()) {

            case 0:
                status.setText("已上报,待指派");
                break;
            case 1:
                status.setText("已指派,待处理");
                break;
            case 2:
                status.setText("已处理,待验收");
                break;
            case 3:
                status.setText("已撤销");
                break;
            case 4:
                status.setText("已验收");
                break;


            default:
                break;

        }
    }
}
