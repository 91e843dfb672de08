package com.garmeto.bcapo.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.garmeto.bcapo.R;

import java.util.ArrayList;

/**
 * Dropdown rows of the fee durations (for example "YEARLY"), shown as the server sends them.
 */
public class SchoolCollegeFeesDurationAdapter extends ArrayAdapter<String> {

    public SchoolCollegeFeesDurationAdapter(Context context, ArrayList<String> data) {
        super(context, R.layout.item_dropdown_label, data);
    }
}
