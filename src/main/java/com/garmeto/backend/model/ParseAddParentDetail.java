package com.garmeto.backend.model;

/**
 * Answer of parents/add. Home6Fragment reads only the success flag;
 * on failure the number is taken as already registered.
 */
public class ParseAddParentDetail extends SignupStage2 {
}
