/*
 * Holds the broadcast program list as a root with a plain list of DataBean entries, one per audio
 * item. Each entry names its sound and gives where to fetch it, its voice type and its catalog.
 * The classes only store values, and the list stays null until set.
 */
package com.jaldatec.medical.home.bean;

import java.util.List;

/**
 * Answer of the broadcast programs (safe/iot/voice/system); the drill screen fills DataBeans from
 * its plan's own audio.
 */
public class RadioEntity {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private int id;
        private String voiceName;
        /**
         * Kept as received. The holder does not check the form of the address or whether it can be
         * reached.
         */
        private String audioUrl;
        /**
         * An unset voiceType or catalogId stays 0, and nothing here can tell that from a real 0.
         */
        private int voiceType;
        private int catalogId;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getVoiceName() {
            return voiceName;
        }

        public void setVoiceName(String voiceName) {
            this.voiceName = voiceName;
        }

        public String getAudioUrl() {
            return audioUrl;
        }

        public void setAudioUrl(String audioUrl) {
            this.audioUrl = audioUrl;
        }

        public int getVoiceType() {
            return voiceType;
        }

        public void setVoiceType(int voiceType) {
            this.voiceType = voiceType;
        }

        public int getCatalogId() {
            return catalogId;
        }

        public void setCatalogId(int catalogId) {
            this.catalogId = catalogId;
        }
    }
}
