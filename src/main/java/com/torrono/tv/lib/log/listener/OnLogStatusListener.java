/*
 * Callback interface that receives a log status as an int code.
 */
package com.torrono.tv.lib.log.listener;

public interface OnLogStatusListener {
    void onLogStatus(int LogStatus);
}
