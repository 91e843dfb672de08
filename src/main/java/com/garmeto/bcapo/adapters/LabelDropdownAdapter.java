package com.garmeto.bcapo.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garmeto.bcapo.R;

import java.util.List;

/**
 * Dropdown rows that show one text per item (item_dropdown_label). Row i is data.get(i), so a
 * popup's click position indexes the same list the screen holds.
 */
public abstract class LabelDropdownAdapter<T> extends BaseAdapter {

    private Context context;
    private List<T> data;

    public LabelDropdownAdapter(Context context, List<T> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * The text shown for the item.
     */
    protected abstract String label(T item);

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_dropdown_label, viewGroup, false);
        }
        ((TextView) view).setText(label(getItem(position)));
        return view;
    }
}
