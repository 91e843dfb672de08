package com.garmeto.backend.model;

/**
 * Reply of GET CheckUpdate. data.version is the text "versionCode,versionName", e.g. "204,2.0.4".
 */
public class ParseUpdateModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String version;

        public String getVersion() {
            return version;
        }
    }
}
