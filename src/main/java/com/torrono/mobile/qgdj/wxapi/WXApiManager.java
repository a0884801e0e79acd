/*
 * Wraps the WeChat OpenSDK for login and payment behind one shared instance. registerToWX creates
 * the IWXAPI that every outgoing request uses. checkWXInstalled registers on demand, but
 * payContract and handleIntent expect registration to have happened already. Replies arrive
 * through WXEntryActivity into handleIntent, then onReq and onResp. Pay results go to the
 * PayCallback saved by the latest pay call. A login reply is handled on a new thread, which trades
 * the code for an access token and then fetches user info with two HTTP GETs, reporting to the
 * OnWXAuthCallback saved by sendAuthReq. Each listener is a plain field, so a later call replaces
 * the earlier one.
 */
package com.torrono.mobile.qgdj.wxapi;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.torrono.mobile.qgdj.net.response.SdkParameterBean;
import com.torrono.mobile.qgdj.pay.PayCallback;
import com.torrono.tv.lib.utils.AppContext;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessWebview;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @keywords WeChat登陆 支付 授权登陆
 */
public class WXApiManager {
    private static final String TAG = "WXApiManager";

    /**
     * Used both to create and register the API and as the appid parameter of the access-token
     * request.
     */
    public static final String APP_ID = "WX_APP_ID_PLACEHOLDER";
    /**
     * Sent as the secret parameter of the access-token request in getWXUserInfo.
     */
    public static final String APP_SECRET = "WX_APP_SECRET_PLACEHOLDER";
    /**
     * Sent as the state of each login request; handleAuthResp reports failure for any reply whose
     * state differs.
     */
    private static final String AUTH_STATE = "qgdj"; //用于客户端验证微信回调数据

    /**
     * Created on first use by getInstance and kept for the life of the process.
     */
    private static WXApiManager mInstance = null;
    private IWXAPI mWXApi;
    /**
     * Replaced on each pay call and null until the first one; callbackPayFinish does nothing while
     * it is null.
     */
    private PayCallback payCallback;

    //微信登陆回调
    private OnWXAuthCallback mCallback;

    /**
     * The not-installed failure is reported on the caller's thread; all later results come from
     * the background thread started in onResp.
     */
    public interface OnWXAuthCallback {
        void onAuthSuccess(String userInfo);

        void onAuthFailure(String message);
    }

    public interface IWXPayReqListener {
        void onPayReq();
    }


    //单例模式
    private WXApiManager() {
    }

    public static WXApiManager getInstance() {
        // The check is repeated inside the lock, so two threads that both saw null still create
        // only one instance.
        if (mInstance == null) {
            synchronized (WXApiManager.class) {
                if (mInstance == null) {
                    mInstance = new WXApiManager();
                }
            }
        }
        return mInstance;
    }

    //注册微信SDK
    public void registerToWX() {
        //SDK注册到微信
        mWXApi = WXAPIFactory.createWXAPI(AppContext.getContext(), APP_ID, true);
        // Each call builds a new IWXAPI and replaces the previous one.
        mWXApi.registerApp(APP_ID);
    }

    /**
     * 检查是否安装微信APP
     * @return
     */
    public boolean checkWXInstalled() {
        // Registers on demand so the SDK check has an API to ask.
        if (mWXApi == null) registerToWX();
        boolean isWXInstalled = mWXApi.isWXAppInstalled();
        if (!isWXInstalled) {
            // Fallback scan: reports installed if any package name contains the WeChat package
            // name, so longer names holding that text also match.
            List<PackageInfo> pinfo = AppContext.getContext().getPackageManager().getInstalledPackages(0);
            if(pinfo != null){
                for(int i = 0; i < pinfo.size(); i++){
                    String pn = pinfo.get(i).packageName;
                    if(pn.contains("com.tencent.mm")){
                        isWXInstalled = true;
                        break;
                    }
                }
            }
        }
        return isWXInstalled;
    }


    //微信登陆
    public void sendAuthReq(OnWXAuthCallback callback) {
        // Fails before storing the callback, so mCallback keeps whatever the previous login set.
        if (!checkWXInstalled()) {
            callback.onAuthFailure("您尚未安装微信哦！");
            return;
        }
        // Stored before sending so handleAuthResp can report back once WeChat replies.
        this.mCallback = callback;
        //请求微信登录
        SendAuth.Req req = new SendAuth.Req();
        // This scope is what allows the later userinfo call in getWXUserInfo.
        req.scope = "snsapi_userinfo";
        req.state = AUTH_STATE;
        mWXApi.sendReq(req);
    }

