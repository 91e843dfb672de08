package com.garmeto.backend.model;

import java.util.List;

/**
 * Common envelope of the responses: a success flag, a message and, on failure, a list of errors
 * whose first entry HttpImp shows when the message is empty.
 */
public class BaseModel {

    public boolean success;
    public String message;
    private List<Object> errors;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<Object> getErrors() {
        return errors;
    }
}
