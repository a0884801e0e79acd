/*
 * Receives upload progress as the total byte count and the bytes still remaining.
 */
package com.torrono.mobile.libnetwork.listener;

public interface UploadProgressListener {
    void onProgress(long totalBytes, long remainingBytes);
}
