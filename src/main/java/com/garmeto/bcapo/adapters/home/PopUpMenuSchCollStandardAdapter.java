package com.garmeto.bcapo.adapters.home;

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
 * Popup rows of a school's classes (the SCHOOL list of the classes list). Row i is data.get(i),
 * including any "All" entry the screen appended.
 */
public class PopUpMenuSchCollStandardAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<SchoolCollegeClassesList.SCHOOLBean> data;

    public PopUpMenuSchCollStandardAdapter(Context context, ArrayList<SchoolCollegeClassesList.SCHOOLBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public SchoolCollegeClassesList.SCHOOLBean getItem(int i) {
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
            view = LayoutInflater.from(context).inflate(R.layout.item_popup_standard, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.mStandard.setText(getItem(position).getValue());
        return view;
    }

    static class ViewHolder {

        private TextView mStandard;

        public ViewHolder(View view) {
            mStandard = view.findViewById(R.id.tvStandard);
        }
    }
}
