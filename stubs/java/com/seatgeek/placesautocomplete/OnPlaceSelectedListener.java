/*
 * Stand-in for com.seatgeek.placesautocomplete.OnPlaceSelectedListener (seatgeek
 * android-PlacesAutocompleteTextView, not served by any registry).
 */
package com.seatgeek.placesautocomplete;

import com.seatgeek.placesautocomplete.model.Place;

/**
 * Called when the user picks one of the suggestions.
 */
public interface OnPlaceSelectedListener {

    void onPlaceSelected(Place place);
}
