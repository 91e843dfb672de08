package com.garmeto.backend.body.newSchoolBody;

import java.util.List;

/**
 * One place result as stored by the location picker (the place details JSON kept in UserPref):
 * its address parts, formatted address, coordinates and place id. Gson reads it from that JSON and
 * writes it back into {@link AddNewSchoolLocation}; no code reads the fields.
 */
public class ResultsBean {

    private List<AddressComponentsBean> address_components;
    private String formatted_address;
    private String name;
    private String place_id;
    private GeometryBean geometry;

    public static class AddressComponentsBean {
        private String long_name;
        private String short_name;
        private List<String> types;
    }

    public static class GeometryBean {
        private LocationBean location;

        public static class LocationBean {
            private double lat;
            private double lng;
        }
    }
}
