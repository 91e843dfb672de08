package com.garmeto.backend.model;

/**
 * Holds a single VerifyProfileDatabean and, unlike most wrappers here, extends no base model.
 */
public class ParseVerifyProfile {
    private VerifyProfileDatabean data;

    public VerifyProfileDatabean getData() {
        return data;
    }
}
