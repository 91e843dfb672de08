/*
 * Supplies rows for a places autocomplete dropdown by handing the API client, result type and
 * history manager to the library's base adapter, and only inflating and filling each row view.
 */
package com.garmeto.bcapo.adapters.account;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garmeto.bcapo.R;
import com.seatgeek.placesautocomplete.PlacesApi;
import com.seatgeek.placesautocomplete.adapter.AbstractPlacesAutocompleteAdapter;
import com.seatgeek.placesautocomplete.history.AutocompleteHistoryManager;
import com.seatgeek.placesautocomplete.model.AutocompleteResultType;
import com.seatgeek.placesautocomplete.model.Place;

public class TestPlacesAutocompleteAdapter extends AbstractPlacesAutocompleteAdapter {

    public TestPlacesAutocompleteAdapter(
            Context context,
            PlacesApi api,
            AutocompleteResultType type,
            AutocompleteHistoryManager historyManager) {
        super(context, api, type, historyManager);
    }

    @Override
    protected View newView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.places_autocomplete_item, parent, false);
    }

    @Override
    protected void bindView(View view, Place place) {
        // The cast requires the root view of places_autocomplete_item to be a TextView. It shows
        // the place's description text.
        TextView textView = (TextView) view;
        textView.setText(place.description);
    }
}
