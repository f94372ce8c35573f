/*
 * Holds the response's data array. Each DataBean pairs an area name with its area number, both
 * kept as text as received.
 */
package com.jaldatec.medical.bean;

import java.util.List;

/**
 * Answer of the broadcast terminals of a school (safe/iot/voice/partition/info).
 */
public class TerminalEntity {
    /**
     * Null until a response sets it; nothing here defaults it to an empty list.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String areaName;
        private String areaNum;

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public String getAreaNum() {
            return areaNum;
        }

        public void setAreaNum(String areaNum) {
            this.areaNum = areaNum;
        }
    }
}
