/*
 * Carries special inspections through a root, a DataBean and a list of ListBean rows. The same
 * ListBean shape also serves as a detail answer on its own. Each row holds a String id, a title,
 * content text, addtime and a status flag. The classes only store values and do not check status
 * or addtime.
 */
package com.jaldatec.medical.home.bean;

import java.util.List;

/**
 * Answer of safe/manage/special/inspection/school (one page) and, as ListBean, of its details.
 * status 0 = not yet checked, 1 = checked; addtime in epoch seconds.
 */
public class SpecialCheckBean {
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

        public static class ListBean {
            /**
             * The id is a String, so it is passed on to the detail request as text, unchanged.
             */
            private String specialInspectionId;
            private String title;
            private String content;
            /**
             * Millisecond APIs need this value times 1000. It is 0 when the answer omits it.
             */
            private long addtime;
            /**
             * An unset status stays 0, so a row built without one reads as not yet checked.
             */
            private int status;

            public String getSpecialInspectionId() {
                return specialInspectionId;
            }

            public void setSpecialInspectionId(String specialInspectionId) {
                this.specialInspectionId = specialInspectionId;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public long getAddtime() {
                return addtime;
            }

            public void setAddtime(long addtime) {
                this.addtime = addtime;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