    //Get请求获取微信用户信息
    public static String sendGet(String url) {
        // Returns the body as a string only for HTTP 200; any other status, or any exception
        // caught here, yields null. It blocks on network I/O, so on Android it must run off the
        // main thread, as getWXUserInfo does.
        HttpURLConnection conn = null;
        InputStream in = null;
        try {
            URL realURL = new URL(url);
            conn = (HttpURLConnection) realURL.openConnection();
            conn.setConnectTimeout(5000);
            conn.setDoInput(true);
            conn.setRequestMethod("GET");
            int code = conn.getResponseCode();
            if (200 == code) {
                in = conn.getInputStream();
                // Copies the stream in 1 KB chunks until read returns -1; toString decodes with
                // the platform default charset.
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
                in.close();
                out.close();
                return out.toString();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (ProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        return null;
    }

    //调用微信支付
    public void pay(SdkParameterBean params, PayCallback payCallback) {
        // Saved before the install check so that the not-installed failure is also reported
        // through this callback.
        this.payCallback = payCallback;
        if (!checkWXInstalled()) {
            callbackPayFinish(PayCallback.PAY_FAILED);
            return;
        }
        // An empty pre-entrust id means a normal app payment built from the server-signed fields;
        // otherwise it sends the same business-webview request that payContract builds.
        if (TextUtils.isEmpty(params.getPreEntrustwebId())) {
            PayReq req = new PayReq();
            req.appId = params.getAppId();
            req.partnerId = params.getPartnerId();
            req.prepayId = params.getPrepayId();
            req.packageValue = "Sign=WXPay";
            req.nonceStr = params.getNoncestr();
            req.timeStamp = params.getTimestamp();
            req.sign = params.getSign();
            mWXApi.sendReq(req);
        } else {
            WXOpenBusinessWebview.Req req = new WXOpenBusinessWebview.Req();
            req.businessType = 12;
            HashMap<String, String> queryInfo = new HashMap<>();
            queryInfo.put("pre_entrustweb_id", params.getPreEntrustwebId());
            req.queryInfo = queryInfo;
            mWXApi.sendReq(req);
        }
    }

    //调用微信免密支付
    public void payContract(String preEntrustwebId) {
        // Stores no callback, so the result reaches whichever PayCallback the last pay call left,
        // if any.
        WXOpenBusinessWebview.Req req = new WXOpenBusinessWebview.Req();
        req.businessType = 12;
        HashMap<String, String> queryInfo = new HashMap<>();
        queryInfo.put("pre_entrustweb_id", preEntrustwebId);
        req.queryInfo = queryInfo;
        //发送请求打开微信免密支付授权界面
        mWXApi.sendReq(req);
    }


    /**
     * 处理微信请求回调
     *
     * @param intent
     * @param eventHandler
     */
    public void handleIntent(Intent intent, IWXAPIEventHandler eventHandler) {
        // Intents that arrive before registration are dropped without notice.
        if (mWXApi != null) {
            mWXApi.handleIntent(intent, eventHandler);
        }
    }

    /**
     * 微信请求处理
     *
     * @param req
     */
    public void onReq(BaseReq req) {
        Log.i(TAG, "微信请求类型=" + req.getType());
        // Only this request type is forwarded, and the type value itself is passed on as the pay
        // code.
        if (req.getType() == 4) {
            callbackPayFinish(req.getType());
        }
    }

    /**
     * 微信请求回调
     *
     * @param resp
     */
    public void onResp(BaseResp resp) {
        Log.i(TAG, "WXApiManager onResp : " + resp.errCode);

        // Both payment reply types hand their errCode to the pay callback; any reply that is
        // neither these nor a login reply is ignored.
        if (resp instanceof PayResp) {
            callbackPayFinish(resp.errCode);
        } else if (resp instanceof WXOpenBusinessWebview.Resp) {
            callbackPayFinish(resp.errCode);
        } else {
            if (!(resp instanceof SendAuth.Resp)) {
                return;
            }
            SendAuth.Resp sendAuthResp = (SendAuth.Resp) resp;
            // Runs on a new thread because handleAuthResp leads to blocking HTTP calls.
            new Thread(() -> {
                runAuthResp(this, sendAuthResp);
            }).start();
        }
    }

    public static void runAuthResp(WXApiManager manager, SendAuth.Resp resp) {
        manager.handleAuthResp(resp);
    }

    private void callbackPayFinish(int errCode) {
        if (payCallback != null) {
            payCallback.onFinish(errCode);
        }
    }

    private void handleAuthResp(SendAuth.Resp resp) {
        // A non-OK error code or a state that does not match AUTH_STATE both end in the same
        // failure callback.
        if (resp.errCode != BaseResp.ErrCode.ERR_OK || !AUTH_STATE.equals(resp.state)) {
            if (mCallback != null) {
                mCallback.onAuthFailure("微信授权失败");
            }
            return;
        }
        String code = resp.code; //即为所需的code
        getWXUserInfo(code);
    }

    private final HashMap<String, Bitmap> thumbBmpMap = new HashMap<>();

    /**
     * 调用api 获取 微信用户信息
     *
     * @param code
     */
    private void getWXUserInfo(String code) {
        // Without a listener there is nobody to report to, so no network call is made.
        if (mCallback == null) {
            return;
        }

        // Step one trades the one-time code, together with the app id and secret, for an access
        // token and openid.
        String domain = "https://api.weixin.qq.com/sns/oauth2/access_token?";
        String params = "appid=" + WXApiManager.APP_ID +
                "&secret=" + WXApiManager.APP_SECRET +
                "&code=" + code +
                "&grant_type=authorization_code";
        String accessToken = sendGet(domain + params);
        if (TextUtils.isEmpty(accessToken)) {
            mCallback.onAuthFailure("获取access token失败");
            return;
        }
        try {
            JSONObject resultJson = new JSONObject(accessToken);
            String access_token = resultJson.optString("access_token");
            String openid = resultJson.optString("openid");
            // optString returns an empty string for missing keys, so a JSON error reply without
            // these fields counts as a failure.
            if (TextUtils.isEmpty(access_token) || TextUtils.isEmpty(openid)) {
                mCallback.onAuthFailure("获取access token失败");
                return;
            }
            String infoUrl = "https://api.weixin.qq.com/sns/userinfo?";
            String weChatParams = "access_token=" + access_token +
                    "&openid=" + openid;
            // Step two; the raw JSON body is passed to onAuthSuccess without parsing.
            String userInfo = sendGet(infoUrl + weChatParams);
            if (TextUtils.isEmpty(userInfo)) {
                mCallback.onAuthFailure("获取微信用户信息失败！");
            } else {
                mCallback.onAuthSuccess(userInfo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Unparseable token JSON gets the same message as a missing token.
            mCallback.onAuthFailure("获取access token失败");
        }
    }

    /**
     * 等比缩放图片 居中裁剪
     *
     * @param source
     * @param max_size
     * @return
     */
    private Bitmap centerSquareScaleBitmap(Bitmap source, int max_size) {
        // A null source or a non-positive size returns null.
        if (source == null || max_size <= 0) {
            return null;
        }
        int width = source.getWidth();
        int height = source.getHeight();
        // No upscaling: if either side is already at or below max_size, the source comes back
        // unchanged, e.g. 300x100 with max 200.
        if (width <= max_size || height <= max_size) {
            return source;
        }
        // Scales the short side to max_size and the long side in proportion, with integer
        // division. For 400x200 and max 100: scale = 100*400/200 = 200, giving 200x100, then cropW
        // = 50 and cropH = 0 cut a centred 100x100 square.
        int scale = max_size * Math.max(width, height) / Math.min(width, height);
        int scale_width = width > height ? scale : max_size;
        int scale_height = width > height ? max_size : scale;
        try {
            Bitmap scaled = Bitmap.createScaledBitmap(source, scale_width, scale_height, true);
            int cropW = (scale_width - max_size) / 2;
            int cropH = (scale_height - max_size) / 2;
            Bitmap target = Bitmap.createBitmap(scaled, cropW, cropH, max_size, max_size);
            // Only the intermediate bitmap is recycled; the source stays with the caller.
            scaled.recycle();
            return target;
        } catch (Exception e) {
            // Any failure while scaling or cropping returns null instead of throwing.
            return null;
        }
    }
}
