/*
 * Holds everything an institute's page shows in one DataBean: the profile in UserBean, the school
 * details, the bookmark state and course count, and then lists of extra-curriculars, highlights,
 * media uploads and two lists of other institutes. Media items have setters as well as getters, so
 * app code can build or change them, while the rest is read-only. Any list may be null when not
 * filled, so each section needs its own null check.
 */
package com.garmeto.backend.model;

import com.garmeto.backend.model.postsModel.SportsDataBean;

import java.util.ArrayList;

/**
 * An institute's public page (schools/view): details, extra-curriculars, highlights, media and
 * the top and similar institutes of its region.
 */
public class ParseSchoolCollegeView extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private UserBean user;
        private SchoolDetailsBean school_details;
        /**
         * A primitive, so a missing value reads as false and the page shows as not bookmarked.
         */
        private boolean is_bookmarked;
        /**
         * Text, unlike the int courses_count in ParseBookmarked's BookmarkDetailsBean.
         */
        private String courses_count;
        /**
         * Only tested for null by the list adapter.
         */
        private Object courses;
        /**
         * Uses SportsDataBean from the postsModel package, so items share that type with code
         * there.
         */
        private ArrayList<SportsDataBean> extra_curriculars;
        private ArrayList<HighlightsBean> highlights;
        private ArrayList<MediaUploadsBean> media_uploads;
        /**
         * Both region lists use SchoolCollegeDetails, so one item layout can render either list.
         */
        private ArrayList<SchoolCollegeDetails> top_schools_in_region;
        private ArrayList<SchoolCollegeDetails> other_similar_schools;

        public UserBean getUser() {
            return user;
        }

        public SchoolDetailsBean getSchool_details() {
            return school_details;
        }

        public boolean isIs_bookmarked() {
            return is_bookmarked;
        }

        public String getCourses_count() {
            return courses_count;
        }

        public Object getCourses() {
            return courses;
        }

        public ArrayList<SportsDataBean> getExtra_curriculars() {
            return extra_curriculars;
        }

        public ArrayList<HighlightsBean> getHighlights() {
            return highlights;
        }

        public ArrayList<MediaUploadsBean> getMedia_uploads() {
            return media_uploads;
        }

        public ArrayList<SchoolCollegeDetails> getTop_schools_in_region() {
            return top_schools_in_region;
        }

        public ArrayList<SchoolCollegeDetails> getOther_similar_schools() {
            return other_similar_schools;
        }

        /**
         * The institute's profile. education_system is "SCHOOL" or "COLLEGE"; the server may send
         * the text "null" for an empty field.
         */
        public static class UserBean {

            /**
             * Every field is a String. A field sent as the text "null" is not Java null, so a
             * check compares against both null and "null" before showing the field.
             */
            private String location;
            private String education_system;
            private String about_school;
            /**
             * The class range comes as two texts that a display joins, so class_from "1" and
             * class_till "12" are shown as a range from 1 to 12.
             */
            private String class_from;
            private String class_till;
            private String education_board;
            private String institute_operation;
            private String affiliated_to;
            private String add_ons;

            public String getLocation() {
                return location;
            }

            public String getEducation_system() {
                return education_system;
            }

            public String getAbout_school() {
                return about_school;
            }

            public String getClass_from() {
                return class_from;
            }

            public String getClass_till() {
                return class_till;
            }

            public String getEducation_board() {
                return education_board;
            }

            public String getInstitute_operation() {
                return institute_operation;
            }

            public String getAffiliated_to() {
                return affiliated_to;
            }

            public String getAdd_ons() {
                return add_ons;
            }
        }

        /**
         * An uploaded picture ("image/png") or video ("application/mp4").
         */
        public static class MediaUploadsBean {

            /**
             * id and user_id are ints here, while most ids elsewhere in these models are Strings.
             */
            private int id;
            private int user_id;
            private String title;
            private String description;
            /**
             * Compared as exact text, so a value other than the two known types matches neither
             * the picture branch nor the video branch.
             */
            private String content_type;
            /**
             * Text rather than a number, so a size needs parsing first; for example "2048" becomes
             * 2048 bytes, which is 2 KB.
             */
            private String file_size_in_bytes;
            private String created_at;
            /**
             * Holds the file's url; when it is null there is nothing to load.
             */
            private AttachmentBean attachment;

            public int getId() {
                return id;
            }

            /**
             * Every field of this bean has a setter, so app code can create or edit a media item
             * without an answer from the server.
             */
            public void setId(int id) {
                this.id = id;
            }

            public int getUser_id() {
                return user_id;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getContent_type() {
                return content_type;
            }

            public void setContent_type(String content_type) {
                this.content_type = content_type;
            }

            public String getFile_size_in_bytes() {
                return file_size_in_bytes;
            }

            public void setFile_size_in_bytes(String file_size_in_bytes) {
                this.file_size_in_bytes = file_size_in_bytes;
            }

            public String getCreated_at() {
                return created_at;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public AttachmentBean getAttachment() {
                return attachment;
            }

            public void setAttachment(AttachmentBean attachment) {
                this.attachment = attachment;
            }

            /**
             * Carries only the url, while the type and size stay on MediaUploadsBean.
             */
            public static class AttachmentBean {

                private String url;

                public String getUrl() {
                    return url;
                }
            }
        }
    }
}
