/*
 * Builds a Retrofit proxy for IApiHelper at a given base URL. It reads JSON bodies with Gson and
 * uses the HTTP client from CertificateBuilder.
 */
package com.quanolor.v2.api;

import com.quanolor.v2.api.apiInterface.IApiHelper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    public static final String API_HOST = "http://api.example/";
    /**
     * Resolves to "api/user/sms/", the user path prefix from IApiHelper with "sms/" added.
     */
    public static final String API_User_SMS = IApiHelper.API_User + "sms/";

    public static IApiHelper createApi(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(CertificateBuilder.createClient())
                .build()
                .create(IApiHelper.class);

    }

    public static final long CONNECT_TIMEOUT = 15L;
    public static final long WRITE_TIMEOUT = 15L;
    public static final long READ_TIMEOUT = 15L;


}
