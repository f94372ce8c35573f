/*
 * Carries an announcement's attachment list, where each entry holds only a path string.
 */
package com.dalrania.securityenterprise.ui.home.mode;

import java.util.List;

/**
 * Details of one announcement: its attachments.
 */
public class AnnouncementDetailBean {
    /**
     * Null until set, so a reader must allow for a detail that has no list at all.
     */
    private List<AnnexListBean> annexList;

    public List<AnnexListBean> getAnnexList() {
        return annexList;
    }

    public void setAnnexList(List<AnnexListBean> annexList) {
        this.annexList = annexList;
    }

    /**
     * Holds exactly one path per attachment; the bean does not load or check it.
     */
    public static class AnnexListBean {
        private String attachmentPath;

        public String getAttachmentPath() {
            return attachmentPath;
        }

        public void setAttachmentPath(String attachmentPath) {
            this.attachmentPath = attachmentPath;
        }
    }
}
