/*
 * Shows one news item's title, time and HTML body. The "type" extra chooses the source. With 1,
 * only the "content" HTML is shown and the title and time are hidden. Otherwise a NewsBean from
 * the extras fills all three.
 */
package com.jaldatec.medical.home.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dalrania.securityenterprise.ui.home.mode.NewsBean;
import com.jaldatec.medical.R;
import com.jaldatec.medical.Utils.HtmlFromUtils;
import com.jaldatec.medical.Utils.TimeUtils;
import com.jaldatec.medical.base.BaseActivity;

/**
 * One news item: extra "detail" or "data" (NewsBean), or extra "content" (HTML) with type 1, as a
 * home banner opens it.
 */
public class NewsDetailsActivity extends BaseActivity {

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_news_details);
        setStatusBarBlack();
    }

    @Override
    public void initViews() {
        findViewById(R.id.back_iv).setOnClickListener(v -> finish());
    }

    @Override
    public void initData() {
        TextView title = findViewById(R.id.news_title);
        TextView time = findViewById(R.id.news_time);
        String content;
        // Any missing or other type value reads as 0 and takes the NewsBean path.
        if (getIntent().getIntExtra("type", 0) == 1) {
            content = getIntent().getStringExtra("content");
            title.setVisibility(View.GONE);
            time.setVisibility(View.GONE);
        } else {
            // Prefers "detail", as CurrentNewsActivity sends it, and falls back to "data"; one of
            // the two must hold a NewsBean.
            NewsBean news = (NewsBean) getIntent().getSerializableExtra(getIntent().hasExtra("detail") ? "detail" : "data");
            title.setText(news.getHeadlines());
            // addTime is passed to TimeUtils.times as text with a full date-and-time pattern.
            time.setText(TimeUtils.times("" + news.getAddTime(), "yyyy-MM-dd HH:mm:ss"));
            content = news.getNewsContent();
        }
        // Both paths end here, so the HTML body is rendered the same way whatever its source.
        HtmlFromUtils.setTextFromHtml(this, findViewById(R.id.news_content), content);
    }

    @Override
    public void ReinitViews() {
    }
}
