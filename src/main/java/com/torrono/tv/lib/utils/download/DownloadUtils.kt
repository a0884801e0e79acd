/*
 * Downloads a URL with OkHttp, optionally into a file, and reports start, progress, success, stop
 * and numbered failures through IDownloadCallback. startDownLoad checks the network and the URL on
 * the caller's thread. It then resolves the target file on the download pool, and doDownloadFile
 * enqueues the call. The body is read in 1 KB chunks inside OkHttp's response callback, with stop
 * and pause checks between chunks and an optional speed cap in KB per second. The stop flag
 * belongs to the most recently started transfer, while isPause is one flag that every running read
 * loop checks.
 */
package com.torrono.tv.lib.utils.download

import android.text.TextUtils
import android.util.Log

import com.torrono.tv.lib.utils.AppContext
import com.torrono.tv.lib.utils.network.NetUtil

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.MalformedURLException
import java.security.KeyStore
import java.security.SecureRandom
import java.util.concurrent.atomic.AtomicBoolean

import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * 下载工具类
 */
object DownloadUtils {
    val TAG = DownloadUtils::class.java.simpleName

    private const val HTTP_OK = 200

    /**
     * stopDownload and pauseDownload act on whichever transfer is active. Each transfer has its
     * own stop flag, so a new transfer does not clear the stop of one still running.
     */
    @Volatile
    private var isStop = AtomicBoolean()
    @Volatile
    private var isPause = false

    /**
     * This reads the flag of the latest transfer. Each new transfer starts with the flag false.
     */
    val isStopped: Boolean
        get() = isStop.get()

    /**
     * 是否已暂停下载
     */
    val isPaused: Boolean
        get() = isPause

    /**
     * This overload neither saves to a file nor names a directory or file.
     */
    fun startDownLoad(
        url: String,
        speed: Int,
        callback: IDownloadCallback?
    ) {
        startDownLoad(url, speed, false, "", "", callback)
    }


    /**
     * With saveToFile true and an empty dir and name, getFileFromUrl uses the app cache directory
     * and takes the name from the URL.
     */
    fun startDownLoad(
        url: String,
        speed: Int,  // unit: KB/S
        saveToFile: Boolean,
        callback: IDownloadCallback?
    ) {
        startDownLoad(url, speed, saveToFile, "", "", callback)
    }

    @JvmStatic
    fun startDownLoad(
        url: String,
        speed: Int,  // unit: KB/S
        saveToFile: Boolean,
        dir: String,
        fileName: String,
        callback: IDownloadCallback?
    ) {
        // Both checks report synchronously on the caller's thread and return before any work is
        // queued: -3 for no network, -4 for an empty URL.
        if (!NetUtil.checkNetworkAvailable()) {
            callback?.onDownloadFail(-3, "网络连接异常")
            return
        }
        if (TextUtils.isEmpty(url)) {
            callback?.onDownloadFail(-4, "下载链接为空")
            return
        }

        // File creation runs on the download pool. The body, however, is read on whatever thread
        // OkHttp uses for enqueue callbacks, not on this pool.
        ThreadPoolProxyFactory.getDownLoadThreadPoolProxy().execute {
            var targetFile: File? = null
            // If getFileFromUrl returns null, the download still runs. Bytes are read but not
            // written, and onDownloadSucceed receives an empty path.
            if (saveToFile) {
                targetFile = getFileFromUrl(url, dir, fileName)
            }
            doDownloadFile(url, targetFile, speed, callback)
        }
    }

    /**
     * 停止下载
     */
    @JvmStatic
    fun stopDownload() {
        isStop.set(true)
    }

    /**
     * 暂停下载
     */
    @JvmStatic
    fun pauseDownload() {
        // A paused read loop keeps the chunk it has just read and sleeps in one-second steps until
        // resumeDownload clears this flag or a stop is seen.
        isPause = true
    }

    /**
     * 继续下载
     */
    @JvmStatic
    fun resumeDownload() {
        isPause = false
    }

