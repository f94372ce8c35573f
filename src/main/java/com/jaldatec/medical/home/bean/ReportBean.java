/*
 * Carries one page of accidents through a root, a DataBean wrapper holding a list, and ListBean
 * rows. Each row keeps grade, type and status as int codes that are turned into labels elsewhere,
 * plus happenTime for the date. The classes only store values. They keep the rows in the order
 * received and do not sort them.
 */
package com.jaldatec.medical.home.bean;

import java.util.List;

/**
 * Answer of the accident list (safe/manage/accident). ListBean is one accident; the other root's
 * AccidentAdapter reads the same ListBean.
 */
public class ReportBean {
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
            private int id;
            private String accidentName;
            /** Epoch seconds. */
            private long happenTime;
            /** 1 特大 … 4 一般 (DataUtils.listGrade). */
            private int grade;
            /** 1 交通 … 7 其他 (DataUtils.listType). */
            private int type;
            /** 1 新填报, 2 已处理, 3 已结案 (DataUtils.listStatus). */
            private int status;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getAccidentName() {
                return accidentName;
            }

            public void setAccidentName(String accidentName) {
                this.accidentName = accidentName;
            }

            public long getHappenTime() {
                return happenTime;
            }

            public void setHappenTime(long happenTime) {
                this.happenTime = happenTime;
            }

            public int getGrade() {
                return grade;
            }

            public void setGrade(int grade) {
                this.grade = grade;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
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
