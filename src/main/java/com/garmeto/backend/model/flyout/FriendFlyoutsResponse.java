package com.garmeto.backend.model.flyout;

import com.garmeto.backend.model.BaseModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Friends' flyouts, one entry per friend with that friend's flyouts. The entries travel to the
 * viewer screen as Serializable extras.
 */
public class FriendFlyoutsResponse extends BaseModel {

    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO implements Serializable {
        private FriendUserDTO friend_user;
        private ArrayList<FlyoutUserDTO> flyout_user;

        public FriendUserDTO getFriend_user() {
            return friend_user;
        }

        public ArrayList<FlyoutUserDTO> getFlyout_user() {
            return flyout_user;
        }

        /** The friend; is_seen is true once the current user has seen the friend's flyouts. */
        public static class FriendUserDTO implements Serializable {
            private String user_id;
            private String name;
            private boolean is_seen;
            private ProfileImageDTO profile_image;

            public String getUser_id() {
                return user_id;
            }

            public String getName() {
                return name;
            }

            public boolean isIs_seen() {
                return is_seen;
            }

            public ProfileImageDTO getProfile_image() {
                return profile_image;
            }

            public static class ProfileImageDTO implements Serializable {
                private String url;

                public String getUrl() {
                    return url;
                }
            }
        }
    }
}
