/*
 * Stand-in for com.seatgeek.placesautocomplete.DetailsCallback (seatgeek
 * android-PlacesAutocompleteTextView, not served by any registry).
 */
package com.seatgeek.placesautocomplete;

import com.seatgeek.placesautocomplete.model.PlaceDetails;

/**
 * Answer of PlacesAutocompleteTextView.getDetailsFor, delivered on the main thread.
 */
public interface DetailsCallback {

    void onSuccess(PlaceDetails details);

    void onFailure(Throwable failure);
}
