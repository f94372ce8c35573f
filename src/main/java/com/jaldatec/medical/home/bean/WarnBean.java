/*
 * Holds one page of face-recognition alarms through a root, a DataBean and a list of ListBean
 * entries. Each entry holds a capture time, a device location, an identification code and an image
 * address. The classes only store values, and a missing list stays null.
 */
package com.jaldatec.medical.home.bean;

import java.util.List;

/**
 * Answer of face/app/gets/the/list/alarm/information: one page of face-recognition alarms.
 */
public class WarnBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * captureTime in epoch seconds; identificationType 0 相对人员, 1 陌生人员, 2 疑似人员;
         * urlOfCapturedImage is a full address.
         */
        public static class ListBean {
            /**
             * Millisecond APIs need this value times 1000, computed as a long; for example,
             * 1600000000 becomes 1600000000000.
             */
            private long captureTime;
            private String addDeviceLocation;
            /**
             * An unset code stays 0 and so reads as the first category. Codes beyond 2 are not
             * rejected, so label lookups must handle them.
             */
            private int identificationType;
            /**
             * Because it is a full address, the image can be loaded as is, without joining a base
             * address.
             */
            private String urlOfCapturedImage;

            public long getCaptureTime() {
                return captureTime;
            }

            public void setCaptureTime(long captureTime) {
                this.captureTime = captureTime;
            }

            public String getAddDeviceLocation() {
                return addDeviceLocation;
            }

            public void setAddDeviceLocation(String addDeviceLocation) {
                this.addDeviceLocation = addDeviceLocation;
            }

            public int getIdentificationType() {
                return identificationType;
            }

            public void setIdentificationType(int identificationType) {
                this.identificationType = identificationType;
            }

            public String getUrlOfCapturedImage() {
                return urlOfCapturedImage;
            }

            public void setUrlOfCapturedImage(String urlOfCapturedImage) {
                this.urlOfCapturedImage = urlOfCapturedImage;
            }
        }
    }
}
