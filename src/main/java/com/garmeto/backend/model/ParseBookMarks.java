/*
 * Gives the bookmarks screen one flat row type. ParseBookMarks itself holds nothing, and its
 * nested DataBean has a setter for every field, so rows can be built one at a time from the
 * grouped ParseBookmarked answer. A header row sets only the flag and the date text. A school row
 * carries the bookmark's id, type and times, plus the school's name, address, url, url id, board,
 * class range, course count and operation. Callers branch on isDate() to know which fields mean
 * anything.
 */
package com.garmeto.backend.model;

/**
 * Rows of the bookmarks screen, flattened from {@link ParseBookmarked}: a date header row followed
 * by that day's bookmarked schools.
 */
public class ParseBookMarks {

    /**
     * Either a date header (isDate() true, only the date set) or one bookmarked school.
     */
    public static class DataBean {

        /**
         * A primitive that defaults to false, so a row that never calls setDate(boolean) counts as
         * a school row.
         */
        private boolean isDate;
        /**
         * Filled only on header rows and null on school rows.
         */
        private String date;
        private String id;
        private String user_id;
        /**
         * "SCHOOL" or "COLLEGE".
         */
        private String bookmark_type;
        private String created_at;
        private String updated_at;
        private String schoolName;
        private String schoolAddress;
        private String school_url;
        /**
         * The school's url id, which opens its detail screen.
         */
        private String school_id;
        private String board;
        private String class_from;
        private String class_till;
        /**
         * A String here, while ParseBookmarked's BookmarkDetailsBean holds courses_count as an
         * int, so copying one into the other needs a conversion such as String.valueOf(12), which
         * gives "12".
         */
        private String courses_count;
        private String institute_operation;

        public boolean isDate() {
            return isDate;
        }

        /**
         * Overloads the name setDate: setDate(true) sets the header flag, while setDate with a
         * String sets the date text, so the two calls write different fields.
         */
        public void setDate(boolean date) {
            isDate = date;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getBookmark_type() {
            return bookmark_type;
        }

        public void setBookmark_type(String bookmark_type) {
            this.bookmark_type = bookmark_type;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        public String getSchoolAddress() {
            return schoolAddress;
        }

        public void setSchoolAddress(String schoolAddress) {
            this.schoolAddress = schoolAddress;
        }

        public String getSchool_url() {
            return school_url;
        }

        public void setSchool_url(String school_url) {
            this.school_url = school_url;
        }

        public String getSchool_id() {
            return school_id;
        }

        public void setSchool_id(String school_id) {
            this.school_id = school_id;
        }

        public String getBoard() {
            return board;
        }

        public void setBoard(String board) {
            this.board = board;
        }

        public String getClass_from() {
            return class_from;
        }

        public void setClass_from(String class_from) {
            this.class_from = class_from;
        }

        public String getClass_till() {
            return class_till;
        }

        public void setClass_till(String class_till) {
            this.class_till = class_till;
        }

        public String getCourses_count() {
            return courses_count;
        }

        public void setCourses_count(String courses_count) {
            this.courses_count = courses_count;
        }

        public String getInstitute_operation() {
            return institute_operation;
        }

        public void setInstitute_operation(String institute_operation) {
            this.institute_operation = institute_operation;
        }
    }
}
