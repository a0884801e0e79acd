/*
 * Builds a POST with a JSON body. The base object is the Gson form of the addObject entity, else
 * the addJsonObject value, else an empty object; each param is then put on top and overwrites a
 * field of the same name.
 */
package com.torrono.mobile.libnetwork.request;

import com.google.gson.Gson;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PostRequest<T> extends Request<T, PostRequest> {

    public PostRequest(String url, long reqTag) {
        super(url, reqTag);
    }

    @Override
    public okhttp3.Request generateRequest(okhttp3.Request.Builder builder) {
        String json = null;
        if(objectParam != null) {
            json = new Gson().toJson(objectParam);
        }

        JSONObject jsonObject;
        String content;
        try {
            if(json != null){
                jsonObject = new JSONObject(json);
            } else if (jsonObjectParam != null){
                // Params are put into the caller's own JSONObject, so that object is changed by
                // building the request.
                jsonObject = jsonObjectParam;
            } else {
                jsonObject = new JSONObject();
            }
            // A param that JSONObject rejects is logged and skipped, and the remaining params
            // still go in.
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                try {
                    jsonObject.put(entry.getKey(), entry.getValue());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            content = jsonObject.toString();
        } catch (JSONException e) {
            // Gson output that is not a JSON object, such as an array, ends up here and is posted
            // as it is, without params.
            e.printStackTrace();
            content = json;
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), content);
        builder.url(url);
        builder.post(body);
        return builder.build();
    }
}
