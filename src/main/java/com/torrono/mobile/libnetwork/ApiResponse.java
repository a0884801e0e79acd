package com.torrono.mobile.libnetwork;

/**
 * The server's envelope {"code","text","data"}; success tells whether the HTTP call itself went
 * through, rawData holds the body text of an unconverted call.
 */
public class ApiResponse<T> {
    private transient boolean success;
    private int code;
    private String text;
    private T data;
    private transient String rawData;

    public ApiResponse() {
    }

    public ApiResponse(boolean success, int code, String text) {
        this.success = success;
        this.code = code;
        this.text = text;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getCode() {
        return code;
    }

    public String getText() {
        return text;
    }

    public T getData() {
        return data;
    }

    public String getRawData() {
        return rawData;
    }

    public void setRawData(String rawData) {
        this.rawData = rawData;
    }
}
