package com.garmeto.backend.model;

/**
 * Payload of ParseVerifyProfile. No code reads any of its fields.
 */
public class VerifyProfileDatabean {
}
