/*
 * Base for fluent HTTP request builders. Callers chain addHeader, addParam, addObject and
 * responseType, then call either execute, which blocks, or enqueue, which lets OkHttp run the
 * call. Subclasses only turn url, params and the entity into an okhttp3.Request through
 * generateRequest, after getCall has added the headers. Asynchronous results are converted with
 * ApiService's converter and posted to a main-looper Handler. The Handler invokes the Callback and
 * then removes the request from ApiService by its tag. The live Call is kept in mCall so cancel
 * can stop it.
 */
package com.torrono.mobile.libnetwork.request;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.torrono.mobile.libnetwork.ApiResponse;
import com.torrono.mobile.libnetwork.ApiService;
import com.torrono.mobile.libnetwork.convert.Converter;
import com.torrono.mobile.libnetwork.error.ApiErrorCode;
import com.torrono.mobile.libnetwork.response.Callback;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Response;

/**
 * T is the response payload type. R is the concrete subclass, which each fluent setter returns
 * through an unchecked cast.
 */
public abstract class Request<T, R extends Request> implements Cloneable {
    private static final int MSG_ON_ERROR = 256;
    private static final int MSG_ON_SUCCESS = 257;
    private static final int MSG_ON_RAW_RESPONSE = 258;

    /**
     * Header name written by useUrl and read by BaseUrlInterceptor to replace the base URL.
     */
    public static final String KEY_NEW_URL = "new_url";

    private final long mTag;
    /**
     * Set by enqueue and execute(boolean). It stays null until one of them runs, and both cancel
     * and the error branch of the handler check for that.
     */
    private Call mCall;
    protected String url;
    /**
     * HashMap order is unspecified, so headers and params are applied in no fixed order.
     */
    protected HashMap<String, String> headers = new HashMap<>();
    protected HashMap<String, Object> params = new HashMap<>();
    protected JSONObject jsonObjectParam;
    protected Object objectParam;
    protected Callback<T> callback;
    /**
     * Target type for the converter. When it is null, the async path falls back to the callback's
     * generic superclass argument.
     */
    private Type mType;

    protected String partName;
    protected MediaType mediaType;
    protected List<File> fileList;

    /**
     * Bound to the main looper, so every callback method runs on the UI thread whichever thread
     * sent the message.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_ON_SUCCESS:
                    if (callback != null) {
                        callback.onSuccess((T) msg.obj);
                    }
                    break;
                case MSG_ON_RAW_RESPONSE:
                    if (callback != null) {
                        callback.onRawResponse(msg.obj.toString());
                    }
                    break;
                case MSG_ON_ERROR:
                    // Errors are dropped once the call has been cancelled, so the IOException that
                    // OkHttp reports for a cancelled call does not reach the callback.
                    if (callback != null && (mCall == null || !mCall.isCanceled())) {
                        callback.onError((ApiResponse) msg.obj);
                    }
                    break;
                default:
                    break;
            }

            // Runs for every message, including the raw-response one posted before success, so a
            // single request can be removed by tag more than once.
            ApiService.removeRequestByTag(mTag);
        }
    };

    public static long getRequestTag(Request request) {
        return request.mTag;
    }

    /**
     * Static entry points let the anonymous OkHttp callback in enqueue reach the private parsing
     * and dispatch methods.
     */
    public static void handleResponse(Request request, Response response) {
        request.parseResponseAndSendMsg(response);
    }

    public static void sendErrorMsg(Request request, ApiResponse apiResponse) {
        request.sendMsg(MSG_ON_ERROR, apiResponse);
    }

    public Request(String url, long tag) {
        this.url = url;
        mTag = tag;
    }

    public abstract okhttp3.Request generateRequest(okhttp3.Request.Builder builder);

