package com.garmeto.bcapo.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.garmeto.bcapo.R;

import java.util.ArrayList;

/**
 * Dropdown rows of academic sessions such as "2024-2025". Each row carries a hidden tick
 * (R.id.selectedImg) that the screen shows on the row the user picks.
 */
public class SelectYearSessionAdapter extends ArrayAdapter<String> {

    public SelectYearSessionAdapter(Context context, ArrayList<String> data) {
        super(context, R.layout.item_year_session, R.id.tvSession, data);
    }
}
