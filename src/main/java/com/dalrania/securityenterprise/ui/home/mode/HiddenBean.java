/*
 * Holds one hidden-danger report and its history. The report's own fields cover ids, description,
 * category, media addresses, status, times and the reporter's portrait and sex, and a list of flow
 * steps records each action with its status and remark. Both classes implement Serializable, so a
 * report can travel with its steps as one Serializable value, for example an Intent extra. Neither
 * class declares serialVersionUID, so the runtime derives one from the class shape, and adding or
 * removing a field makes copies serialized before the change unreadable. Nothing is validated:
 * absent strings stay null and absent numbers stay 0.
 */
package com.dalrania.securityenterprise.ui.home.mode;

import java.io.Serializable;
import java.util.List;

/**
 * One hidden-danger report (also the row of the medical lists, NewReportBean.data). p1 is the
 * reporter, p3 the person responsible (assigns and accepts), p2 the processor. Times are epoch
 * seconds; onClictime is the client's last reminder time.
 */
public class HiddenBean implements Serializable {
    /**
     * A string, so ids must be compared with equals; == tests only identity.
     */
    private String hiddenDangerId;
    private String p1UserName;
    private String p1UserId;
    /**
     * For p2 and p3 only ids are held; the bean has no name field for either.
     */
    private String p2UserId;
    private String p3UserId;
    private String hiddenDangerDescribe;
    /**
     * Epoch seconds in a long. Java's millisecond time APIs need it multiplied by 1000, for
     * example 1000 s becomes 1,000,000 ms.
     */
    private long addtime;
    private String hiddenDangerClassifyName;
    private String hiddenDangerImgUrl;
    private String hiddenDangerVideoUrl;
    /**
     * A plain int with no constants here; the bean neither names nor checks its values.
     */
    private int hiddenDangerStatus;
    private String reportUserName;
    /**
     * Kept apart from addtime; the bean does not relate or order the two.
     */
    private long reportTheTime;
    private String headPortrait;
    /**
     * The bean defines no mapping for the values of this int.
     */
    private int sex;
    /**
     * An int, unlike the long times above, so as seconds it holds at most 2,147,483,647.
     */
    private int onClictime;
    /**
     * Null until set. The steps keep the order they were given in; the bean does not sort them.
     */
    private List<ThiddenDangerListBean> thiddenDangerList;

    public String getHiddenDangerId() {
        return hiddenDangerId;
    }

    public void setHiddenDangerId(String hiddenDangerId) {
        this.hiddenDangerId = hiddenDangerId;
    }

    public String getP1UserName() {
        return p1UserName;
    }

    public void setP1UserName(String p1UserName) {
        this.p1UserName = p1UserName;
    }

    public String getP1UserId() {
        return p1UserId;
    }

    public void setP1UserId(String p1UserId) {
        this.p1UserId = p1UserId;
    }

    public String getP2UserId() {
        return p2UserId;
    }

    public void setP2UserId(String p2UserId) {
        this.p2UserId = p2UserId;
    }

    public String getP3UserId() {
        return p3UserId;
    }

    public void setP3UserId(String p3UserId) {
        this.p3UserId = p3UserId;
    }

    public String getHiddenDangerDescribe() {
        return hiddenDangerDescribe;
    }

    public void setHiddenDangerDescribe(String hiddenDangerDescribe) {
        this.hiddenDangerDescribe = hiddenDangerDescribe;
    }

    public long getAddtime() {
        return addtime;
    }

    public void setAddtime(long addtime) {
        this.addtime = addtime;
    }

    public String getHiddenDangerClassifyName() {
        return hiddenDangerClassifyName;
    }

    public void setHiddenDangerClassifyName(String hiddenDangerClassifyName) {
        this.hiddenDangerClassifyName = hiddenDangerClassifyName;
    }

    public String getHiddenDangerImgUrl() {
        return hiddenDangerImgUrl;
    }

    public void setHiddenDangerImgUrl(String hiddenDangerImgUrl) {
        this.hiddenDangerImgUrl = hiddenDangerImgUrl;
    }

    public String getHiddenDangerVideoUrl() {
        return hiddenDangerVideoUrl;
    }

    public void setHiddenDangerVideoUrl(String hiddenDangerVideoUrl) {
        this.hiddenDangerVideoUrl = hiddenDangerVideoUrl;
    }

    public int getHiddenDangerStatus() {
        return hiddenDangerStatus;
    }

    public void setHiddenDangerStatus(int hiddenDangerStatus) {
        this.hiddenDangerStatus = hiddenDangerStatus;
    }

    public String getReportUserName() {
        return reportUserName;
    }

    public void setReportUserName(String reportUserName) {
        this.reportUserName = reportUserName;
    }

    public long getReportTheTime() {
        return reportTheTime;
    }

    public void setReportTheTime(long reportTheTime) {
        this.reportTheTime = reportTheTime;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getOnClictime() {
        return onClictime;
    }

    public void setOnClictime(int onClictime) {
        this.onClictime = onClictime;
    }

    public List<ThiddenDangerListBean> getThiddenDangerList() {
        return thiddenDangerList;
    }

    public void setThiddenDangerList(List<ThiddenDangerListBean> thiddenDangerList) {
        this.thiddenDangerList = thiddenDangerList;
    }

    /**
     * One step of the report's flow: who (object) did what (status 0-7) to whom (dest), when.
     */
    public static class ThiddenDangerListBean implements Serializable {
        /**
         * Serializable is needed here as well: a report holds a list of these steps, and
         * serializing a report with any step would otherwise fail with NotSerializableException.
         */
        private String runningWaterObjectName;
        private String runningWaterDestName;
        /**
         * Epoch seconds in a long, like the report's own times.
         */
        private long runningWaterTime;
        /**
         * The 0-7 range is not enforced; any int is stored.
         */
        private int runningWaterStatus;
        /**
         * Starts as "", so a new step returns empty text rather than null until set;
         * setRunningWaterRemark(null) still stores null.
         */
        private String runningWaterRemark = "";

        public String getRunningWaterObjectName() {
            return runningWaterObjectName;
        }

        public void setRunningWaterObjectName(String runningWaterObjectName) {
            this.runningWaterObjectName = runningWaterObjectName;
        }

        public String getRunningWaterDestName() {
            return runningWaterDestName;
        }

        public void setRunningWaterDestName(String runningWaterDestName) {
            this.runningWaterDestName = runningWaterDestName;
        }

        public long getRunningWaterTime() {
            return runningWaterTime;
        }

        public void setRunningWaterTime(long runningWaterTime) {
            this.runningWaterTime = runningWaterTime;
        }

        public int getRunningWaterStatus() {
            return runningWaterStatus;
        }

        public void setRunningWaterStatus(int runningWaterStatus) {
            this.runningWaterStatus = runningWaterStatus;
        }

        public String getRunningWaterRemark() {
            return runningWaterRemark;
        }

        public void setRunningWaterRemark(String runningWaterRemark) {
            this.runningWaterRemark = runningWaterRemark;
        }
    }
}
