/*
 * Builds a GET request from the URL and the collected params through UrlCreator. Entity and
 * JSONObject parameters are rejected with a RuntimeException, which generateRequest throws while
 * the call is being built.
 */
package com.torrono.mobile.libnetwork.request;

import com.torrono.mobile.libnetwork.util.UrlCreator;


public class GetRequest<T> extends Request<T, GetRequest> {

    public GetRequest(String url, long reqTag) {
        super(url, reqTag);
    }

    @Override
    public okhttp3.Request generateRequest(okhttp3.Request.Builder builder) {
        if (objectParam != null || jsonObjectParam != null) {
            throw new RuntimeException("Get 请求不支持实体类参数");
        }

        String newUrl = UrlCreator.createUrlFromParams(url, params);
        builder.method("GET", null);
        builder.url(newUrl);
        return builder.build();
    }
}
