/*
 * Carries the fields for hiding or reporting a post: two flags, a report type, a user_post value
 * and an id. Each field has a plain getter and setter with no checks.
 */
package com.garmeto.backend.model.postsModel;

public class HideReportRequest {

    /**
     * Both booleans are false and the three strings null until a setter is called.
     */
    private boolean is_reported;
    private String report_type;
    private boolean hide_post;
    private String user_post;
    private String id;

    public boolean isIs_reported() {
        return is_reported;
    }

    public void setIs_reported(boolean is_reported) {
        this.is_reported = is_reported;
    }

    public String getReport_type() {
        return report_type;
    }

    public void setReport_type(String report_type) {
        this.report_type = report_type;
    }

    public boolean isHide_post() {
        return hide_post;
    }

    public void setHide_post(boolean hide_post) {
        this.hide_post = hide_post;
    }

    public String getUser_post() {
        return user_post;
    }

    public void setUser_post(String user_post) {
        this.user_post = user_post;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
