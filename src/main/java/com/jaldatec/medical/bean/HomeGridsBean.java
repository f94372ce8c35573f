/*
 * fastjson fills data from the response's "data" array. DataBean adds nothing to FunctionBean, so
 * every field of an entry comes from FunctionBean.
 */
package com.jaldatec.medical.bean;

import com.dalrania.securityenterprise.ui.home.mode.FunctionBean;
import java.util.List;

/**
 * Answer of user/show/my/function and user/return/all/functional/modules (whole envelope;
 * fastjson).
 */
public class HomeGridsBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean extends FunctionBean {
    }
}
