/*
 * Routes Glide's URL image loads through an OkHttp client whose network interceptor hands download
 * progress to listeners kept in GlideProgressManager. Glide calls registerComponents at setup.
 * From then on, each network response is checked for listeners registered under its request URL,
 * and only those responses get a wrapped body.
 */
package com.elvevex.tonghui.utils.httpUtils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.LibraryGlideModule;
import com.elvevex.tonghui.utils.LogUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Glide进度回调工具
 *
 */
@GlideModule
public class MyOkHttpGlideModule extends LibraryGlideModule {
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        LogUtil.d("MyOkHttpGlideModule","::registerComponents");
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        builder.connectTimeout(10, TimeUnit.SECONDS);
        builder.readTimeout(15, TimeUnit.SECONDS);
        builder.writeTimeout(15, TimeUnit.SECONDS);

        // As a network interceptor it runs only for responses fetched over the network, once per
        // network request.
        builder.addNetworkInterceptor(new GlideProgressInterceptor());

        OkHttpClient okHttpClient = builder.build();

        // Replacing the GlideUrl-to-InputStream loader makes Glide URL loads use this client
        // instead of Glide's default fetcher.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(okHttpClient));
    }

    private static class GlideProgressInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            LogUtil.d("MyOkHttpGlideModule","GlideProgressInterceptor::intercept");
            Request request = chain.request();
            Response originalResponse = chain.proceed(request);

            if (originalResponse.body() == null) {
                return originalResponse;
            }

            // Uses the URL of the request that produced this response. A listener must be
            // registered under exactly this string, as OkHttp normalizes it, or no progress is
            // reported.
            String requestUrl = originalResponse.request().url().toString();
            List<com.elvevex.tonghui.utils.httpUtils.ProgressListener> listeners = GlideProgressManager.getInstance().getListeners(requestUrl);
            if (listeners == null) {
                return originalResponse;
            }

            return originalResponse.newBuilder()
                    .body(new ProgressResponseBody(originalResponse.body(), listeners))
                    .build();
        }
    }
}
