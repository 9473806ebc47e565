package com.quanolor.v2.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quanolor.v2.api.apiInterface.IApiHelper;

import org.junit.Test;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * createApi builds the API on a Retrofit for the given base URL, over CertificateBuilder's OkHttp client with
 * ApiClient's timeouts. Nothing is called: the URL is this machine's and no request is made.
 */
public class ApiClientTest {

    @Test
    public void createApiUsesTheBaseUrlAndTheClientWithApiClientsTimeouts() throws Exception {
        IApiHelper api = ApiClient.createApi("http://localhost/");
        Retrofit retrofit = retrofitBehind(api);
        assertEquals("http://localhost/", retrofit.baseUrl().toString());
        assertTrue(retrofit.converterFactories().stream().anyMatch(f -> f instanceof GsonConverterFactory));

        OkHttpClient client = (OkHttpClient) retrofit.callFactory();
        assertEquals(ApiClient.CONNECT_TIMEOUT * 1000, client.connectTimeoutMillis());
        assertEquals(ApiClient.WRITE_TIMEOUT * 1000, client.writeTimeoutMillis());
        assertEquals(ApiClient.READ_TIMEOUT * 1000, client.readTimeoutMillis());
    }

    /**
     * The Retrofit that made the API, held by the proxy's invocation handler.
     */
    private static Retrofit retrofitBehind(Object api) throws IllegalAccessException {
        Object handler = Proxy.getInvocationHandler(api);
        for (Field field : handler.getClass().getDeclaredFields()) {
            if (field.getType() == Retrofit.class) {
                field.setAccessible(true);
                return (Retrofit) field.get(handler);
            }
        }
        throw new AssertionError("no Retrofit behind " + api);
    }
}
