/*
 * Wraps a parent's home in one DataBean: the parent's UserBean, the child links, the partner, a
 * list of professional experiences and three role flags. A child link's details and the partner
 * share PartnerBean, so id, names, e-mail, mobile and image are read the same way from either. All
 * the nested beans have getters only, so their values come from the deserialized response.
 */
package com.garmeto.backend.model.Parent;

import com.garmeto.backend.model.BaseModel;
import com.garmeto.backend.model.ProfileImageBean;

import java.util.List;

/**
 * A parent's profile home: the parent, their children and partner links, their professional
 * experiences and whether they also hold a founder, principal or owner role.
 */
public class ParseParentHome extends BaseModel {

    /**
     * A single object, not a list, because the response describes one parent.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Has only getters, so its values come from the deserialized response.
     */
    public static class DataBean {
        private UserBean user;
        /**
         * Entries can differ in request_status, so a caller that wants only confirmed children
         * filters on it.
         */
        private List<ChildrenBean> children;
        /**
         * A single object rather than a list, so a parent has at most one partner.
         */
        private PartnerBean partner;
        /**
         * Holds past roles; UserBean's current_company, current_position and company_location hold
         * the present one separately.
         */
        private List<ProfessionalExperienceBean> professional_experiences;
        /**
         * The three role flags are independent booleans, so more than one can be true at once.
         */
        private boolean is_founder;
        private boolean is_principal;
        private boolean is_owner;

        public UserBean getUser() {
            return user;
        }

        public List<ChildrenBean> getChildren() {
            return children;
        }

        public PartnerBean getPartner() {
            return partner;
        }

        public List<ProfessionalExperienceBean> getProfessional_experiences() {
            return professional_experiences;
        }

        public boolean isIs_founder() {
            return is_founder;
        }

        public boolean isIs_principal() {
            return is_principal;
        }

        public boolean isIs_owner() {
            return is_owner;
        }

        /**
         * The parent. The *_add_status fields ("REQUESTED", "CONFIRMED") and *_invited_value
         * (the mobile or e-mail invited) describe pending child and partner invitations.
         */
        public static class UserBean {
            private String first_name;
            private String last_name;
            private String gender;
            private String education_system;
            /**
             * A nested object rather than a url string, unlike NotificationModel's row, which
             * stores the url directly.
             */
            private ProfileImageBean profile_image;
            private boolean is_teacher;
            /**
             * The current job, kept apart from the professional_experiences list in DataBean.
             */
            private String current_company;
            private String current_position;
            private String company_location;
            /**
             * The status of the child invitation as a whole, separate from each ChildrenBean's
             * request_status.
             */
            private String child_add_status;
            private String child_invited_value;
            /**
             * Goes with partner_invited_value to describe an invitation, while DataBean's partner
             * holds the linked partner itself.
             */
            private String partner_add_status;
            private String partner_invited_value;

            public String getFirst_name() {
                return first_name;
            }

            public String getLast_name() {
                return last_name;
            }

            public String getGender() {
                return gender;
            }

            public String getEducation_system() {
                return education_system;
            }

            public ProfileImageBean getProfile_image() {
                return profile_image;
            }

            public boolean isIs_teacher() {
                return is_teacher;
            }

            public String getCurrent_company() {
                return current_company;
            }

            public String getCurrent_position() {
                return current_position;
            }

            public String getCompany_location() {
                return company_location;
            }

            public String getChild_add_status() {
                return child_add_status;
            }

            public String getChild_invited_value() {
                return child_invited_value;
            }

            public String getPartner_add_status() {
                return partner_add_status;
            }

            public String getPartner_invited_value() {
                return partner_invited_value;
            }
        }

        /** A link to a child, with its request_status ("REQUESTED" or "CONFIRMED"). */
        public static class ChildrenBean {
            /**
             * Each link has its own status, so one parent can have a confirmed child and a
             * requested one at the same time.
             */
            private String request_status;
            private PartnerBean child_details;

            public String getRequest_status() {
                return request_status;
            }

            public PartnerBean getChild_details() {
                return child_details;
            }
        }

        /** The partner; a child link's child_details has the same shape. */
        public static class PartnerBean {
            /**
             * A string id, unlike the int ids of the school beans in this package.
             */
            private String id;
            private String first_name;
            private String last_name;
            private String email;
            private String mobile;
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

            public String getEmail() {
                return email;
            }

            public String getMobile() {
                return mobile;
            }

            public ProfileImageBean getProfile_image() {
                return profile_image;
            }
        }

        /**
         * One job with its company, position and location; DataBean keeps a list of these.
         */
        public static class ProfessionalExperienceBean {
            private String company;
            private String position;
            private String location;

            public String getCompany() {
                return company;
            }

            public String getPosition() {
                return position;
            }

            public String getLocation() {
                return location;
            }
        }
    }
}
