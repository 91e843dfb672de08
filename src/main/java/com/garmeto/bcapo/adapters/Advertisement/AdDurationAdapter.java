/*
 * Backs a four-row list of ad duration choices, each row showing a WeekPopupData value beside a
 * selection box. A row's icon and text color come from the entry's selected flag, after an earlier
 * case-insensitive comparison with the type string given to the constructor. Rows reuse inflated
 * views through a ViewHolder stored as the view's tag.
 */
package com.garmeto.bcapo.adapters.Advertisement;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garmeto.bcapo.R;
import com.garmeto.bcapo.fragments.Advertisement.WeekPopupData;
import com.garmeto.util.ResUtil;

import java.util.ArrayList;

public class AdDurationAdapter extends BaseAdapter {

    private Context context;
    private String type;
    private ArrayList<WeekPopupData> data;

    public AdDurationAdapter(Context context, ArrayList<WeekPopupData> data, String type) {
        this.context = context;
        this.data = data;
        this.type = type;
    }

    @Override
    public int getCount() {
        // The row count is fixed at four whatever data holds, so data must have at least four
        // entries or getItem and getView throw IndexOutOfBoundsException.
        return 4;
    }

    @Override
    public String getItem(int i) {
        // The entry's display value is used both as the row text and for the case-insensitive
        // match against type.
        return data.get(i).getValue();
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        ViewHolder holder;

        // A null view means there is no row to recycle, so one is inflated and its holder is
        // stored as the tag; otherwise the tagged holder is reused and its views are rebound
        // below.
        if (view == null) {

            view = LayoutInflater.from(context).inflate(R.layout.ad_duration_adapter, viewGroup, false);
            holder = new AdDurationAdapter.ViewHolder(view);
            view.setTag(holder);

        } else {

            holder = (AdDurationAdapter.ViewHolder) view.getTag();
        }

        if (!TextUtils.isEmpty(type) && type.equalsIgnoreCase(getItem(position))) {
            holder.selectImg.setImageResource(R.drawable.selection_box_active);
        } else {
            holder.selectImg.setImageResource(R.drawable.selection_box_inactive);
        }

        // Selected entries get the active box and ocean_blue text, others the inactive box and
        // warm_grey text; both branches set the color so a recycled row never keeps the previous
        // row's color.
        if (data.get(position).isSelected()) {
            holder.selectImg.setImageResource(R.drawable.selection_box_active);
            holder.mDuration.setTextColor(ResUtil.getColor(context.getResources(), R.color.ocean_blue));
        } else {
            holder.selectImg.setImageResource(R.drawable.selection_box_inactive);
            holder.mDuration.setTextColor(ResUtil.getColor(context.getResources(), R.color.warm_grey));
        }

        holder.mDuration.setText(getItem(position));

        return view;
    }

    static class ViewHolder {

        private TextView mDuration;
        private ImageView selectImg;

        public ViewHolder(View view) {

            mDuration = view.findViewById(R.id.tvDuration);
            selectImg = view.findViewById(R.id.selectImg);
        }
    }
}
