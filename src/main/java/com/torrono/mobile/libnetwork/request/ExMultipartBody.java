package com.torrono.mobile.libnetwork.request;

import com.torrono.mobile.libnetwork.listener.UploadProgressListener;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * Sends a multipart body and reports (total, remaining) bytes to the listener as it goes.
 */
public class ExMultipartBody extends RequestBody {
    private final MultipartBody mBody;
    private final UploadProgressListener mListener;

    public ExMultipartBody(MultipartBody body, UploadProgressListener listener) {
        mBody = body;
        mListener = listener;
    }

    @Override
    public MediaType contentType() {
        return mBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return mBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        final long total = contentLength();
        BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
            private long written;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                written += byteCount;
                if (mListener != null) {
                    mListener.onProgress(total, total - written);
                }
            }
        });
        mBody.writeTo(counting);
        counting.flush();
    }
}
