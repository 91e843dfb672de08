package com.garmeto.backend.model;

/**
 * An emergency alert raised by a user: where it started, where the user is now, and who it is.
 */
public class EmergencyAlertBean {

    private String emergency_type;
    /**
     * "latitude,longitude", for example "12.97,77.59".
     */
    private String start_coordinates;
    /**
     * Same form as start_coordinates.
     */
    private String current_coordinates;
    private UserDetailsBean user_details;

    public String getEmergency_type() {
        return emergency_type;
    }

    public String getStart_coordinates() {
        return start_coordinates;
    }

    public String getCurrent_coordinates() {
        return current_coordinates;
    }

    public UserDetailsBean getUser_details() {
        return user_details;
    }

    /**
     * The user who raised the alert.
     */
    public static class UserDetailsBean {

        private String first_name;
        private String last_name;
        private String mobile;
        private String current_class;
        private ProfileImageBean profile_image;

        public String getFirst_name() {
            return first_name;
        }

        public String getLast_name() {
            return last_name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getCurrent_class() {
            return current_class;
        }

        public ProfileImageBean getProfile_image() {
            return profile_image;
        }
    }
}
