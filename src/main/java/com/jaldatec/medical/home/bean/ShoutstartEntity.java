package com.jaldatec.medical.home.bean;

/**
 * Answer of a push-to-talk start (safe/iot/voice/real/paly/start): the session id and the voice
 * server address the microphone audio goes to.
 */
public class ShoutstartEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String sId;
        private String ip;
        private String port;

        public String getSId() {
            return sId;
        }

        public void setSId(String sId) {
            this.sId = sId;
        }

        public String getIp() {
            return ip;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public String getPort() {
            return port;
        }

        public void setPort(String port) {
            this.port = port;
        }
    }
}
