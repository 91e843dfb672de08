package com.garmeto.bcapo.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garmeto.backend.model.AnnouncementForSchool;
import com.garmeto.bcapo.R;

import java.util.ArrayList;

/**
 * Dropdown rows of the school classes an announcement can go to. Row i is data.get(i), so the
 * popup's click position indexes the same list.
 */
public class AnnouncementSchoolAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<AnnouncementForSchool> data;

    public AnnouncementSchoolAdapter(Context context, ArrayList<AnnouncementForSchool> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public AnnouncementForSchool getItem(int i) {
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
            view = LayoutInflater.from(context).inflate(R.layout.item_announcement_school, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.mClassName.setText(getItem(position).getValue());
        return view;
    }

    static class ViewHolder {

        private TextView mClassName;

        public ViewHolder(View view) {
            mClassName = view.findViewById(R.id.tvClassName);
        }
    }
}
