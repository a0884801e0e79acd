// Stand-in for the Pangle (CSJ) ad SDK's ad loader: answers "no ad" unless TTAdSdk.rewardForTest is set.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * Loads nothing over a network; callbacks come by a main-looper post, the ad's show is ignored
 * until a listener is set, and the mediation manager's destroy is an empty method.
 */
final class StandInAdNative implements TTAdNative {

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public void loadRewardVideoAd(AdSlot adSlot, final RewardVideoAdListener listener) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!TTAdSdk.rewardForTest) {
                    listener.onError(20001, "no ad");
                    return;
                }
                TTRewardVideoAd ad = new RewardAd();
                listener.onRewardVideoAdLoad(ad);
                listener.onRewardVideoCached();
                listener.onRewardVideoCached(ad);
            }
        });
    }

    /** A reward video that "plays" at once: shown, completed, rewarded, closed. */
    private final class RewardAd implements TTRewardVideoAd {
        private RewardAdInteractionListener mListener;

        @Override
        public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
            mListener = listener;
        }

        @Override
        public void showRewardVideoAd(Activity activity) {
            final RewardAdInteractionListener l = mListener;
            if (l == null) {
                return;
            }
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    l.onAdShow();
                    l.onVideoComplete();
                    l.onRewardVerify(true, 1, "unlock", 0, "");
                    l.onRewardArrived(true, 1, new Bundle());
                    l.onAdClose();
                }
            });
        }

        @Override
        public MediationManager getMediationManager() {
            return new MediationManager() {
                @Override
                public void destroy() {
                }
            };
        }
    }
}
