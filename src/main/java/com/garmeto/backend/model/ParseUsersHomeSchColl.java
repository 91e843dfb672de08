/*
 * Holds the users/home reply for an institute account as read-only beans under data. DataBean
 * pairs three role flags with the institute's own profile (the nested UserBean), its school
 * details, and one bean each for founder, principal and admin. The three person beans share one
 * shape: PrincipalDetailsBean and AdminDetailsBean add nothing to FounderDetailsBean, and
 * FounderDetailsBean extends SignupStage2, so any of them can be passed where a SignupStage2 is
 * expected. The flags are independent booleans, so more than one may be true at once.
 */
package com.garmeto.backend.model;

/**
 * An institute's home (POST users/home): the institute, its founder, principal and admin (owner),
 * and which of these roles the signed-in user holds.
 */
public class ParseUsersHomeSchColl extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * A flag missing from the reply keeps the field's default, false.
         */
        private boolean is_founder;
        private boolean is_owner;
        private boolean is_principal;
        /**
         * Resolves to the nested DataBean.UserBean, which shadows the package-level UserBean that
         * ParseUserHome and SignupStage2 use, so the two types are not interchangeable.
         */
        private UserBean user;
        private SchoolDetailsBean school_details;
        private FounderDetailsBean founder_details;
        /**
         * Like founder_details, stays null when the reply carries no such person.
         */
        private PrincipalDetailsBean principal_details;
        private AdminDetailsBean owner_details;

        public boolean isIs_founder() {
            return is_founder;
        }

        public boolean isIs_owner() {
            return is_owner;
        }

        public boolean isIs_principal() {
            return is_principal;
        }

        public UserBean getUser() {
            return user;
        }

        public SchoolDetailsBean getSchool_details() {
            return school_details;
        }

        public FounderDetailsBean getFounder_details() {
            return founder_details;
        }

        public PrincipalDetailsBean getPrincipal_details() {
            return principal_details;
        }

        /**
         * The admin, sent as owner_details.
         */
        public AdminDetailsBean getOwner_details() {
            return owner_details;
        }

        /**
         * The institute's own profile. access_token is the token for the institute account.
         */
        public static class UserBean {

            private String first_name;
            private String last_name;
            private String access_token;
            private String education_system;
            private String education_board;
            private String education_offerings;
            private String affiliated_to;
            /**
             * Both class bounds are held as text, so comparing them as strings puts "10" before
             * "9".
             */
            private String class_from;
            private String class_till;
            private String institute_operation;
            private String about_school;
            private String add_ons;
            private ProfileImageBean profile_image;

            public String getFirst_name() {
                return first_name;
            }

            public String getLast_name() {
                return last_name;
            }

            public String getAccess_token() {
                return access_token;
            }

            public String getEducation_system() {
                return education_system;
            }

            public String getEducation_board() {
                return education_board;
            }

            public String getEducation_offerings() {
                return education_offerings;
            }

            public String getAffiliated_to() {
                return affiliated_to;
            }

            public String getClass_from() {
                return class_from;
            }

            public String getClass_till() {
                return class_till;
            }

            public String getInstitute_operation() {
                return institute_operation;
            }

            public String getAbout_school() {
                return about_school;
            }

            public String getAdd_ons() {
                return add_ons;
            }

            public ProfileImageBean getProfile_image() {
                return profile_image;
            }
        }

        /**
         * The founder, invited or confirmed (request_status "CONFIRMED"). It is also the reply
         * of schools/add_founder, whose callers read it as a SignupStage2, hence the superclass.
         */
        public static class FounderDetailsBean extends SignupStage2 {

            /**
             * These fields sit at the top level of the object, apart from the data field inherited
             * from SignupStage2. getData and these getters therefore read different parts of the
             * reply, and which of them are filled depends on where the reply carries the person.
             */
            private String id;
            private String first_name;
            private String last_name;
            private String mobile;
            private String email;
            private String request_status;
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

            public String getMobile() {
                return mobile;
            }

            public String getEmail() {
                return email;
            }

            public String getRequest_status() {
                return request_status;
            }

            public ProfileImageBean getProfile_image() {
                return profile_image;
            }
        }

        /** The principal; also the reply of schools/add_principal, read as a SignupStage2. */
        public static class PrincipalDetailsBean extends FounderDetailsBean {
        }

        /** The admin; also the reply of schools/add_owner, read as a SignupStage2. */
        public static class AdminDetailsBean extends FounderDetailsBean {
        }
    }
}
