/*
 * Holds the response's data array. fastjson fills each DataBean through its setters by field name:
 * the stream's display name and its RTMP play address.
 */
package com.jaldatec.medical.bean;

import java.util.List;

/**
 * Answer of the live streams of a drill plan (safe/iot/live/list).
 */
public class LiveEntity {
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
        /**
         * LiveAdapter shows this as the row title.
         */
        private String liveName;
        private String rtmpPlayUrl;

        public String getLiveName() {
            return liveName;
        }

        public void setLiveName(String liveName) {
            this.liveName = liveName;
        }

        public String getRtmpPlayUrl() {
            return rtmpPlayUrl;
        }

        public void setRtmpPlayUrl(String rtmpPlayUrl) {
            this.rtmpPlayUrl = rtmpPlayUrl;
        }
    }
}
