/*
 * Holds one supplier as four plain fields with getters and setters, none of them validated.
 */
package com.dalrania.securityenterprise.ui.home.mode;

/**
 * A supplier of the canteens: business licence picture, name, address and class (0 meat, 1
 * vegetables, 2 fruit, 3 drinks, 4 grain and oil, 5 other).
 */
public class CanteenBaseBean {
    /**
     * Holds the picture's address as text, not the image itself.
     */
    private String businessLicenseImgurl;
    private String supplierName;
    private String supplierAddress;
    /**
     * Stored as the raw int code. When no value is given it stays 0, which the code list above
     * reads as meat.
     */
    private int supplierClassification;

    public String getBusinessLicenseImgurl() {
        return businessLicenseImgurl;
    }

    public void setBusinessLicenseImgurl(String businessLicenseImgurl) {
        this.businessLicenseImgurl = businessLicenseImgurl;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getSupplierAddress() {
        return supplierAddress;
    }

    public void setSupplierAddress(String supplierAddress) {
        this.supplierAddress = supplierAddress;
    }

    public int getSupplierClassification() {
        return supplierClassification;
    }

    public void setSupplierClassification(int supplierClassification) {
        this.supplierClassification = supplierClassification;
    }
}
