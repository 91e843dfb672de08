/*
 * Gson maps one announcement from JSON onto this bean, together with its nested attachment and
 * posting school. The "message" key goes to messageX through @SerializedName; every other field
 * matches its JSON key by name.
 */
package com.garmeto.backend.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One announcement (news item) of a school or college.
 */
public class NewsDataBean {

    private String topic;
    /**
     * The JSON key is "message"; the field can be renamed only while this annotation stays.
     */
    @SerializedName("message")
    private String messageX;
    private String to_class;
    /**
     * Null when the key is absent, since Gson leaves unmatched fields at their defaults.
     */
    private ArrayList<String> particular_students;
    private String created_at;
    private String updated_at;
    private AttachmentBean attachment;
    private SchoolDetailsBean school_details;

    public String getTopic() {
        return topic;
    }

    public String getMessageX() {
        return messageX;
    }

    public String getTo_class() {
        return to_class;
    }

    public ArrayList<String> getParticular_students() {
        return particular_students;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public AttachmentBean getAttachment() {
        return attachment;
    }

    public SchoolDetailsBean getSchool_details() {
        return school_details;
    }

    /**
     * Its url is null when nothing is attached.
     */
    public static class AttachmentBean {

        private String url;

        public String getUrl() {
            return url;
        }
    }

    /**
     * The school or college that posted the announcement.
     */
    public static class SchoolDetailsBean {

        /**
         * Uses the same ProfileImageBean type as the other profile models.
         */
        private ProfileImageBean profile_image;

        public ProfileImageBean getProfile_image() {
            return profile_image;
        }
    }
}
