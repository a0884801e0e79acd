/*
 * Resolves each item's origin play URL into a real play URL by posting it to the decryption
 * endpoint, then reports once every item has been handled. Items with no origin URL count as done
 * at once, and the others finish when their request succeeds or fails. A shared counter compared
 * with the list size decides when the callback fires. The callback receives a copied list that
 * holds the same item objects.
 */
package com.torrono.mobile.qgdj.helper;

import android.text.TextUtils;

import com.torrono.mobile.libnetwork.ApiResponse;
import com.torrono.mobile.libnetwork.ApiService;
import com.torrono.mobile.qgdj.common.BaseConfig;
import com.torrono.mobile.qgdj.net.ApiCallback;
import com.torrono.mobile.qgdj.net.response.BaseDecryptionBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 批量解密
 */
public class BatchDecryptHelper<T extends BaseDecryptionBean> {

	public interface OnDecryptEndCallback<K> {
		/**
		 * 解密结束
		 *
		 * @param decryptList 解密后的集合(注意这里只对有playurl 字段的进行了解密)
		 */
		void onDecryptEnd(List<K> decryptList);

	}

	/**
	 * 60 * 24 * 7 = 10080, sent as the effectiveTime parameter of each decryption request.
	 */
	private final int PLAY_EFFECT_TIME = 60 * 24 * 7; // 播放有效时间

	/**
	 * 批量转化播放的地址,传入的list不会改变,内容改变的在代理参数里面的对象里面
	 *
	 */
	public void batchDecryptPlayUrl(List<T> oldList, OnDecryptEndCallback<T> callback) {
		if (null == callback) {
			return;
		}
		// Counts finished items, and the callback fires when the count reaches listSize. Example:
		// with three items where one has no URL, the count reaches 1 inside the loop and 3 after
		// both responses arrive, and the callback runs at that point.
		final AtomicInteger mDecryptionCount = new AtomicInteger(0);  // 转化解密次数
		final int listSize = oldList.size();
		final List<T> newList = new ArrayList<>(oldList);
		for (int i = 0; i < listSize; i++) {
			final T item = oldList.get(i);
			if (TextUtils.isEmpty(item.getOriginPlayUrl())) {
				newList.set(i, item);
				mDecryptionCount.incrementAndGet();
				if (mDecryptionCount.get() == listSize) {
					callback.onDecryptEnd(newList);
				}
			} else {
				// Copied to a final local so the anonymous callback writes back into this item's
				// slot.
				final int index = i;
				ApiService.post("ssg/mp/play-url-decryption")
						.addParam("appCode", BaseConfig.APP_CODE)
						.addParam("playUrl", item.getOriginPlayUrl())
						.addParam("type", "aliCloud")
						.addParam("effectiveTime", PLAY_EFFECT_TIME)
						.enqueue(new ApiCallback<ApiResponse<String>, String>() {
					@Override
					public void onApiSuccess(String playRealUrl) {
						item.setPlayRealUrl(playRealUrl);
						newList.set(index, item);
						mDecryptionCount.incrementAndGet();
						if (mDecryptionCount.get() == listSize) {
							callback.onDecryptEnd(newList);
						}
					}

					@Override
					public void onApiFailed(ApiResponse<String> response) {
						onError(response.getCode(), response.getText());
					}

					// A failed request still counts, so the callback fires; its item keeps no real URL.
					@Override
					public void onError(int code, String msg) {
						super.onError(code, msg);
						if (mDecryptionCount.incrementAndGet() == listSize) {
							callback.onDecryptEnd(newList);
						}
					}
				});
			}
		}
	}


}
