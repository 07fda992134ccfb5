/*
 * Builds one shared Retrofit instance with a Gson converter and an OkHttp client that adds fixed
 * headers to every request, and hands out a single ApiService created from it on first use.
 * getInstance creates the client on its first call; getApiService then creates the service proxy
 * once and reuses it. Both methods are synchronized, so concurrent first calls cannot create two
 * copies.
 */
package com.calrira.app.ztwManageapp.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.calrira.app.ztwManageapp.constant.AppConstants;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    public static final String BASE_URL = AppConstants.BASE_URL;
    private Retrofit retrofit;

    /**
     * Private, so instances come only from getInstance. Retrofit refuses a base URL that does not
     * end with a slash, so BASE_URL must end with one.
     */
    private RetrofitClient() {
        Gson gson = new GsonBuilder().create();
        retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(createHttpClient())
                .build();
    }

    private static RetrofitClient instance = null;

    public static synchronized RetrofitClient getInstance() {
        if (null == instance) {
            instance = new RetrofitClient();
        }
        return instance;
    }

    /**
     * Public and non-static, so each call builds a new OkHttpClient with its own connection pool;
     * the constructor calls it once. Failed connections are not retried, connecting may take up to
     * 30 seconds, and the read and write timeouts keep OkHttp's defaults.
     */
    public OkHttpClient createHttpClient() {
        return new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    // Adds the default headers to every request
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // addHeader appends rather than replaces, so a header the request already
                        // carries is sent twice.
                        return chain.proceed(chain.request().newBuilder()
                                .addHeader("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8")
                                .addHeader("Connection", "keep-alive")
                                .addHeader("Accept", "*/*")
                                .addHeader("Cookie", "add cookies here")
                                .build());
                    }
                })
                .retryOnConnectionFailure(false)
                .connectTimeout(30L, TimeUnit.SECONDS)
                .build();
    }

    private ApiService apiService;

    /**
     * Synchronized on the client object. retrofit is set in the constructor, so it is not null by
     * the time this runs.
     */
    public synchronized ApiService getApiService() {
        if (null == apiService) {
            apiService = retrofit.create(ApiService.class);
        }
        return apiService;
    }
}
