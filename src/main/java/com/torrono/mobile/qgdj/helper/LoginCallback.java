/*
 * Signals whether a login step succeeded or failed, carrying no data.
 */
package com.torrono.mobile.qgdj.helper;

public interface LoginCallback {
	void onSuccess();

	void onFailed();
}
