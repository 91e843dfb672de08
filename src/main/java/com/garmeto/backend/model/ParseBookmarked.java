/*
 * Holds the bookmarks answer on three levels: a list of days, each day's list of bookmarks, and
 * for each bookmark a details object with nested school details and image. A school's name is
 * reached through data, DataBean, MessagesBean, BookmarkDetailsBean and SchoolDetailsBean in turn.
 * Any link in that chain can be null, so a caller walking it checks each step. Everything is
 * read-only through getters.
 */
package com.garmeto.backend.model;

import java.util.ArrayList;

/**
 * The user's bookmarked schools and colleges (GET bookmarks), grouped by the day they were
 * bookmarked.
 */
public class ParseBookmarked extends BaseModel {

    /**
     * Null unless filled, and it may also be empty, so loops should guard against both.
     */
    private ArrayList<DataBean> data;

    public ArrayList<DataBean> getData() {
        return data;
    }

    /**
     * One day and its bookmarks.
     */
    public static class DataBean {

        private String date;
        /**
         * Walking the days in order and then this list in order gives a header followed by its
         * items, which is the row order ParseBookMarks describes.
         */
        private ArrayList<MessagesBean> messages;

        public String getDate() {
            return date;
        }

        public ArrayList<MessagesBean> getMessages() {
            return messages;
        }

        /**
         * One bookmark.
         */
        public static class MessagesBean {

            private String id;
            private String user_id;
            /**
             * "SCHOOL" or "COLLEGE".
             */
            private String bookmark_type;
            private String created_at;
            private String updated_at;
            private BookmarkDetailsBean bookmark_details;

            public String getId() {
                return id;
            }

            public String getUser_id() {
                return user_id;
            }

            public String getBookmark_type() {
                return bookmark_type;
            }

            public String getCreated_at() {
                return created_at;
            }

            public String getUpdated_at() {
                return updated_at;
            }

            public BookmarkDetailsBean getBookmark_details() {
                return bookmark_details;
            }

            /**
             * The bookmarked school or college.
             */
            public static class BookmarkDetailsBean {

                private String education_board;
                private String class_from;
                private String class_till;
                /**
                 * An int, so a missing value reads as 0 rather than null.
                 */
                private int courses_count;
                private String institute_operation;
                /**
                 * The only path to the school's name, address, url id and image; null if absent.
                 */
                private SchoolDetailsBean school_details;

                public String getEducation_board() {
                    return education_board;
                }

                public String getClass_from() {
                    return class_from;
                }

                public String getClass_till() {
                    return class_till;
                }

                public int getCourses_count() {
                    return courses_count;
                }

                public String getInstitute_operation() {
                    return institute_operation;
                }

                public SchoolDetailsBean getSchool_details() {
                    return school_details;
                }

                public static class SchoolDetailsBean {

                    private String name;
                    private String formatted_address;
                    /**
                     * The id that ParseBookMarks keeps as school_id.
                     */
                    private String school_url_id;
                    private ProfileImageBean profile_image;

                    public String getName() {
                        return name;
                    }

                    public String getFormatted_address() {
                        return formatted_address;
                    }

                    public String getSchool_url_id() {
                        return school_url_id;
                    }

                    public ProfileImageBean getProfile_image() {
                        return profile_image;
                    }
                }
            }
        }
    }
}
