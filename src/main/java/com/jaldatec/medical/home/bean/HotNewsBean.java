/*
 * Wraps the hot-news answer: data is a list of DataBean, and each one adds nothing to NewsBean, so
 * rows read NewsBean's fields.
 */
package com.jaldatec.medical.home.bean;

import com.dalrania.securityenterprise.ui.home.mode.NewsBean;
import java.util.List;

/**
 * Answer of campuscn/view/hot/news (whole envelope; fastjson).
 */
public class HotNewsBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean extends NewsBean {
    }
}
