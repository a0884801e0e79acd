package com.torrono.tv.lib.utils.network;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Synchronous calls for the log upload; run them off the main thread.
 */
public class HttpUtil {
    private static final OkHttpClient sClient = new OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build();

    /**
     * POSTs an empty body to url and returns the envelope's data, or "" when there is none.
     */
    public static String requestToken(String url) {
        Request request = new Request.Builder().url(url).post(RequestBody.create(null, "")).build();
        try (Response response = sClient.newCall(request).execute()) {
            JSONObject json = new JSONObject(response.body().string());
            return json.optInt("code", -1) == 0 ? json.optString("data", "") : "";
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Sends params and files as one multipart form, the token as Authorization; returns the body
     * text, or "" on failure.
     */
    public static String zipFileUpload(String url, Map params, Map<String, File> files, String token) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Object key : params.keySet()) {
            body.addFormDataPart(String.valueOf(key), String.valueOf(params.get(key)));
        }
        for (Map.Entry<String, File> entry : files.entrySet()) {
            File file = entry.getValue();
            body.addFormDataPart(entry.getKey(), file.getName(),
                    RequestBody.create(MediaType.parse("application/zip"), file));
        }
        Request.Builder builder = new Request.Builder().url(url).post(body.build());
        if (token != null && !token.isEmpty()) {
            builder.header("Authorization", token);
        }
        try (Response response = sClient.newCall(builder.build()).execute()) {
            return response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
