/*
 * Wraps a teacher's home in one DataBean: the teacher's UserBean, the current school, a list of
 * TeacherSchoolsBean for the schools taught at, and the founder, principal and admin of the
 * current school. Those three are empty subclasses of ParseUsersHomeSchColl's FounderDetailsBean,
 * so they share its fields and differ only in their type names.
 */
package com.garmeto.backend.model.Parent;

import com.garmeto.backend.model.BaseModel;
import com.garmeto.backend.model.ParseUsersHomeSchColl;
import com.garmeto.backend.model.ProfileImageBean;
import com.garmeto.backend.model.TeacherSchoolsBean;
import com.garmeto.backend.model.UserBean;

import java.util.List;

/**
 * A teacher's profile home: the teacher, the current school with its founder, principal and admin,
 * and the schools the teacher teaches at with the roles held there.
 */
public class ParseTeacherHomeResponse extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The shared UserBean from the model package, unlike ParseParentHome, which defines its
         * own nested UserBean.
         */
        private UserBean user;
        private SchoolDetailsBean school_details;
        /**
         * Each entry pairs a school with the roles held there; the current school is given
         * separately in school_details.
         */
        private List<TeacherSchoolsBean> schools;
        private FounderDetailsBean founder_details;
        private PrincipalDetailsBean principal_details;
        private AdminDetailsBean admin_details;

        public UserBean getUser() {
            return user;
        }

        public SchoolDetailsBean getSchool_details() {
            return school_details;
        }

        public List<TeacherSchoolsBean> getSchools() {
            return schools;
        }

        public FounderDetailsBean getFounder_details() {
            return founder_details;
        }

        public PrincipalDetailsBean getPrincipal_details() {
            return principal_details;
        }

        public AdminDetailsBean getAdmin_details() {
            return admin_details;
        }

        /**
         * Holds only id, name, city and image; ChildrenCurrentSchoolList's school bean also
         * carries formatted_address.
         */
        public static class SchoolDetailsBean {
            private int id;
            private String name;
            private String city;
            private ProfileImageBean profile_image;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getCity() {
                return city;
            }

            public ProfileImageBean getProfile_image() {
                return profile_image;
            }
        }

        /** The school's founder; request_status is "CONFIRMED" once the founder accepted. */
        public static class FounderDetailsBean extends ParseUsersHomeSchColl.DataBean.FounderDetailsBean {
        }

        /** The school's principal; request_status is "CONFIRMED" once the principal accepted. */
        public static class PrincipalDetailsBean extends ParseUsersHomeSchColl.DataBean.FounderDetailsBean {
        }

        /**
         * The admin, with the same fields as the founder and principal beans through the shared
         * parent class.
         */
        public static class AdminDetailsBean extends ParseUsersHomeSchColl.DataBean.FounderDetailsBean {
        }
    }
}
