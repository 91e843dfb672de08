/*
 * Stand-in for com.seatgeek.placesautocomplete.history.AutocompleteHistoryManager (seatgeek
 * android-PlacesAutocompleteTextView, not served by any registry).
 */
package com.seatgeek.placesautocomplete.history;

import com.seatgeek.placesautocomplete.model.Place;

import java.util.List;

/**
 * Places picked earlier; an adapter offers them while nothing is typed.
 */
public interface AutocompleteHistoryManager {

    List<Place> getPastSelections();
}
