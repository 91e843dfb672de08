/*
 * Response wrapper that adds a data field carrying the parsed CourseData.
 */
package com.garmeto.backend.model.courses;

import com.garmeto.backend.model.BaseModel2;

public class ParseCourses extends BaseModel2 {

    public CourseData getData() {
        return data;
    }

    private CourseData data;
}
