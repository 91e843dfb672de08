/*
 * Holds the display data for a one-to-one chat partner. setUserDetailsBean takes a user details
 * bean and copies its first and last name and its category into this object. It also fills
 * one-element URL and class arrays, which match the array form GrpChat uses. When professional
 * experience is present, it builds a designation line from it.
 */
package com.garmeto.backend.model.chat;

import com.garmeto.backend.model.UserDetailsBean;

public class OTOChat extends Object {
    private String id;
    private String user_category;
    private String parent_designation;
    /**
     * Both name fields start empty and are overwritten by setUserDetailsBean, even with null.
     */
    private String name = "";
    private String lastName = "";
    private String last_messaged;
    /**
     * These arrays stay null until setUserDetailsBean runs; then each holds exactly one entry.
     */
    private String[] urls;
    private String[] currentClasses;
    private UserDetailsBean userDetailsBean;

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setLastMessaged(String last_msged) {
        this.last_messaged = last_msged;
    }
    public String getLastMessaged() {
        return last_messaged;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_category() {
        return user_category;
    }

    public String getParent_designation() {
        return parent_designation;
    }

    public void setParent_designation(String parent_designation) {
        this.parent_designation = parent_designation;
    }

    public void setUser_category(String user_category) {
        this.user_category = user_category;
    }

    public void setUserDetailsBean(UserDetailsBean userDetailsBean) {
        this.userDetailsBean = userDetailsBean;
        // New arrays are made on every call, so an array a caller got earlier is no longer
        // updated.
        this.urls = new String[1];
        this.currentClasses = new String[1];
        // A user without a profile image throws a NullPointerException here.
        this.urls[0] = userDetailsBean.getProfile_image().getUrl();

        String current_class = userDetailsBean.getCurrent_class();
        // A null class is stored as an empty string, the same as in GrpChat.
        if (current_class == null) current_class = "";

        this.currentClasses[0] = current_class;
        this.name = userDetailsBean.getFirst_name();
        this.lastName = userDetailsBean.getLast_name();
        this.user_category = userDetailsBean.getUser_category();
        // The designation is position and company joined by one space: position "P" with company
        // "C" gives "P C". A null part shows up as the text "null". Without professional
        // experience, the earlier designation is kept.
        if (userDetailsBean.getProfessional_experiences() != null)
            this.parent_designation = userDetailsBean.getProfessional_experiences().getPosition() + " "
                + userDetailsBean.getProfessional_experiences().getCompany();
    }

    public String getName() {
        return name;
    }
    public String[] getProfileUrls() {
        return urls;
    }
    public String[] getCurrentClasses() {
        return currentClasses;
    }


}
