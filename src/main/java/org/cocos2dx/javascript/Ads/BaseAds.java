package org.cocos2dx.javascript.Ads;

import android.app.Activity;
import android.util.Log;
import android.widget.RelativeLayout;

import androidx.core.util.Consumer;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * Abstract class Network of ads
 */
public abstract class BaseAds {

    /**
     * Location keys double as map keys in subclasses, so each location holds at most one banner at
     * a time.
     */
    public static final String BANNER_LOCATION_MENU = "Banner_Menu";
    public static final String BANNER_LOCATION_PLAY = "Banner_Play";

    // region: listener

    // callback to java/js on Interstitial Ad Closed
    private Consumer<Boolean> interstitialAdClosedListener = null;

    // callback to java/js on RewardedVideo Ad Closed
    private Consumer<Boolean> rewardedVideoClosedListener = null;

    // callback to java/js on RewardedVideo Ad Rewarded
    private Consumer<Boolean> rewardedVideoRewardedListener = null;

    private void setInterstitialAdClosedListener(Consumer<Boolean> listener) {
        interstitialAdClosedListener = listener;
    }

    private void setRewardedVideoClosedListener(Consumer<Boolean> listener) {
        rewardedVideoClosedListener = listener;
    }

    private void setRewardedVideoRewardedListener(Consumer<Boolean> listener) {
        rewardedVideoRewardedListener = listener;
    }

    /**
     * With all Java listeners null, the next close or reward event is routed to the JS side
     * instead.
     */
    public void clearListener() {
        interstitialAdClosedListener = null;
        rewardedVideoClosedListener = null;
        rewardedVideoRewardedListener = null;
    }

    /**
     * Invoke java/js Interstitial Ad Closed listener
     * If it has java listener => invoke java listener, then set it to null
     */
    protected void invokeInterstitialAdClosedListener() {
        // A Java listener takes precedence and fires instead of the JS callback, never alongside
        // it.
        if (interstitialAdClosedListener != null) {
            Log.d(BaseAds.class.getSimpleName(), "invokeInterstitialAdClosedListener: Java function");
            // The Java listener runs synchronously on whichever thread delivered the ad event, not
            // on the GL thread.
            interstitialAdClosedListener.accept(true);
            // Cleared only after accept returns; if accept throws, the listener stays set for the
            // next event.
            interstitialAdClosedListener = null;
        } else {
            // evalString is posted to the GL thread, where the Cocos JS engine runs, so it fires
            // after this method returns.
            AppActivity.getInstance().runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Log.d(BaseAds.class.getSimpleName(), "invokeInterstitialAdClosedListener: JS function");
                    Cocos2dxJavascriptJavaBridge.evalString("MyGameAds.getInstance().onInterstitialAdClosed()");
                }
            });
        }
    }

    /**
     * Invoke java/js RewardedVideo Ad Closed listener
     * If it has java listener => invoke java listener, then set it to null
     */
    protected void invokeRewardedVideoClosedListener() {
        if (rewardedVideoClosedListener != null) {
            Log.d(BaseAds.class.getSimpleName(), "invokeRewardedVideoClosedListener: Java function");
            rewardedVideoClosedListener.accept(true);
            rewardedVideoClosedListener = null;
        } else {
            AppActivity.getInstance().runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Log.d(BaseAds.class.getSimpleName(), "invokeRewardedVideoClosedListener: JS function");
                    Cocos2dxJavascriptJavaBridge.evalString("MyGameAds.getInstance().onRewardedVideoClosed()");
                }
            });
        }
    }

    /**
     * Invoke java/js RewardedVideo Ad Rewarded listener
     * If it has java listener => invoke java listener, then set it to null
     */
    protected void invokeRewardedVideoRewardedListener() {
        if (rewardedVideoRewardedListener != null) {
            Log.d(BaseAds.class.getSimpleName(), "invokeRewardedVideoRewardedListener: Java function");
            rewardedVideoRewardedListener.accept(true);
            rewardedVideoRewardedListener = null;
        } else {
            AppActivity.getInstance().runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Log.d(BaseAds.class.getSimpleName(), "invokeRewardedVideoRewardedListener: JS function");
                    Cocos2dxJavascriptJavaBridge.evalString("MyGameAds.getInstance().onRewardedVideoRewarded()");
                }
            });
        }
    }

    // endregion: listener


    protected Activity activity;

    public abstract boolean isInterstitialReady();

    public abstract void loadInterstitial();

    public abstract void showInterstitial(String placementId);

    public void showInterstitial(String placementId, Consumer<Boolean> listener) {
        // The one-argument form clears the listeners, so the given one is set after it; events
        // arrive later.
        showInterstitial(placementId);
        setInterstitialAdClosedListener(listener);
    }

    public abstract boolean isRewardedVideoAvailable();

    public abstract void loadRewardedVideo();

    public abstract void showRewardedVideo(String placementId);

    public void showRewardedVideo(String placementId, Consumer<Boolean> rewardedListener, Consumer<Boolean> closedListener) {
        showRewardedVideo(placementId);
        setRewardedVideoRewardedListener(rewardedListener);
        setRewardedVideoClosedListener(closedListener);
    }

    /**
     * The banner view is added to layout; implementations may require layout's context to be an
     * Activity.
     */
    public abstract void createBanner(String bannerLocation, RelativeLayout layout);

    public abstract void removeAllBanners();

    public abstract void removeBanner(String bannerLocation);

    public abstract void showBanner(String bannerLocation, String placementId);

    /**
     * True when a banner is registered for the location, whether or not its ad has loaded.
     */
    public abstract boolean bannerExisted(String bannerLocation);

    /**
     * Forward the host activity's lifecycle so the network can pause and resume its work.
     */
    public abstract void onPause(Activity activity);

    public abstract void onResume(Activity activity);

}
