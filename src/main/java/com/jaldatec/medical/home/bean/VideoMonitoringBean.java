/*
 * Holds the camera list as a root with one DataBean per camera, pairing the camera's name with its
 * stream address. The classes do not check the address form.
 */
package com.jaldatec.medical.home.bean;

import java.util.List;

/**
 * Answer of safe/iot/live/address/info: the school's cameras with their RTMP play addresses.
 */
public class VideoMonitoringBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String monitorName;
        /**
         * Passed on as received, so a player gets exactly the address the answer gave.
         */
        private String rtmp;

        public String getMonitorName() {
            return monitorName;
        }

        public void setMonitorName(String monitorName) {
            this.monitorName = monitorName;
        }

        public String getRtmp() {
            return rtmp;
        }

        public void setRtmp(String rtmp) {
            this.rtmp = rtmp;
        }
    }
}