    /**
     * 释放资源
     */
    @JvmStatic
    fun release() {
        // This sets the stop flag of the latest transfer before shutting down the download pool.
        stopDownload()
        ThreadPoolProxyFactory.getDownLoadThreadPoolProxy().shutDown()
    }


    /**
     * 创建SSLSocketFactory
     */
    private fun trustAllHosts(): SSLSocketFactory? {
        // Any exception returns null, and the caller then leaves OkHttp's own socket factory in
        // place.
        var newFactory: SSLSocketFactory? = null
        try {
            val sc = SSLContext.getInstance("TLS")
            sc.init(
                null, arrayOf<TrustManager>(trustAllCerts),
                SecureRandom()
            )
            val originSocketFactory = sc.socketFactory
            newFactory = TLSSocketFactory(originSocketFactory)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return newFactory
    }

    /**
     * This is the first X509TrustManager from a TrustManagerFactory of the default algorithm,
     * initialised with a null KeyStore, which gives the platform's default trust store. It is
     * created lazily once and used both to init the SSLContext and as the matching manager that
     * OkHttp's sslSocketFactory takes.
     */
    private val trustAllCerts: X509TrustManager by lazy {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        factory.init(null as KeyStore?)
        factory.trustManagers.filterIsInstance<X509TrustManager>().first()
    }

    /**
     * 下载
     */
    private fun doDownloadFile(
        downloadUrl: String,
        file: File?,
        speed: Int,
        callback: IDownloadCallback?
    ) {
        // A fresh stop flag and a cleared pause, so calling stopDownload before this point has
        // no effect on the new transfer.
        val stop = AtomicBoolean().also { isStop = it }
        isPause = false

        var inputStream: InputStream? = null
        var outputStream: OutputStream? = null

        // A new client is built for every download.
        val builder = OkHttpClient.Builder()
        // 使用系统默认的证书校验
        trustAllHosts()?.let { builder.sslSocketFactory(it, trustAllCerts) }

        val client = builder.build()

        val requestBuilder = Request.Builder()
        requestBuilder.url(downloadUrl)
        // This asks the server to close the connection after the response.
        requestBuilder.addHeader("Connection", "close")

        client.newCall(requestBuilder.build()).enqueue(object : Callback {
            override fun onFailure(
                call: Call,
                e: IOException
            ) {
                // This is a connection-level failure before any response: code -1 with the
                // exception's message.
                callback?.onDownloadFail(-1, e.localizedMessage)
            }

            override fun onResponse(
                call: Call,
                response: Response
            ) {
                try {
                    val httpStatus = response.code
                    val body = response.body!!

                    if (HTTP_OK == httpStatus) {
                        callback?.onDownloadStart()
                        // The streams are kept in outer variables so that the finally block can
                        // close them when the loop exits by an exception.
                        inputStream = body.byteStream()
                        outputStream =
                            if (file != null) FileOutputStream(
                                file
                            ) else null
                        var lastPos = 0L
                        var curPos = 0L
                        // This is -1 when the server sends no Content-Length.
                        val totalSize = body.contentLength()
                        var lastTime = System.currentTimeMillis()

                        // 流式读取,最小粒度1KB
                        val buf = ByteArray(4 * 256)
                        var len = 0
                        // read may return fewer than 1024 bytes, so only len bytes are written and
                        // counted.
                        while (inputStream!!.read(buf).also { len = it } != -1) {
                            // 停止
                            if (stop.get()) {
                                throw InterruptedException("stop download")
                            }

                            // 暂停，已读取的数据在继续后写入
                            while (isPause) {
                                Thread.sleep(1000)
                                if (stop.get()) {
                                    throw InterruptedException("stop download")
                                }
                            }
                            outputStream?.write(buf, 0, len)
                            curPos += len

                            // For example, 512000 of 2048000 bytes gives 25. totalSize is
                            // Content-Length, and the percentage is 0 when it is unknown.
                            val finishPercent =
                                if (totalSize > 0) (curPos * 100 / totalSize).toInt() else 0
                            // 限速: 每秒写入超过 speed KB 时休眠至本秒结束
                            if (speed > 0) {
                                // time2 is the time left in the current one-second window that
                                // started at lastTime. For example, with speed 100 the limit is
                                // 102400 bytes. If lastTime was 400 ms ago, time2 is 600. Once
                                // more than 102400 bytes have arrived since lastPos, the thread
                                // sleeps 600 ms and a new window begins. If the window has already
                                // expired, a new one starts without sleeping. The check runs per
                                // chunk, so a window can exceed the limit by up to one chunk.
                                val time2 = 1000 + lastTime - System.currentTimeMillis()
                                if (time2 > 0) {
                                    if (curPos - lastPos > speed * 1024) {
                                        lastPos = curPos
                                        Thread.sleep(time2)
                                        lastTime = System.currentTimeMillis()
                                    }
                                } else {
                                    lastPos = curPos
                                    lastTime = System.currentTimeMillis()
                                }
                            }
                            // 更新进度
                            callback?.onDownloadLoading(finishPercent, curPos.toLong(), totalSize.toLong())
                        }
                        // The streams are closed and set to null on success, so the finally block
                        // skips closing them again.
                        outputStream?.flush()
                        outputStream?.close()
                        outputStream = null

                        inputStream!!.close()
                        inputStream = null

                        // 下载完毕
                        callback?.onDownloadSucceed(file?.path?:"")
                    } else {
                        val hint = "连接失败，错误码：$httpStatus，下载链接： $downloadUrl"
                        callback?.onDownloadFail(-5, hint)
                        // A non-200 status closes the response, reports -5 with the status and
                        // URL, and deletes the file created for it.
                        response.close()

                        file?.delete()
                    }
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                    callback?.onDownloadStop()
                    file?.delete()
                } catch (e: MalformedURLException) {
                    e.printStackTrace()
                    val hint = "非法的下载链接： $downloadUrl"
                    callback?.onDownloadFail(-4, hint)

                    file?.delete()
                } catch (e: IOException) {
                    e.printStackTrace()
                    val hint = "下载IO异常： $downloadUrl"
                    callback?.onDownloadFail(-6, hint)

                    file?.delete()
                } catch (e: Exception) {
                    e.printStackTrace()
                    callback?.onDownloadFail(-1, "其他下载异常")

                    file?.delete()
                } finally {
                    // inputStream is still non-null only when the loop was left by an exception.
                    if (inputStream != null) {
                        try {
                            inputStream!!.close()

                            outputStream!!.close()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        })
    }

    /**
     * For a URL ending in /files/app.apk?v=2 with an empty dir and name, this returns the file
     * app.apk in the cache directory, newly created and empty.
     */
    private fun getFileFromUrl(url: String, pDir: String?, pName: String?): File? {
        var dir = pDir
        var name = pName

        var dirPath: File? = null
        if (!TextUtils.isEmpty(dir)) {
            // The final path is built by string concatenation (dir + name), so the directory
            // string must end with a separator.
            if (!dir!!.endsWith(File.separator)) {
                dir += File.separator
            }

            dirPath = File(dir)
            if (!dirPath.exists()) {
                dirPath.mkdirs()
            }
        }

        // 若目标目录不可用或目标目录未指定，则采用默认目录
        if (dirPath == null || !dirPath.exists()) {
            dir = AppContext.getContext().cacheDir.path + File.separator
            dirPath = File(dir)
            dirPath.mkdirs()
        }

        if (TextUtils.isEmpty(name)) {
            // If the URL has no "/", lastIndexOf returns -1, and the whole URL becomes the name.
            name = url.substring(url.lastIndexOf("/") + 1)
            if (!TextUtils.isEmpty(name) && name?.contains("?") == true) {
                try {
                    name = name!!.substring(0, name.indexOf("?"))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        val result = File(dir + name)
        Log.d(TAG, "目标下载文件路径： ${result.path}")
        // An existing file is deleted first, so every download starts from an empty file and never
        // resumes a partial one.
        if (result.exists()) {
            result.delete()
        }

        return try {
            result.createNewFile()
            Log.d(TAG, "创建文件结果: ${result.exists()}")
            result
        } catch (e: IOException) {
            Log.d(TAG, "创建文件失败")
            e.printStackTrace()
            null
        }

    }
}
