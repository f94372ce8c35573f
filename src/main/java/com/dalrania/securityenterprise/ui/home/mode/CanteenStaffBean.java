/*
 * Holds one worker as plain fields with getters and setters, none of them validated.
 */
package com.dalrania.securityenterprise.ui.home.mode;

/**
 * A canteen worker: health certificate picture, name, post and sex (0 male).
 */
public class CanteenStaffBean {
    /**
     * Holds the certificate picture's address as text, not the image.
     */
    private String healthCertificate;
    private String name;
    private String diningStaff;
    /**
     * This int defaults to 0, so a worker with no sex given reads as male. Values other than 0
     * carry no meaning in this bean.
     */
    private int sex;

    public String getHealthCertificate() {
        return healthCertificate;
    }

    public void setHealthCertificate(String healthCertificate) {
        this.healthCertificate = healthCertificate;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDiningStaff() {
        return diningStaff;
    }

    public void setDiningStaff(String diningStaff) {
        this.diningStaff = diningStaff;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }
}
