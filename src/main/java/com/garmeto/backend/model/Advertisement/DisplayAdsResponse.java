package com.garmeto.backend.model.Advertisement;

import com.garmeto.backend.model.BaseModel;
import com.garmeto.backend.model.ProfileImageBean;
import com.garmeto.backend.model.SchoolDetailsBean;

import java.util.List;

/**
 * The display ads shown in the admission or job search pager. Each entry wraps one ad with its
 * school, banner file and what it announces (classes, courses or jobs, by ad_type).
 */
public class DisplayAdsResponse extends BaseModel {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private AdBean ad;

        public AdBean getAd() {
            return ad;
        }

        public static class AdBean {
            private int id;
            /** SCHOOL_ADMISSION, COLLEGE_ADMISSION, JOBS, BRANDING_IMAGE or BRANDING_VIDEO. */
            private String ad_type;
            private SchoolDetailsBean school_details;
            private SchoolPropertiesBean school_properties;
            private ProfileImageBean ad_file;
            private List<String> class_ids;
            private List<String> course_ids;
            private List<String> jobs;

            public int getId() {
                return id;
            }

            public String getAd_type() {
                return ad_type;
            }

            public SchoolDetailsBean getSchool_details() {
                return school_details;
            }

            public SchoolPropertiesBean getSchool_properties() {
                return school_properties;
            }

            public ProfileImageBean getAd_file() {
                return ad_file;
            }

            public List<String> getClass_ids() {
                return class_ids;
            }

            public List<String> getCourse_ids() {
                return course_ids;
            }

            public List<String> getJobs() {
                return jobs;
            }
        }
    }
}
