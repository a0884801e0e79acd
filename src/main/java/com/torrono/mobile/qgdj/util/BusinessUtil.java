/*
 * Static entry points for user account calls: points, order authorisation, favorites, likes and
 * play records. Each builds an ApiService POST carrying appCode and the current user id, then
 * enqueues a matching callback class. The favorite and like calls share the requesting flag, which
 * is set here and cleared by their callbacks or by cancelAllRequests, so only one of them runs at
 * a time. Tags returned by enqueue are collected in pendingRequests so they can be cancelled.
 */
package com.torrono.mobile.qgdj.util;

import com.torrono.mobile.libnetwork.ApiService;
import com.torrono.mobile.qgdj.common.BaseConfig;
import com.torrono.mobile.qgdj.common.Config;

import java.util.HashSet;

public abstract class BusinessUtil {
    /**
     * True while a favorite or like request is in flight; it is read and written by these static
     * methods and the callbacks without locking.
     */
    public static boolean requesting = false;
    /**
     * Tags of enqueued requests; entries are removed only by cancelAllRequests.
     */
    public static final HashSet<Long> pendingRequests = new HashSet<>(0);

    public static void getIntegral(ResultCallback callback) {
        // Not guarded and not tracked; IntegralCallback stores the returned count in Config.
        ApiService.post("ssg/integral/get-integral").addParam("appCode", BaseConfig.APP_CODE).addParam("userId", Config.getUserId()).addParam("type", "integral").enqueue(new IntegralCallback(callback));
    }

    public static void queryOrderAuth(ResultCallback callback) {
        // Sent to BaseConfig.BOSS_API instead of the default base URL; the reply reaches the
        // callback as a raw string.
        ApiService.post("united/order/auth/more").useUrl(BaseConfig.BOSS_API).addParam("userId", Config.getUserId()).addParam("productId", BaseConfig.BOSS_PRODUCT_ID).enqueue(new OrderAuthCallback(callback));
    }

    /**
     * Cancels by tag, then empties the set. A cancelled call reaches no callback, so
     * requesting is cleared here.
     */
    public static void cancelAllRequests() {
        for (Long tag : pendingRequests) {
            ApiService.cancelRequestByTag(tag);
        }
        pendingRequests.clear();
        requesting = false;
    }

    public static void addFavorite(String favoriteCode, String contentPkgName, ResultCallback callback) {
        // A call made while another guarded request runs returns without ever invoking its
        // callback.
        if (requesting) {
            return;
        }
        requesting = true;
        // Escape the name so it cannot break out of the JSON string
        String escapedName = String.valueOf(contentPkgName).replace("\\", "\\\\").replace("\"", "\\\"");
        pendingRequests.add(ApiService.post("ssg/favorite/add").addParam("appCode", BaseConfig.APP_CODE).addParam("userId", Config.getUserId()).addParam("type", "contentpkg").addParam("code", favoriteCode).addParam("extra", "[{\"subType\":\"xydj\",\"contentpkgName\":\"" + escapedName + "\"}]").enqueue(new AddFavoriteCallback(callback)));
    }

    public static void removeFavorite(String favoriteCode, ResultCallback callback) {
        if (requesting) {
            return;
        }
        requesting = true;
        pendingRequests.add(ApiService.post("ssg/favorite/remove").addParam("appCode", BaseConfig.APP_CODE).addParam("userId", Config.getUserId()).addParam("type", "contentpkg").addParam("code", favoriteCode).addParam("eventTag", "xydj").enqueue(new RemoveFavoriteCallback(callback)));
    }

    public static void addLike(String favoriteCode, ResultCallback callback) {
        if (requesting) {
            return;
        }
        requesting = true;
        pendingRequests.add(ApiService.post("ssg/like/add-like").addParam("appCode", BaseConfig.APP_CODE).addParam("userId", Config.getUserId()).addParam("type", "content").addParam("actionType", "like").addParam("code", favoriteCode).enqueue(new AddLikeCallback(callback)));
    }

    public static void removeLike(String favoriteCode, ResultCallback callback) {
        if (requesting) {
            return;
        }
        requesting = true;
        pendingRequests.add(ApiService.post("ssg/like/remove-like").addParam("appCode", BaseConfig.APP_CODE).addParam("userId", Config.getUserId()).addParam("type", "content").addParam("actionType", "like").addParam("code", favoriteCode).enqueue(new RemoveLikeCallback(callback)));
    }

    /**
     * Unguarded and fire-and-forget: PlayRecordCallback gets no ResultCallback, and duration is
     * always sent as 0.
     */
    public static void addPlayRecord(int position, String contentPkgCode) {
        pendingRequests.add(ApiService.post("ssg/playrecord/add-play-record").addParam("appCode", BaseConfig.APP_CODE).addParam("userId", Config.getUserId()).addParam("objectCodeType", "contentpkg").addParam("objectCode", contentPkgCode).addParam("position", position).addParam("duration", 0).enqueue(new PlayRecordCallback(null)));
    }
}
