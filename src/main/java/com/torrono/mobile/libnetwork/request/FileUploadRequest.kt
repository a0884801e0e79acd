/*
 * Builds a multipart form POST from the request's flat params and files, then wraps the built body
 * in ExMultipartBody with the optional upload progress listener.
 */
package com.torrono.mobile.libnetwork.request

import com.torrono.mobile.libnetwork.listener.UploadProgressListener
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.util.UUID

class FileUploadRequest<T>(url: String, private val mProgressListener: UploadProgressListener?, connectTimeOut: Long) : Request<T, FileUploadRequest<T>>(url, connectTimeOut) {

    override fun generateRequest(builder: okhttp3.Request.Builder): okhttp3.Request {
        // Object and JSON parameters are refused with an exception before any part is built, so
        // only flat params and files are ever sent.
        if (objectParam != null || jsonObjectParam != null) {
            throw RuntimeException("文件上传暂不支持实体类参数")
        }
        // A fresh random UUID is the multipart boundary of each request.
        val multipartBodyBuilder: MultipartBody.Builder = MultipartBody.Builder(UUID.randomUUID().toString())
                .setType(MultipartBody.FORM)
        //拼接键值对
        for ((key, value) in params!!) {
            multipartBodyBuilder.addFormDataPart(key, value.toString())
        }

        //拼接文件
        fileList?.takeIf { it.size > 0 }?.let { l ->
            l.forEach {
                val fileBody: RequestBody = it.asRequestBody(mediaType)
                // Every file goes under the same part name, each with its own file name.
                multipartBodyBuilder.addFormDataPart(partName, it.name, fileBody)
            }
        }

        val multipartBody = ExMultipartBody(multipartBodyBuilder.build(), mProgressListener)
        builder.url(url).post(multipartBody)
        return builder.build()
    }
}
