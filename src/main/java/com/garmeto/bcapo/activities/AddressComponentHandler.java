/*
 * Copies the city, state and postal code from a place-details result into package fields of
 * SetLocationActivity, which the handler writes directly.
 */
package com.garmeto.bcapo.activities;

import com.seatgeek.placesautocomplete.model.AddressComponent;
import com.seatgeek.placesautocomplete.model.AddressComponentType;
import com.seatgeek.placesautocomplete.model.PlaceDetails;

class AddressComponentHandler {
    final SetLocationActivity activity;

    AddressComponentHandler(SetLocationActivity activity) {
        this.activity = activity;
    }

    void applyAddressComponents(PlaceDetails details) {

        // A component can carry several types, and each match overwrites its field. So when two
        // components share a type, the later one wins, and fields with no match keep their
        // previous values.
        for (AddressComponent component : details.address_components) {
            for (AddressComponentType type : component.types) {
                switch (type) {

                    case LOCALITY:
                        activity.mCityName = component.long_name;
                        break;

                    case ADMINISTRATIVE_AREA_LEVEL_1:
                        activity.mStateName = component.short_name;
                        break;

                    case POSTAL_CODE:
                        activity.mPincode = component.long_name;
                        break;

                    default:
                        break;
                }
            }

        }

    }
}
