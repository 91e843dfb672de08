package com.garmeto.backend.model;

/**
 * Answer of parents/add. Home6Fragment takes it as a SignupStage2 and reads only the success flag;
 * on failure the number is taken as already registered.
 */
public class ParseAddParentDetail extends SignupStage2 {
}
