/*
 * Builds a tile with one of four constructors. The two that take an icon address set type and imgs
 * for a server module, and the two that take a drawable id set img for a local tile. The shorter
 * constructor of each pair fills ids with 0 or levelid with "". Fields a constructor skips keep 0
 * or null, so a server tile's img is 0 while a local tile's type is 0 and its imgs is null. Only
 * title and statu can change after construction.
 */
package com.dalrania.securityenterprise.ui.home.mode;

/**
 * A tile of a function grid: a module from the server (type 1, icon address imgs) or a local
 * tile (icon drawable img). levelid is the module id the tile opens ("-1" more, "-2" scan).
 */
public class HomeFunctionBean {
    private String title;
    private String titles;
    private String levelid;
    private int img;
    private int type;
    private String imgs;
    private int ids;
    /**
     * Starts at 0 from every constructor and changes only through setStatu.
     */
    private int statu;

    public HomeFunctionBean(String title, String titles, String levelid, int type, String imgs, int ids) {
        this.title = title;
        this.titles = titles;
        this.levelid = levelid;
        this.type = type;
        this.imgs = imgs;
        this.ids = ids;
    }

    public HomeFunctionBean(String title, String titles, String levelid, int type, String imgs) {
        this(title, titles, levelid, type, imgs, 0);
    }

    public HomeFunctionBean(String title, String titles, String levelid, int img) {
        this.title = title;
        this.titles = titles;
        this.levelid = levelid;
        this.img = img;
    }

    public HomeFunctionBean(String title, String titles, int img) {
        this(title, titles, "", img);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitles() {
        return titles;
    }

    public String getLevelid() {
        return levelid;
    }

    public int getImg() {
        return img;
    }

    public int getType() {
        return type;
    }

    public String getImgs() {
        return imgs;
    }

    public int getIds() {
        return ids;
    }

    public int getStatu() {
        return statu;
    }

    public void setStatu(int statu) {
        this.statu = statu;
    }
}
