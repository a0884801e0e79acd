/*
 * Rewrites an outgoing OkHttp request that carries a non-empty Request.KEY_NEW_URL header by
 * swapping the base URL from ApiService for that header's value. Requests without the header, or
 * with an empty first value, pass through unchanged.
 */
package com.torrono.mobile.libnetwork;

import android.text.TextUtils;

import com.torrono.mobile.libnetwork.request.Request;

import java.io.IOException;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Response;

public class BaseUrlInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        okhttp3.Request request = chain.request();
        HttpUrl httpUrl = request.url();
        okhttp3.Request.Builder builder = request.newBuilder();

        List<String> values = request.headers().values(Request.KEY_NEW_URL);
        if (values.size() > 0) {
            String newUrl = values.get(0);
            if (!TextUtils.isEmpty(newUrl)) {
                String baseUrl = ApiService.obtainBaseUrl();
                // String.replace swaps every occurrence, so a URL that lacks the base URL comes
                // out unchanged. The rebuilt request still carries the new_url header.
                String url = httpUrl.toString().replace(baseUrl, newUrl);
                builder.url(url);
                return chain.proceed(builder.build());
            }
        }

        return chain.proceed(request);
    }
}
