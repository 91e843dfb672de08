/*
 * Holds the notification rows in one flat shape. NotificationReqBean has a setter for every field
 * it keeps, so a row can be assembled field by field from whichever request or invite it shows,
 * and fields that kind lacks stay null. Teacher invites also carry a list of
 * TeacherRoleDetailsBean. That type is Parcelable, and its Parcel constructor and writeToParcel
 * keep the same field order.
 */
package com.garmeto.backend.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * The notifications tab's own row model. The tab maps every kind of request or invite of
 * ParseNotification onto one {@link NotificationReqBean}.
 */
public class NotificationModel {

    /**
     * One row of the notifications list. For school invites first_name holds the school name and
     * last_name its city or address.
     */
    public static class NotificationReqBean {

        /**
         * The kind of row, for example "Friend Request" or "Teacher Invite".
         */
        private String requestCategory;
        /**
         * The id the accept or reject call sends (parent requests use parent_request_id).
         */
        private String id;
        /**
         * Null unless a row sets it explicitly; rows that are not parent requests carry their id
         * in id instead.
         */
        private String parent_request_id;
        private String first_name;
        private String last_name;
        private String gender;
        private String current_class;
        /**
         * Kept as the raw string given; this bean does no parsing or formatting of dates.
         */
        private String created_at;
        /**
         * Url of the profile image.
         */
        private String profile_image;
        /**
         * "CONFIRMED", "REJECTED", or anything else while pending.
         */
        private String request_status;
        private String partner_add_status;
        /**
         * The role beans in teacher_role_details carry their own school_url_id, which is set
         * separately from this one.
         */
        private String school_url_id;
        /**
         * Null until set, so code that loops over it must check for null first.
         */
        private ArrayList<TeacherRoleDetailsBean> teacher_role_details;

        public String getRequestCategory() {
            return requestCategory;
        }

        /**
         * Stored as given; nothing here checks the value against the known categories.
         */
        public void setRequestCategory(String requestCategory) {
            this.requestCategory = requestCategory;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getParent_request_id() {
            return parent_request_id;
        }

        public void setParent_request_id(String parent_request_id) {
            this.parent_request_id = parent_request_id;
        }

        public String getFirst_name() {
            return first_name;
        }

        public void setFirst_name(String first_name) {
            this.first_name = first_name;
        }

        public String getLast_name() {
            return last_name;
        }

        public void setLast_name(String last_name) {
            this.last_name = last_name;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getCurrent_class() {
            return current_class;
        }

        public void setCurrent_class(String current_class) {
            this.current_class = current_class;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getProfile_image() {
            return profile_image;
        }

        public void setProfile_image(String profile_image) {
            this.profile_image = profile_image;
        }

        public String getRequest_status() {
            return request_status;
        }

        public void setRequest_status(String request_status) {
            // Stored as given, and only CONFIRMED or REJECTED count as settled, so a null status
            // also reads as pending.
            this.request_status = request_status;
        }

        public void setPartner_add_status(String partner_add_status) {
            this.partner_add_status = partner_add_status;
        }

        public String getSchool_url_id() {
            return school_url_id;
        }

        public void setSchool_url_id(String school_url_id) {
            this.school_url_id = school_url_id;
        }

        public ArrayList<TeacherRoleDetailsBean> getTeacher_role_details() {
            return teacher_role_details;
        }

        /**
         * Keeps the caller's list reference, not a copy, so later changes to that list show
         * through this row.
         */
        public void setTeacher_role_details(ArrayList<TeacherRoleDetailsBean> teacher_role_details) {
            this.teacher_role_details = teacher_role_details;
        }

        /**
         * The role a school invites a teacher to. Parcelable because the invite hands the list to
         * the teacher profile screen.
         */
        public static class TeacherRoleDetailsBean implements Parcelable {

            /**
             * The school's id.
             */
            private int id;
            /**
             * Defaults to 0 when never set.
             */
            private int class_or_course_id;
            /**
             * Name of the class or course.
             */
            private String value;
            private String role;
            /**
             * Comma-separated subjects.
             */
            private String subjects;
            /**
             * "SCHOOL" or "COLLEGE".
             */
            private String education_system;
            /**
             * A string kept next to the int id; both travel in the parcel.
             */
            private String school_url_id;

            /**
             * The public no-argument constructor lets roles be built with setters; the protected
             * Parcel constructor is used by CREATOR.
             */
            public TeacherRoleDetailsBean() {
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getClass_or_course_id() {
                return class_or_course_id;
            }

            public void setClass_or_course_id(int class_or_course_id) {
                this.class_or_course_id = class_or_course_id;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public String getRole() {
                return role;
            }

            public void setRole(String role) {
                this.role = role;
            }

            /**
             * There is no getter, so the subjects leave this bean only through the parcel.
             */
            public void setSubjects(String subjects) {
                this.subjects = subjects;
            }

            public String getEducation_system() {
                return education_system;
            }

            public void setEducation_system(String education_system) {
                this.education_system = education_system;
            }

            public void setSchool_url_id(String school_url_id) {
                this.school_url_id = school_url_id;
            }

            /**
             * Reads two ints and then five strings, the exact order writeToParcel writes them; a
             * change on one side must be mirrored on the other, or the role would be read into
             * value.
             */
            protected TeacherRoleDetailsBean(Parcel in) {
                id = in.readInt();
                class_or_course_id = in.readInt();
                value = in.readString();
                role = in.readString();
                subjects = in.readString();
                education_system = in.readString();
                school_url_id = in.readString();
            }

            /**
             * The ints go through writeInt, so an unset id travels as 0 rather than null; null
             * strings come back as null.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(id);
                dest.writeInt(class_or_course_id);
                dest.writeString(value);
                dest.writeString(role);
                dest.writeString(subjects);
                dest.writeString(education_system);
                dest.writeString(school_url_id);
            }

            /**
             * Returns 0 because nothing here holds a file descriptor.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Lets an ArrayList of these roles be put into an Intent or Bundle and rebuilt on the
             * receiving side; newArray gives Parcel's array readers typed arrays.
             */
            public static final Creator<TeacherRoleDetailsBean> CREATOR = new Creator<TeacherRoleDetailsBean>() {
                @Override
                public TeacherRoleDetailsBean createFromParcel(Parcel in) {
                    return new TeacherRoleDetailsBean(in);
                }

                @Override
                public TeacherRoleDetailsBean[] newArray(int size) {
                    return new TeacherRoleDetailsBean[size];
                }
            };
        }
    }
}
