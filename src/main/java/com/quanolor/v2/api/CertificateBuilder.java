package com.quanolor.v2.api;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Builds the OkHttp client that ApiClient gives Retrofit. TLS uses the platform's default trust.
 */
public class CertificateBuilder {

    /**
     * A new client with ApiClient's connect, write and read timeouts, in seconds.
     */
    public static OkHttpClient createClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(ApiClient.CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(ApiClient.WRITE_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(ApiClient.READ_TIMEOUT, TimeUnit.SECONDS)
                .build();
    }
}
