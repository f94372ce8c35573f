package com.dalrania.securityenterprise.model;

/**
 * The latest app package the server offers. TabsActivity reads it from the answer's data and
 * compares versionCode; the settings screen parses the whole answer and reads data.versionNumber.
 */
public class VersionBean {
    private int versionCode;
    private String versionNumber;
    private String androidPackagePath;
    private String versionAndNewContent;
    private VersionBean data;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionNumber() {
        return versionNumber;
    }

    public void setVersionNumber(String versionNumber) {
        this.versionNumber = versionNumber;
    }

    public String getAndroidPackagePath() {
        return androidPackagePath;
    }

    public void setAndroidPackagePath(String androidPackagePath) {
        this.androidPackagePath = androidPackagePath;
    }

    public String getVersionAndNewContent() {
        return versionAndNewContent;
    }

    public void setVersionAndNewContent(String versionAndNewContent) {
        this.versionAndNewContent = versionAndNewContent;
    }

    public VersionBean getData() {
        return data;
    }

    public void setData(VersionBean data) {
        this.data = data;
    }
}
