package com.dalrania.securityenterprise.model;

/**
 * Envelope of every UserApi answer: {code, msg, data, timestamp}. data stays as Gson parsed it
 * (a map, a list or a string).
 */
public class NewsResponse {
    private int code;
    private String msg;
    private String message;
    public Object data;
    private long timestamp;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getMessage() {
        return message != null ? message : msg;
    }

    public Object getData() {
        return data;
    }

    public Object getDataObject() {
        return data;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
