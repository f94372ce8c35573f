package com.jaldatec.medical.home.bean;

/**
 * A titled, timed row (ListAdapter): a questionnaire record or a task. status: 0 open, 1 done.
 */
public class ListBean {
    private int id;
    private String title;
    /** Epoch seconds as text. */
    private String time;
    private int status;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
