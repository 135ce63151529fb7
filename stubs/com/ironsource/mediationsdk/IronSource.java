package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

import java.util.EnumSet;
import java.util.function.Consumer;

/**
 * Stand-in for the IronSource mediation SDK, which no registry we reach serves; the ad service
 * itself is not rebuilt. Seen from the app it acts as an ad network does: a unit loads only once
 * it is initialized, a load makes one ad ready, a show uses it up, and every event reaches the
 * listeners later on the main thread, never inside the call that caused it.
 */
public class IronSource {

    public enum AD_UNIT {REWARDED_VIDEO, INTERSTITIAL, BANNER}

    private static final String TAG = "IronSource";
    // Error codes of this stand-in; 508 is the one the app handles.
    private static final int ERROR_CODE_NOT_INITIALIZED = 508;
    private static final int ERROR_CODE_NO_AD = 509;

    private static final EnumSet<AD_UNIT> initializedUnits = EnumSet.noneOf(AD_UNIT.class);
    private static RewardedVideoListener rewardedVideoListener;
    private static InterstitialListener interstitialListener;
    private static boolean interstitialReady;
    private static boolean rewardedVideoReady;

    /**
     * For tests: forgets the initialized units and the ready ads, keeping the listeners.
     */
    public static void reset() {
        initializedUnits.clear();
        interstitialReady = false;
        rewardedVideoReady = false;
    }

    /**
     * Delivers the event to the listener set at the time of the call, later on the main thread.
     */
    private static <L> void post(final L listener, final Consumer<L> event) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> event.accept(listener));
        }
    }

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void setUserId(String userId) {
        Log.d(TAG, "setUserId " + userId);
    }

    public static void shouldTrackNetworkState(Context context, boolean track) {
        Log.d(TAG, "shouldTrackNetworkState " + track);
    }

    /**
     * There is no advertising-id provider here.
     */
    public static String getAdvertiserId(Context context) {
        return null;
    }

    public static void init(Activity activity, String appKey, AD_UNIT unit) {
        Log.d(TAG, "init " + unit);
        initializedUnits.add(unit);
    }

    public static void onPause(Activity activity) {
        Log.d(TAG, "onPause");
    }

    public static void onResume(Activity activity) {
        Log.d(TAG, "onResume");
    }

    public static void loadInterstitial() {
        if (!initializedUnits.contains(AD_UNIT.INTERSTITIAL)) {
            post(interstitialListener, l -> l.onInterstitialAdLoadFailed(
                    new IronSourceError(ERROR_CODE_NOT_INITIALIZED, "Interstitial not initialized")));
        } else {
            interstitialReady = true;
            post(interstitialListener, InterstitialListener::onInterstitialAdReady);
        }
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    public static void showInterstitial(String placementName) {
        if (interstitialReady) {
            interstitialReady = false;
            post(interstitialListener, InterstitialListener::onInterstitialAdOpened);
            post(interstitialListener, InterstitialListener::onInterstitialAdShowSucceeded);
            post(interstitialListener, InterstitialListener::onInterstitialAdClosed);
        } else {
            post(interstitialListener, l -> l.onInterstitialAdShowFailed(
                    new IronSourceError(ERROR_CODE_NO_AD, "No interstitial to show")));
        }
    }

    public static void loadRewardedVideo() {
        if (initializedUnits.contains(AD_UNIT.REWARDED_VIDEO)) {
            rewardedVideoReady = true;
            post(rewardedVideoListener, l -> l.onRewardedVideoAvailabilityChanged(true));
        } else {
            Log.d(TAG, "loadRewardedVideo: rewarded video not initialized");
        }
    }

    public static boolean isRewardedVideoAvailable() {
        return rewardedVideoReady;
    }

    public static void showRewardedVideo(final String placementName) {
        if (rewardedVideoReady) {
            rewardedVideoReady = false;
            post(rewardedVideoListener, RewardedVideoListener::onRewardedVideoAdOpened);
            post(rewardedVideoListener, l -> l.onRewardedVideoAdRewarded(new Placement(placementName)));
            post(rewardedVideoListener, RewardedVideoListener::onRewardedVideoAdClosed);
        } else {
            post(rewardedVideoListener, l -> l.onRewardedVideoAdShowFailed(
                    new IronSourceError(ERROR_CODE_NO_AD, "No rewarded video to show")));
        }
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity, size);
    }

    public static void loadBanner(final IronSourceBannerLayout banner, String placementName) {
        final IronSourceError error = !initializedUnits.contains(AD_UNIT.BANNER)
                ? new IronSourceError(ERROR_CODE_NOT_INITIALIZED, "Banner not initialized")
                : banner.destroyed ? new IronSourceError(ERROR_CODE_NO_AD, "Banner destroyed") : null;
        if (error == null) {
            post(banner.bannerListener, BannerListener::onBannerAdLoaded);
        } else {
            post(banner.bannerListener, l -> l.onBannerAdLoadFailed(error));
        }
    }

    public static void destroyBanner(IronSourceBannerLayout banner) {
        banner.destroyed = true;
    }
}
