/*
 * Request body recording that one user has seen a flyout, naming the flyout's user, the viewer and
 * the flyout id.
 */
package com.garmeto.backend.model.flyout;

import com.google.gson.annotations.SerializedName;

public class SeenFlyOutRequest {
    @SerializedName("flyout_user")
    private String flyoutUser;
    @SerializedName("seen_by")
    private String seenBy;
    /**
     * A primitive int, so an unset id is written as 0, while unset strings are left out by Gson's
     * default null handling.
     */
    @SerializedName("flyout_id")
    private int flyoutId;

    public int getFlyoutId() {
        return flyoutId;
    }

    public void setFlyoutId(int flyoutId) {
        this.flyoutId = flyoutId;
    }

    public String getFlyoutUser() {
        return flyoutUser;
    }

    public void setFlyoutUser(String flyoutUser) {
        this.flyoutUser = flyoutUser;
    }

    public String getSeenBy() {
        return seenBy;
    }

    public void setSeenBy(String seenBy) {
        this.seenBy = seenBy;
    }

}
