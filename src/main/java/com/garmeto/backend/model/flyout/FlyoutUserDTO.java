/*
 * Flyout record for a user, with its metadata, a nested file URL and the list of users who have
 * seen it. Gson fills annotated fields from snake_case keys and the rest from their field names,
 * flyout and seen_users. Every class in the tree implements Serializable, so the whole object can
 * go through Java serialization.
 */
package com.garmeto.backend.model.flyout;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Java serialization needs every non-null field value to be Serializable; the nested types all
 * are, and adding a field of a non-serializable type would make writing throw
 * NotSerializableException.
 */
public class FlyoutUserDTO implements Serializable {
    @SerializedName("flyout_id")
    private int flyoutId;
    @SerializedName("flyout_name")
    private String flyoutName;
    @SerializedName("description")
    private String description;
    /**
     * Kept as the raw string from the payload; no date parsing happens here.
     */
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("flyout_type")
    private String flyoutType;
    /**
     * Primitives default to false or 0 when the key is missing, so an absent bookmark or view
     * count looks the same as an explicit false or zero.
     */
    @SerializedName("bookmark")
    private boolean bookmark;
    @SerializedName("flyout_view_count")
    private int flyoutViewCount;

    public int getFlyoutId() {
        return flyoutId;
    }

    public void setFlyoutId(int flyoutId) {
        this.flyoutId = flyoutId;
    }

    public String getFlyoutName() {
        return flyoutName;
    }

    public void setFlyoutName(String flyoutName) {
        this.flyoutName = flyoutName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getFlyoutType() {
        return flyoutType;
    }

    public void setFlyoutType(String flyoutType) {
        this.flyoutType = flyoutType;
    }

    public boolean isBookmark() {
        return bookmark;
    }

    public void setBookmark(boolean bookmark) {
        this.bookmark = bookmark;
    }

    public int getFlyoutViewCount() {
        return flyoutViewCount;
    }

    public void setFlyoutViewCount(int flyoutViewCount) {
        this.flyoutViewCount = flyoutViewCount;
    }

    public FlyoutDTO getFlyout() {
        return flyout;
    }

    public void setFlyout(FlyoutDTO flyout) {
        this.flyout = flyout;
    }

    public ArrayList<SeenUsersDTO> getSeen_users() {
        return seen_users;
    }

    public void setSeen_users(ArrayList<SeenUsersDTO> seen_users) {
        this.seen_users = seen_users;
    }

    /**
     * No SerializedName, so these bind to the JSON keys flyout and seen_users; renaming the fields
     * changes the keys.
     */
    private FlyoutDTO flyout;
    private ArrayList<SeenUsersDTO> seen_users;

    public static class FlyoutDTO implements Serializable {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }


    /**
     * Each list element wraps its user data one level down under a seen key, so a viewer's name is
     * reached as seen_users[i].seen.seen_name.
     */
    public static class SeenUsersDTO implements Serializable {
        private SeenDTO seen;

        public SeenDTO getSeen() {
            return seen;
        }

        public void setSeen(SeenDTO seen) {
            this.seen = seen;
        }

        public static class SeenDTO implements Serializable {
            private String seen_user_id;
            private String seen_name;
            /**
             * Nested object holding only a url, shaped like FlyoutDTO; null when the key is
             * absent.
             */
            private SeenProfileImageDTO seen_profile_image;

            public String getSeen_user_id() {
                return seen_user_id;
            }

            public void setSeen_user_id(String seen_user_id) {
                this.seen_user_id = seen_user_id;
            }

            public String getSeen_name() {
                return seen_name;
            }

            public void setSeen_name(String seen_name) {
                this.seen_name = seen_name;
            }

            public SeenProfileImageDTO getSeen_profile_image() {
                return seen_profile_image;
            }

            public void setSeen_profile_image(SeenProfileImageDTO seen_profile_image) {
                this.seen_profile_image = seen_profile_image;
            }

            public static class SeenProfileImageDTO implements Serializable {
                private String url;

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }
        }
    }
}
