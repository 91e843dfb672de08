/*
 * Plain attendance record for one class or course on one date, holding a list of per-student
 * present flags. It has no parceling or validation logic; callers fill it through the setters.
 */
package com.garmeto.backend.model.Parent;

import java.util.ArrayList;

public class AttendanceBody {
    private String class_or_course_id;
    /**
     * The date is kept as a string; nothing here checks its format.
     */
    private String attn_date;
    private ArrayList<AttendanceBean> attendance;

    public String getClass_or_course_id() {
        return class_or_course_id;
    }

    public void setClass_or_course_id(String class_or_course_id) {
        this.class_or_course_id = class_or_course_id;
    }

    public String getAttn_date() {
        return attn_date;
    }

    public void setAttn_date(String attn_date) {
        this.attn_date = attn_date;
    }

    public ArrayList<AttendanceBean> getAttendance() {
        return attendance;
    }

    public void setAttendance(ArrayList<AttendanceBean> attendance) {
        this.attendance = attendance;
    }

    /**
     * One student's entry. Since is_present is a primitive boolean, an entry that is never set
     * reads as absent (false).
     */
    public static class AttendanceBean {
        private String student_id;
        private boolean is_present;

        public String getStudent_id() {
            return student_id;
        }

        public void setStudent_id(String student_id) {
            this.student_id = student_id;
        }

        public boolean isIs_present() {
            return is_present;
        }

        public void setIs_present(boolean is_present) {
            this.is_present = is_present;
        }
    }
}
