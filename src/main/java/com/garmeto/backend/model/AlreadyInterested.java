package com.garmeto.backend.model;

/**
 * Answer of schools/check_if_interested: whether the user already marked the school as
 * interesting.
 */
public class AlreadyInterested extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private boolean interested;

        public boolean isInterested() {
            return interested;
        }
    }
}
