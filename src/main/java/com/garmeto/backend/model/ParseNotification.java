/*
 * Holds every pending notification in one answer. DataBean has one list per kind, and each list is
 * typed by its own nested bean. Invites carry a school's details, while requests carry the other
 * person's name, gender and image or a UserDetailsBean. Acting on an entry means reading the right
 * id field for its kind: the friend request's id, child_request_id, parent_request_id or
 * request_id. Principal and admin invites reuse the founder invite's shape through inheritance.
 */
package com.garmeto.backend.model;

import java.util.ArrayList;

/**
 * Pending requests and invites of the user (GET notifications), one list per kind. Any list may
 * be null when the server leaves it out.
 */
public class ParseNotification extends BaseModel {

    /**
     * Null unless filled, so test it before reaching any list.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Each list has to be checked for null and for emptiness on its own, because a missing kind
     * leaves the other lists as they are.
     */
    public static class DataBean {

        private ArrayList<TeacherInvitesBean> teacher_invites;
        private ArrayList<FriendRequestsBean> friend_requests;
        private ArrayList<ChildRequestBean> child_requests;
        private ArrayList<PartnerRequestBean> partner_request;
        private ArrayList<ParentRequestBean> parent_request;
        private ArrayList<PrincipalInvitesBean> principal_invites;
        private ArrayList<FounderInvitesBean> founder_invites;
        private ArrayList<AdminInvitesBean> admin_invites;
        private ArrayList<ProfileVerificationRequestsBean> profile_verification_requests;

        public ArrayList<TeacherInvitesBean> getTeacher_invites() {
            return teacher_invites;
        }

        public ArrayList<FriendRequestsBean> getFriend_requests() {
            return friend_requests;
        }

        public ArrayList<ChildRequestBean> getChild_requests() {
            return child_requests;
        }

        public ArrayList<PartnerRequestBean> getPartner_request() {
            return partner_request;
        }

        public ArrayList<ParentRequestBean> getParent_request() {
            return parent_request;
        }

        public ArrayList<PrincipalInvitesBean> getPrincipal_invites() {
            return principal_invites;
        }

        public ArrayList<FounderInvitesBean> getFounder_invites() {
            return founder_invites;
        }

        public ArrayList<AdminInvitesBean> getAdmin_invites() {
            return admin_invites;
        }

        public ArrayList<ProfileVerificationRequestsBean> getProfile_verification_requests() {
            return profile_verification_requests;
        }

        /**
         * A school's invite to join it as a teacher. teacher_role_details is null when the invite
         * names no class.
         */
        public static class TeacherInvitesBean {

            private SchoolDetailsBean school_details;
            private TeacherRoleDetailsBean teacher_role_details;
            private TeacherDetailsBean teacher_details;

            public SchoolDetailsBean getSchool_details() {
                return school_details;
            }

            public TeacherRoleDetailsBean getTeacher_role_details() {
                return teacher_role_details;
            }

            public TeacherDetailsBean getTeacher_details() {
                return teacher_details;
            }

            /**
             * The class or course offered, with its subjects as one comma-separated text.
             */
            public static class TeacherRoleDetailsBean {

                /**
                 * Ints, so a missing value reads as 0 rather than null.
                 */
                private int class_or_course_id;
                private int school_id;
                /**
                 * Splitting "Maths,Science" on commas yields two subjects; a space after a comma
                 * stays on the next subject unless it is trimmed.
                 */
                private String subjects;
                private String role;
                /**
                 * The display name sits in a value field, so it is read as
                 * getClass_or_course_name().getValue(), and either step may be null.
                 */
                private ClassOrCourseNameBean class_or_course_name;

                public int getClass_or_course_id() {
                    return class_or_course_id;
                }

                public int getSchool_id() {
                    return school_id;
                }

                public String getSubjects() {
                    return subjects;
                }

                public String getRole() {
                    return role;
                }

                public ClassOrCourseNameBean getClass_or_course_name() {
                    return class_or_course_name;
                }

                public static class ClassOrCourseNameBean {

                    private String value;

                    public String getValue() {
                        return value;
                    }
                }
            }

            /**
             * Carries only the education system from the teacher's side of the invite.
             */
            public static class TeacherDetailsBean {

