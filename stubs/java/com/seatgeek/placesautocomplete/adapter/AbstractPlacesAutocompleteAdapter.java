/*
 * Stand-in for com.seatgeek.placesautocomplete.adapter.AbstractPlacesAutocompleteAdapter (seatgeek
 * android-PlacesAutocompleteTextView, not served by any registry). Suggestions come from PlacesApi,
 * i.e. from the backend stand-in.
 */
package com.seatgeek.placesautocomplete.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.seatgeek.placesautocomplete.PlacesApi;
import com.seatgeek.placesautocomplete.history.AutocompleteHistoryManager;
import com.seatgeek.placesautocomplete.model.AutocompleteResultType;
import com.seatgeek.placesautocomplete.model.Place;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down adapter of place suggestions. The filter runs on the widget's filter thread and asks
 * the API for the typed text; with nothing typed, or when the request fails, the list is empty.
 * Subclasses make and fill the rows.
 */
public abstract class AbstractPlacesAutocompleteAdapter extends BaseAdapter implements Filterable {

    private static final String TAG = "PlacesAutocomplete";

    private final PlacesApi mApi;
    private List<Place> mPlaces = new ArrayList<>();

    /**
     * The result type and history manager are accepted for the subclasses' signature; the app
     * never passes either, so suggestions always cover every kind of place.
     */
    public AbstractPlacesAutocompleteAdapter(Context context, PlacesApi api, AutocompleteResultType resultType,
                                             AutocompleteHistoryManager historyManager) {
        mApi = api;
    }

    protected abstract View newView(ViewGroup parent);

    protected abstract void bindView(View view, Place place);

    @Override
    public int getCount() {
        return mPlaces.size();
    }

    @Override
    public Place getItem(int position) {
        return mPlaces.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : newView(parent);
        bindView(view, getItem(position));
        return view;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                List<Place> places = new ArrayList<>();
                if (constraint != null && constraint.length() > 0) {
                    try {
                        places.addAll(mApi.autocomplete(constraint.toString()));
                    } catch (IOException e) {
                        Log.w(TAG, "autocomplete failed: " + e);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = places;
                results.count = places.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                mPlaces = results != null && results.values != null ? (List<Place>) results.values : new ArrayList<Place>();
                if (mPlaces.isEmpty()) {
                    notifyDataSetInvalidated();
                } else {
                    notifyDataSetChanged();
                }
            }

            @Override
            public CharSequence convertResultToString(Object resultValue) {
                return ((Place) resultValue).description;
            }
        };
    }
}
