package com.torrono.mobile.libnetwork.request;

import java.util.Map;

import okhttp3.FormBody;

public class PostRequestByForm<T> extends Request<T, PostRequestByForm> {

    public PostRequestByForm(String url, long reqTag) {
        super(url, reqTag);
    }

    @Override
    public okhttp3.Request generateRequest(okhttp3.Request.Builder builder) {
        // A form carries only the flat params map.
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            body.add(entry.getKey(), String.valueOf(entry.getValue()));
        }
        builder.url(url);
        builder.post(body.build());
        return builder.build();
    }
}
