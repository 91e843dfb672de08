package com.garmeto.bcapo.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garmeto.backend.model.AnnouncementsForCollege;
import com.garmeto.bcapo.R;

import java.util.ArrayList;

/**
 * Dropdown rows of the college courses an announcement can go to, labelled by course name. Row i
 * is data.get(i).
 */
public class AnnouncementCollegeAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<AnnouncementsForCollege.DataBean> data;

    public AnnouncementCollegeAdapter(Context context, ArrayList<AnnouncementsForCollege.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public AnnouncementsForCollege.DataBean getItem(int i) {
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
            view = LayoutInflater.from(context).inflate(R.layout.item_announcement_college, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.mCourseName.setText(getItem(position).getCourse_name());
        return view;
    }

    static class ViewHolder {

        private TextView mCourseName;

        public ViewHolder(View view) {
            mCourseName = view.findViewById(R.id.tvCourseName);
        }
    }
}
