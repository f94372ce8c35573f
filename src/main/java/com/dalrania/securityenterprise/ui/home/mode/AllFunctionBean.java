package com.dalrania.securityenterprise.ui.home.mode;

import java.util.List;

/**
 * A titled group of function tiles (FunctionBotAdapter). The medical screen groups its tiles in
 * MyAppBean, whose tiles are MyAppBean.HomeGridBean rather than HomeFunctionBean.
 */
public class AllFunctionBean {
    private String title;
    private List<HomeFunctionBean> homeGridBeans;

    public AllFunctionBean(String title, List<HomeFunctionBean> homeGridBeans) {
        this.title = title;
        this.homeGridBeans = homeGridBeans;
    }

    public String getTitle() {
        return title;
    }

    public List<HomeFunctionBean> getHomeGridBeans() {
        return homeGridBeans;
    }
}
