/*
 * Holds the recording list as a root with a list of DataBean files. Each file keeps an id, a
 * display name and a fetch address, all as Strings, so a missing value is null rather than a
 * default.
 */
package com.jaldatec.medical.home.bean;

import java.util.List;

/**
 * Answer of the stored recordings of a school (safe/iot/voice/sound/recording).
 */
public class RecordingEntity {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The id is a String rather than a number, so it is compared and passed on as text.
         */
        private String fileId;
        private String fileName;
        private String fileUrl;

        public String getFileId() {
            return fileId;
        }

        public void setFileId(String fileId) {
            this.fileId = fileId;
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }
    }
}
