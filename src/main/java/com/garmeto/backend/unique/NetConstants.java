/*
 * Builds the service URLs from one host string. BASE_URL adds the versioned API path, while
 * BASE_URL_FOR_IMAGE is the bare host.
 */
package com.garmeto.backend.unique;

public class NetConstants {

    private static final String API_VERSION = "api/v1/";
    private static final String DOMAIN = "https://api.app.example/";
    /**
     * Both parts end in a slash, so a relative path such as posts resolves under the versioned
     * prefix.
     */
    public static final String BASE_URL = DOMAIN + API_VERSION;
    public static final String BASE_URL_FOR_IMAGE = DOMAIN;
    public static final String IFSC_CHECK_URL = "https://ifsc.razorpay.com/";
}
