package com.garmeto.backend.model.postsModel;

import com.garmeto.backend.model.BaseModel;

/**
 * Result of checking the locker PIN. On a wrong PIN data holds the failed attempts so far; data is
 * null when no PIN was created yet.
 */
public class PinVerifyModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int retry_count;

        public int getRetry_count() {
            return retry_count;
        }
    }
}
