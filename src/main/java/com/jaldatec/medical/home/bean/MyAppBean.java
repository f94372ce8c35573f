package com.jaldatec.medical.home.bean;

import java.util.List;

/**
 * A group of the all-functions menu (DataUtils.datas()): its title and tiles.
 */
public class MyAppBean {
    private String title;
    private List<HomeGridBean> homeGridBeans;

    public MyAppBean(String title, List<HomeGridBean> homeGridBeans) {
        this.title = title;
        this.homeGridBeans = homeGridBeans;
    }

    public String getTitle() {
        return title;
    }

    public List<HomeGridBean> getHomeGridBeans() {
        return homeGridBeans;
    }

    /**
     * A tile: title and icon (a drawable id); ids is the module id the server gives the title;
     * statu 1 marks a tile already in my functions.
     */
    public static class HomeGridBean {
        private String title;
        private int imgs;
        private String ids;
        private int statu;

        public HomeGridBean(String title, int imgs) {
            this.title = title;
            this.imgs = imgs;
        }

        public String getTitle() {
            return title;
        }

        public int getImgs() {
            return imgs;
        }

        public String getIds() {
            return ids;
        }

        public void setIds(String ids) {
            this.ids = ids;
        }

        public int getStatu() {
            return statu;
        }

        public void setStatu(int statu) {
            this.statu = statu;
        }
    }
}
