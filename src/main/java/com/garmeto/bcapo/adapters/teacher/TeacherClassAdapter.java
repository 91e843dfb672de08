package com.garmeto.bcapo.adapters.teacher;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garmeto.backend.model.ParseTeacherClassSubjects;
import com.garmeto.bcapo.R;

import java.util.ArrayList;

/**
 * Popup rows of the classes or courses a teacher takes, labelled by the course_details value.
 * Row i is data.get(i), including any "All" entry the screen appended.
 */
public class TeacherClassAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<ParseTeacherClassSubjects.DataBean> data;

    public TeacherClassAdapter(Context context, ArrayList<ParseTeacherClassSubjects.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public ParseTeacherClassSubjects.DataBean getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return data.get(i).getClass_or_course_id();
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_teacher_class, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.mClassName.setText(getItem(position).getCourse_details().getValue());
        return view;
    }

    static class ViewHolder {

        private TextView mClassName;

        public ViewHolder(View view) {
            mClassName = view.findViewById(R.id.tvClassName);
        }
    }
}
