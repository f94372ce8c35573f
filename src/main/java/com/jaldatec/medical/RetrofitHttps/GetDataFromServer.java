package com.jaldatec.medical.RetrofitHttps;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * The Retrofit client of GetDataFromServerInterface on Urls.BASE_URL, with fastjson bodies. It is
 * rebuilt when the server setting has moved BASE_URL.
 */
public class GetDataFromServer {
    private static GetDataFromServer instance;
    private final String baseUrl;
    private final GetDataFromServerInterface service;

    private GetDataFromServer(String baseUrl) {
        this.baseUrl = baseUrl;
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        service = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(new Retrofit2ConverterFactory())
                // callbacks on the main thread, as Retrofit does by itself on a device
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build()
                .create(GetDataFromServerInterface.class);
    }

    public static synchronized GetDataFromServer getInstance(Context context) {
        if (instance == null || !instance.baseUrl.equals(Urls.BASE_URL)) {
            instance = new GetDataFromServer(Urls.BASE_URL);
        }
        return instance;
    }

    public GetDataFromServerInterface getService() {
        return service;
    }
}
