package com.cg.baseproject.request.data;

import com.google.gson.GsonBuilder;

/**
 * An answer {code, message|msg, data} as JsonFormatParser builds it. dataType tells what data
 * holds: 0 one object, 1 an ArrayList, 2 nothing was sent (an empty instance of the target
 * class).
 */
public class BaseResponse<T> {

    /**
     * Stays 0 when the JSON has no code.
     */
    private int code;
    private String message;
    private T data;
    /**
     * 0 unless set, which reads as one object.
     */
    private int dataType;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    /**
     * Its JSON, nulls included, so that JsonFormatParser can parse it again (it reads "data" and
     * "message") and can build the target class from a fresh instance's text.
     */
    @Override
    public String toString() {
        // serializeNulls writes "data":null and "message":null, so both keys are there even when
        // empty; data is written by its runtime class.
        return new GsonBuilder().serializeNulls().create().toJson(this);
    }
}
