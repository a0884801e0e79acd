package com.torrono.mobile.libnetwork;

import android.text.TextUtils;

import com.torrono.mobile.libnetwork.request.Request;

import java.io.IOException;
import java.util.List;

import http.Chain;
import http.HttpRequest;
import http.HttpResponse;
import http.HttpUrl;
import http.Interceptor;
import http.RequestBuilder;

public class BaseUrlInterceptor implements Interceptor {

    @Override
    public HttpResponse intercept(Chain chain) throws IOException {
        HttpRequest request = chain.request();
        HttpUrl httpUrl = request.url;
        RequestBuilder builder = request.newBuilder();

        // Only the first new_url header counts, and an empty value leaves the request unchanged.
        List<String> values = request.headers.values(Request.KEY_NEW_URL);
        if (values.size() > 0) {
            String newUrl = values.get(0);
            if (!TextUtils.isEmpty(newUrl)) {
                String baseUrl = ApiService.obtainBaseUrl();
                // String.replace swaps every occurrence of the base URL and keeps the path and
                // query; a URL that does not contain the base URL goes out unchanged.
                String url = httpUrl.url.replace(baseUrl, newUrl);
                builder.url(url);
                return chain.proceed(builder.build());
            }
        }

        return chain.proceed(request);
    }
}
