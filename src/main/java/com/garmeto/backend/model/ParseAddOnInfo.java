package com.garmeto.backend.model;

/**
 * Answer of users/add_info when the institute saves its about text and accreditation. Only the
 * success flag is read.
 */
public class ParseAddOnInfo extends BaseModel {
}
