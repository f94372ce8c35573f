/*
 * Holds the home answer as plain fields with getters and setters. The three lists stay null when
 * the answer leaves them out, so callers must check them before iterating. myPatrol and myHid fall
 * back to 0, which reads the same as no tasks. headName is the single string used for the page
 * title.
 */
package com.dalrania.securityenterprise.ui.home.mode;

import java.util.List;

/**
 * Data of the home page answer (Urls.GET_HOME_INFO): title, carousel, patrol ranking, today's patrol
 * and hidden-danger task counts and the latest news.
 */
public class HomeInfoBean {
    private String headName;
    private List<BannerBean> theCarousel;
    /**
     * Kept in the order received; this bean does not rank or number the guards.
     */
    private List<PatrolRankBean> patrolRanks;
    /**
     * A count; with no value given it reads as 0.
     */
    private int myPatrol;
    private int myHid;
    private List<NewsBean> newsBack;

    public String getHeadName() {
        return headName;
    }

    public void setHeadName(String headName) {
        this.headName = headName;
    }

    public List<BannerBean> getTheCarousel() {
        return theCarousel;
    }

    public void setTheCarousel(List<BannerBean> theCarousel) {
        this.theCarousel = theCarousel;
    }

    public List<PatrolRankBean> getPatrolRanks() {
        return patrolRanks;
    }

    public void setPatrolRanks(List<PatrolRankBean> patrolRanks) {
        this.patrolRanks = patrolRanks;
    }

    public int getMyPatrol() {
        return myPatrol;
    }

    public void setMyPatrol(int myPatrol) {
        this.myPatrol = myPatrol;
    }

    public int getMyHid() {
        return myHid;
    }

    public void setMyHid(int myHid) {
        this.myHid = myHid;
    }

    public List<NewsBean> getNewsBack() {
        return newsBack;
    }

    public void setNewsBack(List<NewsBean> newsBack) {
        this.newsBack = newsBack;
    }
}
