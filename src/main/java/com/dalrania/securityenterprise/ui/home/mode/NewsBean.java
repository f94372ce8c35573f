package com.dalrania.securityenterprise.ui.home.mode;

import java.io.Serializable;

/**
 * A news item (home newsBack, hot news): headline, time (epoch seconds), HTML content and cover
 * path. The medical HotNewsBean.DataBean is this bean.
 */
public class NewsBean implements Serializable {
    private String headlines;
    private long addTime;
    private String newsContent;
    private String coverImage;

    public String getHeadlines() {
        return headlines;
    }

    public void setHeadlines(String headlines) {
        this.headlines = headlines;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public String getNewsContent() {
        return newsContent;
    }

    public void setNewsContent(String newsContent) {
        this.newsContent = newsContent;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }
}
