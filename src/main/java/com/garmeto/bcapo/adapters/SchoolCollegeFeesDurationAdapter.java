package com.garmeto.bcapo.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garmeto.bcapo.R;

import java.util.ArrayList;

/**
 * Dropdown rows of the fee durations (for example "YEARLY"), shown as the server sends them.
 */
public class SchoolCollegeFeesDurationAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<String> data;

    public SchoolCollegeFeesDurationAdapter(Context context, ArrayList<String> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public String getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_fees_duration, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.mDuration.setText(getItem(position));
        return view;
    }

    static class ViewHolder {

        private TextView mDuration;

        public ViewHolder(View view) {
            mDuration = view.findViewById(R.id.tvFeesDuration);
        }
    }
}
