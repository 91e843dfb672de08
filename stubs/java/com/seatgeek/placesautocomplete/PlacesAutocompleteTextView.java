/*
 * Stand-in for com.seatgeek.placesautocomplete.PlacesAutocompleteTextView (seatgeek
 * android-PlacesAutocompleteTextView, not served by any registry). An AutoCompleteTextView usable
 * from XML with the plain android: attributes (hint, textSize, ...); it needs no app: attributes,
 * since no Google key is used. Suggestions and details come from the backend stand-in through
 * PlacesApi; see PlacesApi for the URLs and the JSON.
 */
package com.seatgeek.placesautocomplete;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.seatgeek.placesautocomplete.adapter.AbstractPlacesAutocompleteAdapter;
import com.seatgeek.placesautocomplete.model.Place;
import com.seatgeek.placesautocomplete.model.PlaceDetails;

/**
 * Text field that suggests places while typing. Picking a suggestion puts its description in the
 * field and tells the OnPlaceSelectedListener; getDetailsFor then fetches the place's details.
 */
public class PlacesAutocompleteTextView extends AutoCompleteTextView {

    private final PlacesApi mApi;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private OnPlaceSelectedListener mListener;

    public PlacesAutocompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mApi = new PlacesApi(System.getProperty(PlacesApi.BASE_URL_PROPERTY));
        setAdapter(new DefaultAdapter(context, mApi));
        super.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Place place = (Place) getAdapter().getItem(position);
                if (mListener != null && place != null) {
                    mListener.onPlaceSelected(place);
                }
            }
        });
    }

    public void setOnPlaceSelectedListener(OnPlaceSelectedListener listener) {
        mListener = listener;
    }

    /**
     * Fetches the details on a background thread and answers on the main thread.
     */
    public void getDetailsFor(final Place place, final DetailsCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final PlaceDetails details = mApi.details(place.place_id);
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(details);
                        }
                    });
                } catch (final Exception e) {
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure(e);
                        }
                    });
                }
            }
        }, "places-details").start();
    }

    /** One line per suggestion: its description. */
    private static class DefaultAdapter extends AbstractPlacesAutocompleteAdapter {

        DefaultAdapter(Context context, PlacesApi api) {
            super(context, api, null, null);
        }

        @Override
        protected View newView(ViewGroup parent) {
            return LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_dropdown_item_1line, parent, false);
        }

        @Override
        protected void bindView(View view, Place place) {
            ((TextView) view).setText(place.description);
        }
    }
}
