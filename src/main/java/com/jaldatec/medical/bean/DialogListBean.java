package com.jaldatec.medical.bean;

/**
 * One choice of a picker list (DataUtils.listType/listNature/listGrade/listStatus): the id sent to
 * the server and the name shown.
 */
public class DialogListBean {
    private int id;
    private String name;

    public DialogListBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
