/*
 * Holds process-wide network configuration and builds the shared OkHttpClient from it. One of the
 * init overloads must run first. Each stores its settings and calls initConfig, which rebuilds the
 * client with logging, token and base-URL interceptors, a certificate-checking trust manager, a
 * direct connection and fixed TLS specs. The request factories prefix the stored base URL, tag
 * each request through nextTag and keep it in mRequestMap so it can be cancelled by tag. The token
 * interceptor adds the Authorization header from mToken and, on a 401, fetches a new token
 * synchronously and retries once.
 */
package com.torrono.mobile.libnetwork

import android.content.Context
import android.text.TextUtils

import androidx.annotation.IntegerRes

import com.a.a.a.a.A_2
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrono.mobile.libnetwork.convert.Converter
import com.torrono.mobile.libnetwork.convert.GsonConverter
import com.torrono.mobile.libnetwork.listener.UploadProgressListener
import com.torrono.mobile.libnetwork.request.FileUploadRequest
import com.torrono.mobile.libnetwork.request.GetRequest
import com.torrono.mobile.libnetwork.request.PostRequest
import com.torrono.mobile.libnetwork.request.PostRequestByForm
import com.torrono.mobile.libnetwork.request.Request
import com.torrono.mobile.libnetwork.util.NetStatusUtils
import com.torrono.tv.lib.utils.log.LogUtil

import java.io.IOException
import java.net.Proxy
import java.security.GeneralSecurityException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.TimeUnit

import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

import org.json.JSONException
import org.json.JSONObject

import okhttp3.ConnectionSpec
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.TlsVersion
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Open, with protected companion fields, so subclasses can read the base URL, client, converter
 * and identifiers; all state lives in the companion and is shared rather than per instance.
 */
