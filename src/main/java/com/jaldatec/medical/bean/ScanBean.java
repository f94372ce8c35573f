package com.jaldatec.medical.bean;

/**
 * A scanned QR code's JSON: {"type": ..., "code": ...} (type "1" is a login code).
 */
public class ScanBean {
    private String type;
    private String code;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
