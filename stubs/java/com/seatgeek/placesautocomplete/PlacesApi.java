/*
 * Stand-in for com.seatgeek.placesautocomplete.PlacesApi (seatgeek
 * android-PlacesAutocompleteTextView, which no registry serves). Instead of Google's Places web
 * service it asks the backend stand-in:
 *
 *   base = System property "bcapo.places.url", the server root such as "http://127.0.0.1:8080"
 *          (a trailing "/" is dropped). When the property is unset every request fails with an
 *          IOException, so the view shows no suggestions.
 *
 *   GET {base}/places/autocomplete?input=<text>
 *     -> {"predictions":[{"place_id":"p1","description":"MG Road, Bengaluru, Karnataka"}]}
 *
 *   GET {base}/places/details?place_id=<id>
 *     -> {"result":{"place_id":"p1","name":"MG Road","formatted_address":"MG Road, Bengaluru",
 *                   "address_components":[
 *                       {"long_name":"Bengaluru","short_name":"Bengaluru","types":["locality"]},
 *                       {"long_name":"Karnataka","short_name":"KA","types":["administrative_area_level_1"]},
 *                       {"long_name":"560001","short_name":"560001","types":["postal_code"]}],
 *                   "geometry":{"location":{"lat":12.9756,"lng":77.6067}}}}
 *
 *   Component types other than "locality", "administrative_area_level_1" and "postal_code" are
 *   unknown to AddressComponentType and must not be sent (they would read as null, which the
 *   app's switch over the type cannot take).
 *   Any status other than 200 counts as a failure.
 */
package com.seatgeek.placesautocomplete;

import com.google.gson.Gson;
import com.seatgeek.placesautocomplete.model.Place;
import com.seatgeek.placesautocomplete.model.PlaceDetails;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Blocking calls to the places look-ups; callers run them off the main thread.
 */
public class PlacesApi {

    /** System property that holds the server root of the places look-ups. */
    public static final String BASE_URL_PROPERTY = "bcapo.places.url";

    private final String mBaseUrl;
    private final Gson mGson = new Gson();

    /**
     * @param baseUrl server root, or null when none is configured
     */
    public PlacesApi(String baseUrl) {
        mBaseUrl = baseUrl == null || !baseUrl.endsWith("/") ? baseUrl : baseUrl.substring(0, baseUrl.length() - 1);
    }

    /**
     * Suggestions for the typed text.
     */
    public List<Place> autocomplete(String input) throws IOException {
        String query = "input=" + URLEncoder.encode(input, "UTF-8");
        AutocompleteResponse response = mGson.fromJson(get("/places/autocomplete?" + query), AutocompleteResponse.class);
        return response.predictions != null ? response.predictions : new ArrayList<Place>();
    }

    /**
     * Full details (address parts and coordinates) of a suggested place.
     */
    public PlaceDetails details(String placeId) throws IOException {
        DetailsResponse response = mGson.fromJson(get("/places/details?place_id=" + URLEncoder.encode(placeId, "UTF-8")), DetailsResponse.class);
        if (response.result == null) {
            throw new IOException("no details for place " + placeId);
        }
        return response.result;
    }

    private String get(String pathAndQuery) throws IOException {
        if (mBaseUrl == null) {
            throw new IOException("System property " + BASE_URL_PROPERTY + " is not set");
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(mBaseUrl + pathAndQuery).openConnection();
        try {
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + " for " + pathAndQuery);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    private static class AutocompleteResponse {
        List<Place> predictions;
    }

    private static class DetailsResponse {
        PlaceDetails result;
    }
}