open class ApiService {
    companion object {
        private const val TAG = "ApiService"
        /**
         * Live requests keyed by tag. The factories add one entry per request, and within this
         * class entries leave only through removeRequestByTag or cancelRequestByTag. The
         * synchronized wrapper locks each single put, remove or containsKey call.
         */
        private val mRequestMap: MutableMap<Long, Request<*, *>> = Collections.synchronizedMap(HashMap())
        /**
         * Last tag issued; it is read and written only inside the synchronized nextTag.
         */
        private var sLastTag: Long = 0
        @JvmField
        protected var sBaseUrl: String? = null
        @JvmField
        protected var okHttpClient: OkHttpClient? = null
        /**
         * Value sent as the Authorization header. It is written by setToken, by the token
         * interceptor in strengthen mode and by both refresh methods. A null or empty value means
         * no header is added.
         */
        private var mToken: String? = null
        /**
         * Server-issued parameter, stored only by refreshStrengthenToken. While it is non-empty,
         * the token interceptor recomputes mToken from it before each request.
         */
        private var mStrengthenTokenParam: String? = null
        private var sContext: Context? = null
        /**
         * Raw resource ids of bundled CA certificates; they are used only when a context is also
         * set and the list is non-empty.
         */
        private var sCertList: List<Int>? = null
        @JvmField
        protected var sConverter: Converter<*>? = null
        @JvmField
        protected var sUserId: String? = null
        @JvmField
        protected var sAppCode: String? = null

        /**
         * 移除某个指定tag的请求
         */
        @JvmStatic
        fun removeRequestByTag(requestTag: Long) {
            // Only stops tracking the request; the request is not cancelled.
            mRequestMap.remove(requestTag)
        }

        /**
         * 根据请求的标签取消一个请求
         */
        @JvmStatic
        fun cancelRequestByTag(requestTag: Long) {
            // A tag that is not tracked is ignored. Otherwise the request is removed and then
            // cancelled, so a second call with the same tag does nothing.
            if (mRequestMap.containsKey(requestTag)) {
                mRequestMap.remove(requestTag)?.cancel()
            }
        }

        @JvmStatic
        val converter: Converter<*>?
            get() = sConverter

        @JvmStatic
        fun obtainBaseUrl(): String? {
            return sBaseUrl
        }

        /**
         * Null until an init overload has run; each init call replaces it with a newly built
         * client.
         */
        @JvmStatic
        fun getOkHttpClient(): OkHttpClient? {
            return okHttpClient
        }

        /**
         * 初始化ApiService
         */

        @JvmStatic
        fun init(baseUrl: String?, converter: Converter<*>?) {
            sBaseUrl = baseUrl
            // A null converter falls back to a new GsonConverter.
            sConverter = if (converter != null) converter else GsonConverter<Any>()
            //初始化配置
            initConfig(false)
        }

        /**
         * 初始化ApiService
         */

        @JvmStatic
        fun init(context: Context?, baseUrl: String?, converter: Converter<*>?, @IntegerRes cerList: List<Int>?) {
            sBaseUrl = baseUrl
            sConverter = if (converter != null) converter else GsonConverter<Any>()
            sContext = context
            sCertList = cerList
            // Custom CAs are used only when there is a context and a non-empty list. With a null
            // context, or a null or empty list, the default trust path is taken, so init(ctx, url,
            // null, emptyList()) builds the same client as init(url, null).
            initConfig(null != sContext && sCertList != null && sCertList!!.isNotEmpty())
        }

        /**
         * 初始化ApiService，设置用户与应用标识以启用加强令牌
         */
        @JvmStatic
        fun init(baseUrl: String?, converter: Converter<*>?, userId: String?, appCode: String?) {
            // Setting both userId and appCode non-empty switches the token interceptor and the 401
            // handling into strengthen mode (see isStrengthenRequest). The other overloads never
            // clear these two values.
            sBaseUrl = baseUrl
            sConverter = if (converter != null) converter else GsonConverter<Any>()
            sUserId = userId
            sAppCode = appCode
            initConfig(false)
        }

        /**
         * Builds a fresh client from the current static state and stores it in okHttpClient;
         * clients obtained earlier keep their old settings.
         */
        private fun initConfig(customCA: Boolean) {
            val logger = object : HttpLoggingInterceptor.Logger {
                override fun log(message: String) {
                    LogUtil.i("OkHttp", message)
                }
            }
            val loggingInterceptor = HttpLoggingInterceptor(logger)
            // BODY level logs request and response lines, headers and bodies through LogUtil under
            // the OkHttp tag.
            loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY

            val tokenInterceptor: Interceptor = object : Interceptor {
                @Throws(IOException::class)
                override fun intercept(chain: Interceptor.Chain): Response {
                    // In strengthen mode, once a parameter has been fetched, the token is rebuilt
                    // before every request from the user id, the app code and that parameter via
                    // A_2.c, so the header follows the latest parameter.
                    if (isStrengthenEnabled()) {
                        if (!TextUtils.isEmpty(getStrengthenTokenParam()))
                            setToken(
                                A_2.c(
                                    sUserId,
                                    sAppCode, getStrengthenTokenParam()
                                )
                            )
                    }
                    var response = chain.proceed(getRequestBuilder(chain).build())
                    // On a 401 the first response is closed before proceeding again. The token is
                    // then refreshed from the request's new_url header, or from sBaseUrl when that
                    // header is absent or empty, and the request is sent once more. The second
                    // response is returned whatever its code, so each call is retried at most
                    // once.
                    if (response.code == 401) {
                        response.close()
                        var url = response.request.header("new_url") ?: ""
                        if (isStrengthenEnabled())
                            // Both refresh calls block this interceptor thread on a separate
                            // network call. They update mToken only when the server answers 200
                            // with body code 0 and non-null data.
                            refreshStrengthenToken(
                                if (TextUtils.isEmpty(url)) sBaseUrl else url
                            )
                        else
                            refreshTokenFromUrl(
                                if (TextUtils.isEmpty(url)) sBaseUrl else url
                            )
                        // Rebuilding from chain.request() starts again from the original request,
                        // so only the refreshed Authorization value is added, not the rejected
                        // one.
                        response = chain.proceed(getRequestBuilder(chain).build())
                    }
                    return response
                }
            }
            // One 20-second limit is used for read, write and connect.
            val timeOut: Long = 20
            val builder = OkHttpClient.Builder()
            builder.readTimeout(timeOut, TimeUnit.SECONDS)
            builder.writeTimeout(timeOut, TimeUnit.SECONDS)
            builder.connectTimeout(timeOut, TimeUnit.SECONDS)
            // 通过add拦截器
            builder.addInterceptor(loggingInterceptor)
            // Application interceptors run in the order they are added. The logger is outermost,
            // so it logs the request before Authorization is attached and sees only the final
            // response after any retry. BaseUrlInterceptor runs last, closest to the network.
            builder.addInterceptor(tokenInterceptor)
            //添加baseUrl拦截器
            builder.addInterceptor(BaseUrlInterceptor())
            // The custom-CA factory returns null if any certificate fails to load, and the check
            // below turns that into an IllegalStateException from init. The default factory
            // instead throws AssertionError when the security provider fails.
            var sslSocketFactory: SSLSocketFactory? = if (customCA)
                getSSLSocketFactory()
            else
                getSystemDefaultSslSocketFactory()
            if (sslSocketFactory == null) {
                throw IllegalStateException("SSLSocketFactory 对象不能为null")
            }
            // In the default path, the socket factory's SSL context was initialized with this same
            // trustManager. In the custom-CA path, handshake trust comes from the keystore-backed
            // managers built in getSSLSocketFactory.
            builder.sslSocketFactory(sslSocketFactory, trustManager)
            // NO_PROXY makes connections go direct, bypassing the default ProxySelector.
            val proxy = Proxy.NO_PROXY
            builder.proxy(proxy) //添加设置禁用代理
            //加入CONNECTION_SPEC配置
            val connectionSpecs = getConnectionSpecs()
            // Specs are offered in this order: a TLS 1.2-only copy of MODERN_TLS, then
            // COMPATIBLE_TLS. CLEARTEXT is what still allows plain http URLs.
            builder.connectionSpecs(connectionSpecs)

            okHttpClient = builder.build()
        }

        /**
         * The server check runs in two stages. First, each platform default X509 trust manager
         * must accept the chain; a TrustManagerFactory initialized with a null KeyStore uses the
         * system CAs, and its CertificateException propagates. Then every certificate is screened
         * by issuer name and by validity dates.
         */
        private val trustManager = object : X509TrustManager {
            @Throws(CertificateException::class)
            override fun checkServerTrusted(
                chain: Array<X509Certificate>?,
                authType: String?
            ) {
                if (chain == null) {
                    return
                }

                try {
                    val tmf = TrustManagerFactory.getInstance("X509")
                    tmf.init(null as KeyStore?)
                    for (trustManager in tmf.trustManagers) {
                        (trustManager as X509TrustManager).checkServerTrusted(chain, authType)
                    }
                } catch (e: NoSuchAlgorithmException) {
                    e.printStackTrace()
                } catch (e: KeyStoreException) {
                    e.printStackTrace()
                }

                /**
                 * 增加 Certificate 对象校验的逻辑
                 */
                for (cert in chain) {
                    val issuerDN = cert.issuerDN.name
                    // Any certificate whose issuer name NetStatusUtils.isCaptureToolsCA flags
                    // rejects the whole chain; this is checked before that certificate's dates.
                    if (NetStatusUtils.isCaptureToolsCA(issuerDN)) {
                        throw CertificateException()
                    }

                    // Throws CertificateExpiredException or CertificateNotYetValidException, both
                    // CertificateException subclasses, when the current time is outside the
                    // certificate's validity range.
                    cert.checkValidity()
                }
            }

            @Throws(CertificateException::class)
            override fun checkClientTrusted(
                chain: Array<X509Certificate>?,
                authType: String?
            ) {
                if (chain == null) {
                    return
                }

                try {
                    val tmf = TrustManagerFactory.getInstance("X509")
                    tmf.init(null as KeyStore?)
                    for (trustManager in tmf.trustManagers) {
                        (trustManager as X509TrustManager).checkServerTrusted(chain, authType)
                    }
                } catch (e: NoSuchAlgorithmException) {
                    e.printStackTrace()
                } catch (e: KeyStoreException) {
                    e.printStackTrace()
                }
            }

            override fun getAcceptedIssuers(): Array<X509Certificate> {
                return arrayOf()
            }
        }

        /**
         * Creates a TLS context with trustManager as its only trust manager and no key managers,
         * so no client certificate is offered. A GeneralSecurityException surfaces as
         * AssertionError and aborts initConfig.
         */
        private fun getSystemDefaultSslSocketFactory(): SSLSocketFactory {
            try {
                val sslContext = SSLContext.getInstance("TLS")
                sslContext.init(null, arrayOf<TrustManager>(trustManager), SecureRandom())
                return sslContext.socketFactory

            } catch (e: GeneralSecurityException) {
                throw AssertionError()
            }

        }

        /**
         * Builds an SSL factory that trusts only the CAs in sCertList. It returns null when the
         * context or the list is missing, or, after printing the exception, when any step throws.
         */
        private fun getSSLSocketFactory(): SSLSocketFactory? {
            try {
                if (sContext == null || sCertList == null || sCertList!!.isEmpty()) {
                    return null
                }
                //证书工厂
                val certificateFactory = CertificateFactory.getInstance("X.509")
                //创建keyStore,用于put证书
                val keyStore = KeyStore.getInstance(KeyStore.getDefaultType())
                // Loading with null creates an empty keystore; entries cannot be set before load
                // has been called.
                keyStore.load(null, null)
                //循环为KeyStore put证书
                for (cer in sCertList!!) {
                    // use closes each resource stream even if parsing throws.
                    val certificate: Certificate = sContext!!.resources.openRawResource(cer).use {
                        certificateFactory.generateCertificate(it)
                    }
                    // Aliases come from indexOf, which gives the first position of the id. For
                    // [r1, r2] the aliases are ca0 and ca1, while a repeated id as in [r1, r1]
                    // maps both to ca0 and leaves a single entry.
                    keyStore.setCertificateEntry("ca" + sCertList!!.indexOf(cer), certificate)
                }
                //使用自定义keyStore创建SSLContext
                val sslContext = SSLContext.getInstance("TLS")
                //用于校验证书
                val trustFactory = TrustManagerFactory.getInstance(
                    TrustManagerFactory.getDefaultAlgorithm()
                )
                //为TrustManagerFactory配置keyStore
                trustFactory.init(keyStore)
                // This context trusts only the keystore's CAs; system CAs are not added.
                sslContext.init(null, trustFactory.trustManagers, SecureRandom())
                return sslContext.socketFactory
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return null
        }

        private fun getConnectionSpecs(): List<ConnectionSpec> {
            val tlsBuild = ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
            // Restricts the modern spec to TLS 1.2 alone; COMPATIBLE_TLS keeps its own version
            // list.
            tlsBuild.tlsVersions(TlsVersion.TLS_1_2)
            var specs: MutableList<ConnectionSpec> = ArrayList()
            specs.add(tlsBuild.build())
            specs.add(ConnectionSpec.COMPATIBLE_TLS)
            specs.add(ConnectionSpec.CLEARTEXT)
            return specs
        }

        /**
         * Copies the chain's current request and appends Authorization when mToken is non-empty.
         * addHeader appends, so an Authorization header set by the caller stays alongside this
         * one.
         */
        private fun getRequestBuilder(chain: Interceptor.Chain): okhttp3.Request.Builder {
            val request = chain.request()
            val builder = request.newBuilder()
            // Read once into a local, so the empty check and the header use the same value even if
            // another thread replaces mToken meanwhile.
            val token = mToken

            if (!TextUtils.isEmpty(token)) {
                builder.addHeader("Authorization", token!!)
            }
            return builder
        }

        @JvmStatic
        fun setToken(token: String?) {
            mToken = token
        }

        @JvmStatic
        fun getStrengthenTokenParam(): String? {
            return mStrengthenTokenParam
        }

        @JvmStatic
        fun isStrengthenEnabled(): Boolean {
            return isStrengthenRequest()
        }

        /**
         * Returns mToken, which also holds the plain token when strengthen mode is off.
         */
        @JvmStatic
        fun getStrengthenToken(): String? {
            return mToken
        }

        /**
         * Blocking call that fetches a new strengthen parameter. It uses its own short-lived
         * client with a 3-second read timeout; the other timeouts keep OkHttp's defaults.
         */
        @JvmStatic
        fun refreshStrengthenToken(newBaseUrl: String?) {
            //1.build client with time out
            val client = OkHttpClient.Builder()
            // the same certificate trust as the API client, the bundled CA list included
            okHttpClient?.let { client.sslSocketFactory(it.sslSocketFactory, it.x509TrustManager!!) }
            val timeout: Long = 3
            client.readTimeout(timeout, TimeUnit.SECONDS)
            val check = client.build()
            //2.build construct body
            val body = JSONObject()
            try {
                // A JSONException is only printed, so the request is then sent with whatever
                // fields were added before it.
                body.put("userId", A_2.b(sUserId).trim())
                body.put("appCode", sAppCode)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            val mediaType: MediaType = "application/json;charset=UTF-8".toMediaType()
            val requestBody: RequestBody = body.toString().toRequestBody(mediaType)
            //3.build request
            val request = okhttp3.Request.Builder()
            // Plain concatenation, so newBaseUrl must end with a slash: a base ending in /api/
            // gives /api/isg/token/get.
            request.url(newBaseUrl + "isg/token/get")
            request.post(requestBody)
            //4.get call
            val call = check.newCall(request.build())
            //5.execute call
            try {
                // use closes the response on every path. Only a 200 whose body has code 0 and
                // non-null data changes state: the data becomes mStrengthenTokenParam and the
                // token is recomputed from it. Any other answer, or an IOException, leaves both
                // unchanged.
                call.execute().use { response ->
                if (response.code == 200) {
                    val result = Gson().fromJson<ApiResponse<String>>(
                        response.body!!.string(),
                        object : TypeToken<ApiResponse<String>>() {
                        }.getType()
                    )
                    if (result != null && result.code == 0 && result.data != null) {
                        val data = result.data as String
                        mStrengthenTokenParam = data
                        mToken = A_2.c(sUserId, sAppCode, data)
                        LogUtil.e(TAG, "new token 1 updated")
                    }
                }
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        /**
         * TextUtils.isEmpty treats null and empty strings alike, so both identifiers must be set
         * and non-empty. For example, an empty appCode keeps the plain token flow.
         */
        private fun isStrengthenRequest(): Boolean {
            return !TextUtils.isEmpty(sAppCode) && !TextUtils.isEmpty(sUserId)
        }

        @JvmStatic
        fun refreshTokenFromUrl(newBaseUrl: String?) {
            refreshToken(newBaseUrl)
        }

        @Synchronized
        private fun nextTag(): Long {
            val now = System.currentTimeMillis()
            // Tags are the current time in milliseconds but strictly increasing. With a last tag
            // of 1000 and two calls within millisecond 1000, the tags are 1001 and 1002; a later
            // call at 1005 returns 1005. @Synchronized keeps concurrent callers from getting the
            // same tag.
            sLastTag = if (now > sLastTag) now else sLastTag + 1
            return sLastTag
        }


        /**
         * 创建一个POST请求
         */
        @JvmStatic
        fun <T> post(relativeUrl: String): PostRequest<T> {
            val tag = nextTag()
            // The full URL is sBaseUrl followed directly by relativeUrl, so one of the two must
            // supply the separating slash.
            val request = PostRequest<T>(sBaseUrl + relativeUrl, tag)
            // Registered before the request is returned, so cancelRequestByTag can reach it at
            // once.
            mRequestMap[tag] = request
            return request
        }

        /**
         * 创建一个POST请求
         */
        @JvmStatic
        fun <T> postByForm(relativeUrl: String): PostRequestByForm<T> {
            val tag = nextTag()
            val request = PostRequestByForm<T>(sBaseUrl + relativeUrl, tag)
            mRequestMap[tag] = request
            return request
        }

        /**
         * 创建一个GET请求
         */
        @JvmStatic
        operator fun <T> get(relativeUrl: String): GetRequest<T> {
            val tag = nextTag()
            val request = GetRequest<T>(sBaseUrl + relativeUrl, tag)
            mRequestMap[tag] = request
            return request
        }

        /**
         * 创建一个文件上传请求
         */

        @JvmStatic
        fun <T> fileUpload(relativeUrl: String): FileUploadRequest<T> {
            // Same as the two-argument form, with no progress listener.
            return fileUpload(relativeUrl, null)
        }

        /**
         * 创建一个文件上传请求
         */

        @JvmStatic
        fun <T> fileUpload(
            relativeUrl: String,
            uploadListener: UploadProgressListener?
        ): FileUploadRequest<T> {
            val tag = nextTag()
            val request = FileUploadRequest<T>(sBaseUrl + relativeUrl, uploadListener, tag)
            mRequestMap[tag] = request
            return request
        }


        /**
         * Blocking plain-mode refresh that posts an empty body to isg/token. On a 200 with body
         * code 0 and non-null data, it stores that data directly as mToken; otherwise the token is
         * unchanged.
         */
        private fun refreshToken(newBaseUrl: String?) {
            //1.build client with time out
            val client = OkHttpClient.Builder()
            // the same certificate trust as the API client, the bundled CA list included
            okHttpClient?.let { client.sslSocketFactory(it.sslSocketFactory, it.x509TrustManager!!) }
            val timeout: Long = 3
            client.readTimeout(timeout, TimeUnit.SECONDS)
            val check = client.build()
            //2.build construct body
            val body = ""
            // A null media type gives a zero-length body with no Content-Type header.
            val requestBody: RequestBody = body.toRequestBody(null)
            //3.build request
            val request = okhttp3.Request.Builder()
            request.url(newBaseUrl + "isg/token")
            request.post(requestBody)
            //4.get call
            val call = check.newCall(request.build())
            //5.execute call
            try {
                call.execute().use { response ->
                if (response.code == 200) {
                    val result = Gson().fromJson<ApiResponse<String>>(
                        response.body!!.string(),
                        object : TypeToken<ApiResponse<String>>() {
                        }.getType()
                    )
                    if (result != null && result.code == 0 && result.data != null) {
                        val data = result.data as String
                        mToken = data
                        LogUtil.e(TAG, "new token updated")
                    }
                }
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        @JvmStatic
        fun obtainRequestBuilder(chain: Interceptor.Chain): okhttp3.Request.Builder {
            // Public entry to getRequestBuilder, so other interceptors can attach the same
            // Authorization header.
            return getRequestBuilder(chain)
        }
    }
}
