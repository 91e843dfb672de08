package com.garmeto.bcapo.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garmeto.bcapo.R;

import java.util.ArrayList;

/**
 * Dropdown rows of academic sessions such as "2024-2025". Each row carries a hidden tick
 * (R.id.selectedImg) that the screen shows on the row the user picks.
 */
public class SelectYearSessionAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<String> data;

    public SelectYearSessionAdapter(Context context, ArrayList<String> data) {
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
            view = LayoutInflater.from(context).inflate(R.layout.item_year_session, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.mSession.setText(getItem(position));
        // A recycled row must not keep the tick of the row it was before.
        holder.mSelectedImg.setVisibility(View.GONE);
        return view;
    }

    static class ViewHolder {

        private TextView mSession;
        private ImageView mSelectedImg;

        public ViewHolder(View view) {
            mSession = view.findViewById(R.id.tvSession);
            mSelectedImg = view.findViewById(R.id.selectedImg);
        }
    }
}
