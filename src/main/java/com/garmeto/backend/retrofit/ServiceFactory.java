/*
 * Lazily builds and caches one ServiceAPIs for each of two base URLs: the main API and the IFSC
 * check.
 */
package com.garmeto.backend.retrofit;

import com.garmeto.backend.unique.NetConstants;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services. The base URLs are NetConstants' unless the system properties
 * bcapo.api.url and bcapo.ifsc.url name others.
 */
public class ServiceFactory {

    private static ServiceAPIs serviceAPIs;
    private static ServiceAPIs serviceAPIsForIFSC;

    /**
     * synchronized, so two threads calling at once still create only one instance. The system
     * property is read only on the first call, so setting it later has no effect.
     */
    public static synchronized ServiceAPIs getServiceAPIs() {
        if (serviceAPIs == null) {
            serviceAPIs = create(System.getProperty("bcapo.api.url", NetConstants.BASE_URL));
        }
        return serviceAPIs;
    }

    public static synchronized ServiceAPIs getServiceAPIsForIFSC() {
        if (serviceAPIsForIFSC == null) {
            serviceAPIsForIFSC = create(System.getProperty("bcapo.ifsc.url", NetConstants.IFSC_CHECK_URL));
        }
        return serviceAPIsForIFSC;
    }

    /**
     * Each service gets its own OkHttpClient, Gson converts the bodies, and the RxJava2 adapter
     * lets interface methods return Rx types. Retrofit rejects a base URL whose path does not end
     * in a slash.
     */
    private static ServiceAPIs create(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(new OkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ServiceAPIs.class);
    }
}
