package com.garmeto.bcapo.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garmeto.backend.model.SchoolCollegeClassesList;
import com.garmeto.bcapo.R;

import java.util.ArrayList;

/**
 * Dropdown rows of a college's courses (the COLLEGE list of the classes list). Row i is
 * data.get(i), including any "All" entry the screen appended.
 */
public class CollegeCourseDropdownAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<SchoolCollegeClassesList.COLLEGEBean> data;

    public CollegeCourseDropdownAdapter(Context context, ArrayList<SchoolCollegeClassesList.COLLEGEBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public SchoolCollegeClassesList.COLLEGEBean getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return data.get(i).getId();
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_college_course_dropdown, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.mCourseName.setText(getItem(position).getValue());
        return view;
    }

    static class ViewHolder {

        private TextView mCourseName;

        public ViewHolder(View view) {
            mCourseName = view.findViewById(R.id.tvCourseName);
        }
    }
}