    private void addHeaders(okhttp3.Request.Builder builder) {
        Iterator<Map.Entry<String, String>> iterator = headers.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            builder.addHeader(entry.getKey(), entry.getValue());
        }
    }

    private Call getCall() {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
        // Headers go on the builder before generateRequest, so the subclass's build() includes
        // them. Each call to getCall creates a fresh Call.
        addHeaders(builder);
        okhttp3.Request request = generateRequest(builder);
        return ApiService.getOkHttpClient().newCall(request);
    }

    /**
     * Used by execute. It reads the body once and converts a 2xx body with mType, marking it
     * successful. Any other status becomes HTTP_ERROR carrying the body text. Any exception,
     * including a null conversion result failing on setSuccess, becomes PARSE_ERROR.
     */
    private ApiResponse<T> parseResponse(Response response) {
        Converter converter = ApiService.getConverter();
        ApiResponse<T> result;
        try {
            String content = response.body().string();
            if (response.code()
                    >= HttpURLConnection.HTTP_OK && response.code()
                    <= 299) {
                result = (ApiResponse<T>) converter.convert(content, mType);
                result.setSuccess(true);
            } else {
                result = new ApiResponse<>(false, ApiErrorCode.HTTP_ERROR, content);
            }
        } catch (Exception e) {
            result = new ApiResponse<>(false, ApiErrorCode.PARSE_ERROR, e.getMessage());
        }
        return result;
    }

    /**
     * Async counterpart of parseResponse. A non-2xx status gives HTTP_ERROR with the body, and a
     * failed body read gives IO_ERROR; each ends the method early.
     */
    private void parseResponseAndSendMsg(Response response) {
        String s;
        try {
            s = response.body().string();
            if (response.code()
                    >= HttpURLConnection.HTTP_OK && response.code()
                    <= 299) {
            } else {
                sendMsg(MSG_ON_ERROR, new ApiResponse<>(false, ApiErrorCode.HTTP_ERROR, s));
                return;
            }
        } catch (IOException e) {
            sendMsg(MSG_ON_ERROR, new ApiResponse<>(false, ApiErrorCode.IO_ERROR, e.getMessage()));
            return;
        }
        try {
            Converter converter = ApiService.getConverter();
            ApiResponse<T> apiResponse;
            if (callback != null) {
                // The raw body is posted before conversion, so onRawResponse reaches the callback
                // ahead of onSuccess or a parse error.
                sendMsg(MSG_ON_RAW_RESPONSE, s);

                if (mType != null) {
                    apiResponse = (ApiResponse<T>) converter.convert(s, mType);
                } else {
                    // Uses the first type argument of the callback class's generic superclass; for
                    // an anonymous class extending Foo<User>, that is User. If the superclass is
                    // not parameterized, the cast throws and the result is PARSE_ERROR.
                    Type genType = callback.getClass().getGenericSuperclass();
                    Type type = ((ParameterizedType) genType).getActualTypeArguments()[0];
                    apiResponse = (ApiResponse<T>) converter.convert(s, type);
                }
                apiResponse.setSuccess(true);
            } else {
                if (mType != null) {
                    apiResponse = (ApiResponse<T>) converter.convert(s, mType);
                    apiResponse.setSuccess(true);
                } else {
                    sendMsg(MSG_ON_ERROR, new ApiResponse<>(false, ApiErrorCode.PARAM_ERROR, "异步方法必须设置 callBack 回调或者 responseType！"));
                    apiResponse = null;
                }
            }

            sendMsg(MSG_ON_SUCCESS, apiResponse);
        } catch (Exception e) {
            sendMsg(MSG_ON_ERROR, new ApiResponse<>(false, ApiErrorCode.PARSE_ERROR, e.getMessage()));
        }
    }

    /**
     * obtainMessage takes a pooled Message, and sendMessage queues it on the main looper.
     */
    private void sendMsg(int what, Object obj) {
        Message msg = mHandler.obtainMessage(what);
        msg.obj = obj;
        mHandler.sendMessage(msg);
    }

    public R addFiles(List<File> fileList, String partName, MediaType mediaType) {
        this.fileList = fileList;
        this.partName = partName;
        this.mediaType = mediaType;
        return (R) this;
    }

    /**
     * Keys are unique in the map, so repeating a key replaces the earlier value instead of sending
     * a second header.
     */
    public R addHeader(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    public R addJsonObject(JSONObject jsonObject) {
        jsonObjectParam = jsonObject;
        return (R) this;
    }

    public R addObject(Object object) {
        objectParam = object;
        return (R) this;
    }

    public R addParam(String key, Object value) {

        if (value == null) {
            return (R) this;
        }
        // Accepts only String and boxed primitives. A wrapper such as Integer has a public static
        // TYPE field holding int.class, which isPrimitive reports as true. Other classes have no
        // TYPE field, so they throw NoSuchFieldException and are skipped after a logged stack
        // trace.
        try {
            if (value.getClass() == String.class) {
                params.put(key, value);
            } else {
                Field field = value.getClass().getField("TYPE");
                Class clazz = (Class) field.get(null);
                if (clazz.isPrimitive()) {//基本类型
                    params.put(key, value);
                }
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return (R) this;
    }

    public void cancel() {
        // Acts only on a started call that is not already cancelled. Queued messages are removed
        // first so that no pending callback fires after cancel.
        if (mCall != null && !mCall.isCanceled()) {
            mHandler.removeMessages(MSG_ON_ERROR);
            mHandler.removeMessages(MSG_ON_SUCCESS);
            mHandler.removeMessages(MSG_ON_RAW_RESPONSE);
            mCall.cancel();
        }
    }

    /**
     * 如果没有设置 callback 则源数据不会回调
     */
    @SuppressLint("RestrictedApi")
    public long enqueue(Callback callback) {
        // The Call is stored so that cancel and the handler's cancellation check can see it.
        // OkHttp then runs it on its own dispatcher threads, not the caller's.
        mCall = getCall();
        this.callback = callback;
        mCall.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendErrorMsg(Request.this, new ApiResponse<>(false, ApiErrorCode.IO_ERROR, e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                handleResponse(Request.this, response);
            }
        });
        // Returns the constructor's tag, the same value the handler later passes to
        // ApiService.removeRequestByTag.
        return mTag;
    }

    /**
     * 同步方法，网络请求
     */
    public ApiResponse<T> execute() {
        return execute(false);
    }

    /**
     * The Type overload accepts parameterized generic types; the Class overload takes a raw class
     * only.
     */
    public R responseType(Type type) {
        mType = type;
        return (R) this;
    }

    public R responseType(Class clazz) {
        mType = clazz;
        return (R) this;
    }

    public R setCallback(Callback callback) {
        this.callback = callback;
        return (R) this;
    }

    /**
     * Stored as a header rather than replacing url, so the swap happens later in
     * BaseUrlInterceptor.
     */
    public R useUrl(String url) {
        headers.put(KEY_NEW_URL, url);
        return (R) this;
    }

    public ApiResponse<T> execute(boolean isInputStream) {
        // Without responseType, execute returns PARAM_ERROR before any network work.
        if (mType == null) {
            return new ApiResponse<>(false, ApiErrorCode.PARAM_ERROR, "同步方法必须设置 responseType！");
        }
        Response response;
        ApiResponse<T> result;
        try {
            mCall = getCall();
            response = mCall.execute();
            // OkHttp's execute blocks the calling thread. A 2xx response is parsed or, with
            // isInputStream, stored unconverted as raw text via setRawData with code 0. Any other
            // status becomes HTTP_ERROR carrying the response's toString rather than its body, and
            // that response is closed.
            if (response.code() >= HttpURLConnection.HTTP_OK && response.code()
                    <= 299) {
                if (!isInputStream) {
                    result = parseResponse(response);
                } else {
                    result = new ApiResponse<>(true, 0, "");
                    if (response.body() != null)
                        result.setRawData(response.body().string());
                }

            } else {
                result = new ApiResponse<>(false, ApiErrorCode.HTTP_ERROR, response.toString());
                response.close();
            }
        } catch (IOException e) {
            // Only IOException is caught. A RuntimeException from generateRequest, such as
            // GetRequest's entity check, propagates to the caller.
            result = new ApiResponse<>(false, ApiErrorCode.IO_ERROR, e.getMessage());
        }
        return result;
    }
}
