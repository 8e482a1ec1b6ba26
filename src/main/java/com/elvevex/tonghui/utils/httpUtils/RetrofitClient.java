package com.elvevex.tonghui.utils.httpUtils;

import com.elvevex.tonghui.BuildConfig;
import com.google.gson.Gson;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Retrofit access to the app server. Every call goes out on the io scheduler, the response body is
 * parsed with Gson into the requested class, and the result is delivered on the main thread.
 *
 * The API base URL is the system property tonghui.server.base when set, otherwise
 * BuildConfig.SERVER_BASE_URL. It is read on every getInstance call, and one client is kept per
 * base URL.
 */
public class RetrofitClient {
    private static final int DEFAULT_TIMEOUT = 20;

    private static final Map<String, RetrofitClient> INSTANCES = new HashMap<>();

    private final OkHttpClient okHttpClient;
    private final APIService apiService;
    private final Gson gson = new Gson();

    private RetrofitClient(String baseUrl) {
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(baseUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        apiService = retrofit.create(APIService.class);
    }

    /**
     * The client for the API base URL.
     */
    public static RetrofitClient getInstance() {
        return getInstance(getServerBaseUrl());
    }

    /**
     * The client for another base. An absolute http(s) address is used as it is; a relative path
     * such as "SDK/Api/qicc.fuzzy.query.php" is taken under the API base URL. A trailing slash is
     * added when missing, since Retrofit resolves the relative urls of the calls against it.
     */
    public static RetrofitClient getInstance(String url) {
        String baseUrl = url.startsWith("http://") || url.startsWith("https://") ? url : getServerBaseUrl() + url;
        if (!baseUrl.endsWith("/")) {
            baseUrl = baseUrl + "/";
        }
        synchronized (INSTANCES) {
            RetrofitClient client = INSTANCES.get(baseUrl);
            if (client == null) {
                client = new RetrofitClient(baseUrl);
                INSTANCES.put(baseUrl, client);
            }
            return client;
        }
    }

    private static String getServerBaseUrl() {
        return System.getProperty("tonghui.server.base", BuildConfig.SERVER_BASE_URL);
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public <T> Flowable<T> get(String url, Class<T> clazz) {
        return apiService.executeGet(url)
                .map(parser(clazz))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public <T> Flowable<T> get(String url, Map<String, String> params, Class<T> clazz) {
        return apiService.executeGet(url, formValues(params))
                .map(parser(clazz))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Posts the parameters as a url-encoded form.
     */
    public <T> Flowable<T> post(String url, Map<String, String> params, Class<T> clazz) {
        return apiService.executePost(url, formValues(params))
                .map(parser(clazz))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Posts the body as the multipart image part of APIService.upLoadFile.
     */
    public <T> Observable<T> post_Image(String url, RequestBody body, Class<T> clazz) {
        return apiService.upLoadFile(url, body)
                .map(parser(clazz))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private <T> Function<ResponseBody, T> parser(final Class<T> clazz) {
        return new Function<ResponseBody, T>() {
            @Override
            public T apply(ResponseBody body) throws Exception {
                try {
                    return gson.fromJson(body.string(), clazz);
                } finally {
                    body.close();
                }
            }
        };
    }

    /**
     * Retrofit refuses null field and query values, so a parameter set to null is sent as an
     * empty value. Callers such as CarListSearchParam keep keys whose value is null.
     */
    private static Map<String, String> formValues(Map<String, String> params) {
        Map<String, String> values = new HashMap<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            values.put(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        return values;
    }
}
