package com.garmeto.backend.model;

/**
 * Envelope of the endpoints whose errors come as a single String, shown whole by HttpImp.
 */
public class BaseModel2 {

    public boolean success;
    public String message;
    private String errors;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getErrors() {
        return errors;
    }
}