                private String education_system;

                public String getEducation_system() {
                    return education_system;
                }
            }
        }

        /**
         * id is the friend request's id; request_status is e.g. "CONFIRMED" or "REJECTED".
         */
        public static class FriendRequestsBean {

            /**
             * An int, unlike the String ids of parent and partner requests.
             */
            private int id;
            private String created_at;
            private String request_status;
            private UserDetailsBean friend_details;

            public int getId() {
                return id;
            }

            public String getCreated_at() {
                return created_at;
            }

            public String getRequest_status() {
                return request_status;
            }

            public UserDetailsBean getFriend_details() {
                return friend_details;
            }
        }

        public static class ChildRequestBean {

            /**
             * The id for acting on the child request; this bean has no separate user id.
             */
            private int child_request_id;
            private String first_name;
            private String last_name;
            private String gender;
            private ProfileImageBean profile_image;

            public int getChild_request_id() {
                return child_request_id;
            }

            public String getFirst_name() {
                return first_name;
            }

            public String getLast_name() {
                return last_name;
            }

            public String getGender() {
                return gender;
            }

            public ProfileImageBean getProfile_image() {
                return profile_image;
            }
        }

        public static class PartnerRequestBean {

            /**
             * A String id, while partner_add_status holds the state of the partner link as text.
             */
            private String id;
            private String first_name;
            private String last_name;
            private String gender;
            private String partner_add_status;
            private ProfileImageBean profile_image;

            public String getId() {
                return id;
            }

            public String getFirst_name() {
                return first_name;
            }

            public String getLast_name() {
                return last_name;
            }

            public String getGender() {
                return gender;
            }

            public String getPartner_add_status() {
                return partner_add_status;
            }

            public ProfileImageBean getProfile_image() {
                return profile_image;
            }
        }

        /**
         * id is the parent's user id; accepting or rejecting goes by parent_request_id.
         */
        public static class ParentRequestBean {

            private String id;
            private String parent_request_id;
            private String first_name;
            private String last_name;
            private String gender;
            private ProfileImageBean profile_image;

            public String getId() {
                return id;
            }

            public String getParent_request_id() {
                return parent_request_id;
            }

            public String getFirst_name() {
                return first_name;
            }

            public String getLast_name() {
                return last_name;
            }

            public String getGender() {
                return gender;
            }

            public ProfileImageBean getProfile_image() {
                return profile_image;
            }
        }

        /** A school's invite to join it as founder. */
        public static class FounderInvitesBean {

            /**
             * The inviting school. Principal and admin invites inherit this field and getter, so
             * each element of those two lists can be passed wherever a FounderInvitesBean is
             * expected.
             */
            private SchoolDetailsBean school_details;

            public SchoolDetailsBean getSchool_details() {
                return school_details;
            }
        }

        /** A school's invite to join it as principal; the same shape as a founder invite. */
        public static class PrincipalInvitesBean extends FounderInvitesBean {
        }

        /** A school's invite to join it as admin; the same shape as a founder invite. */
        public static class AdminInvitesBean extends FounderInvitesBean {
        }

        /**
         * A student's request that the institute verify a profile. requested_profiles holds the
         * profiles to verify: the requester's own, or up to three friends'.
         */
        public static class ProfileVerificationRequestsBean {

            /**
             * Identifies the verification request as a whole, not any one profile in it.
             */
            private String request_id;
            private UserDetailsBean requester_details;
            /**
             * Iterate it by size(); each entry pairs a user id with that user's details.
             */
            private ArrayList<RequestedProfilesBean> requested_profiles;

            public String getRequest_id() {
                return request_id;
            }

            public UserDetailsBean getRequester_details() {
                return requester_details;
            }

            public ArrayList<RequestedProfilesBean> getRequested_profiles() {
                return requested_profiles;
            }

            public static class RequestedProfilesBean {

                /**
                 * Kept on the entry itself, so the id can be read without going through
                 * user_details.
                 */
                private String user_id;
                private UserDetailsBean user_details;

                public String getUser_id() {
                    return user_id;
                }

                public UserDetailsBean getUser_details() {
                    return user_details;
                }
            }
        }
    }
}
