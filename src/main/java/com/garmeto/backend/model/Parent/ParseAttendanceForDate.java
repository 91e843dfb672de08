package com.garmeto.backend.model.Parent;

import com.garmeto.backend.model.BaseModel;

import java.util.ArrayList;

/**
 * The attendance records of one class or course on one date; empty when none was taken.
 */
public class ParseAttendanceForDate extends BaseModel {

    private ArrayList<DataBean> data;

    public ArrayList<DataBean> getData() {
        return data;
    }

    /** One record: its id, the student and whether the student was present. */
    public static class DataBean {
        private int id;
        private boolean is_present;
        private ParseStudentListOfClass.DataBean student_details;

        public int getId() {
            return id;
        }

        public boolean isIs_present() {
            return is_present;
        }

        public ParseStudentListOfClass.DataBean getStudent_details() {
            return student_details;
        }
    }
}
