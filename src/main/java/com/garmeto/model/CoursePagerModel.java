package com.garmeto.model;

import com.garmeto.backend.model.courses.CourseBean;

import java.util.ArrayList;

/**
 * One page of a course pager: the tab title and the courses listed on that page.
 */
public class CoursePagerModel {

    private String title;
    private ArrayList<CourseBean> courseBeans;

    public CoursePagerModel(String title, ArrayList<CourseBean> courseBeans) {
        this.title = title;
        this.courseBeans = courseBeans;
    }

    public String getTitle() {
        return title;
    }

    public ArrayList<CourseBean> getCourseBeans() {
        return courseBeans;
    }
}
