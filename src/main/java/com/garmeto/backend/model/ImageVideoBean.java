package com.garmeto.backend.model;

/**
 * Envelope of the locker answer as HttpImp.getSchCollImgVideo reads it. No screen calls that
 * method, so only the success flag and message are read.
 */
public class ImageVideoBean extends BaseModel {
}
