/*
 * Static entry point for the game's ad calls. It chooses a BaseAds network from adsNetwork, where
 * only 0 gives one (the IronSourceAds singleton); for any other value each call does nothing or
 * returns false. loadRemoteData stores the remote settings and then creates or removes the menu
 * banner. showGameAds chooses between interstitial and rewarded video from adsType, and
 * REMOVED_ADS is checked before anything is shown. Every piece of state is a static field, shared
 * by all callers and by the runnables posted to the UI thread.
 */
package org.cocos2dx.javascript.Ads;

import android.app.Activity;
import android.util.Log;
import android.widget.RelativeLayout;

import androidx.core.util.Consumer;

import org.cocos2dx.javascript.AppActivity;

public class MyGameAds {

    public static final String PLACEMENT_ID_INTERSTITIAL = "video";
    public static final String PLACEMENT_ID_REWARDED_VIDEO = "rewardedVideo";

    public static final String PLACEMENT_ID_BANNER_MENU = "DefaultBanner";
    public static final String PLACEMENT_ID_BANNER_PLAY = "DefaultBanner2";

    private static final String LOG_TAG = "MyGameAds";

    public static boolean REMOVED_ADS = false;
    /**
     * Starts at 0, so IronSource is in use even before loadRemoteData sets a value.
     */
    private static int adsNetwork;
    /**
     * Only 0 and 1 match a case in showGameAds; any other value shows nothing.
     */
    private static int adsType;

    public static int NUMBER_PRESS_TO_SHOW_ADS = 20;
    public static boolean REMOTE_SHOW_BANNER_MENU = false;
    public static boolean REMOTE_SHOW_BANNER_PLAY = false;

    /**
     * Callers must handle null, returned for any adsNetwork other than 0.
     */
    private static BaseAds getAdsNetworkInstance() {
        if (adsNetwork == 0) {
            return IronSourceAds.getInstance();
        } else {
            return null;
        }
    }

    /**
     * Always goes to IronSource, whatever adsNetwork holds.
     */
    public static void initSDK(Activity activity) {
        IronSourceAds.getInstance().initSDK(activity);
    }

    public static boolean isInterstitialReady() {
        // REMOVED_ADS gates the readiness checks and the banners; showGameAds relies on the
        // checks, so it shows nothing while the flag is true.
        if (REMOVED_ADS) {
            Log.d(LOG_TAG, "REMOVED_ADS = true => isInterstitialReady always = false");
            return false;
        } else {
            BaseAds ad = getAdsNetworkInstance();
            if (ad != null) {
                return ad.isInterstitialReady();
            }
            return false;
        }
    }

    public static void loadGameAds() {
        BaseAds ad = getAdsNetworkInstance();
        if (ad != null) {
            ad.loadInterstitial();
            ad.loadRewardedVideo();
        }
    }

    public static boolean isRewardedVideoAvailable() {
        if (REMOVED_ADS) {
            Log.d(LOG_TAG, "REMOVED_ADS = true => isRewardedVideoAvailable always = false");
            return false;
        } else {
            BaseAds ad = getAdsNetworkInstance();
            if (ad != null) {
                return ad.isRewardedVideoAvailable();
            }
            return false;
        }
    }

    /**
     * True when either unit can be shown; both checks give false while REMOVED_ADS is set, so this
     * does too.
     */
    public static boolean isGameAdsReady() {
        boolean isInterstitialReady = isInterstitialReady();
        boolean isRewardedVideoAvailable = isRewardedVideoAvailable();
        Log.d(LOG_TAG, "isGameAdsReady: adsType: " + adsType
                + ", isInterstitialReady: " + isInterstitialReady
                + ", isRewardedVideoAvailable: " + isRewardedVideoAvailable);
        return isInterstitialReady || isRewardedVideoAvailable;
    }

    public static void loadRemoteData(int jsAdsNetwork, int jsAdsType, int numberPressToShowAds, boolean remoteShowBannerMenu, boolean remoteShowBannerPlay) {
        Log.d(LOG_TAG, "adsNetwork: " + jsAdsNetwork
                + ", adsType: " + jsAdsType
                + ", numberPressToShowAds: " + numberPressToShowAds
                + ", remoteShowBannerMenu: " + remoteShowBannerMenu
                + ", remoteShowBannerPlay: " + remoteShowBannerPlay);

        adsNetwork = jsAdsNetwork;
        adsType = jsAdsType;
        NUMBER_PRESS_TO_SHOW_ADS = numberPressToShowAds;
        REMOTE_SHOW_BANNER_MENU = remoteShowBannerMenu;
        REMOTE_SHOW_BANNER_PLAY = remoteShowBannerPlay;

        // Example: remoteShowBannerMenu true and REMOVED_ADS false creates the menu banner, but
        // only if that location has none yet. Otherwise every banner is removed, the play banner
        // included. The existence check runs on the calling thread, while showBannerMenu posts its
        // work to the UI thread.
        if (canShowBannerMenu()) {
            if (!bannerExisted(BaseAds.BANNER_LOCATION_MENU)) {
                showBannerMenu();
            }
        } else {
            removeAllBanners();
        }
    }

    /**
     * Only the flag changes here; banners already on screen stay until loadRemoteData or a banner
     * call runs again.
     */
    public static void setRemovedAds(boolean removedAds) {
        Log.d(LOG_TAG, "setRemovedAds: " + removedAds);
        REMOVED_ADS = removedAds;
    }

    /**
     * Show game ads depending on adsType:
     * 0: show the interstitial when one is ready, else RV
     * 1: show RV
     *
     * @param rewardedListener
     */
    public static void showGameAds(Consumer<Boolean> rewardedListener) {
        BaseAds ad = getAdsNetworkInstance();
        if (ad != null) {
            boolean isInterstitialReady = isInterstitialReady();
            boolean isRewardedVideoAvailable = isRewardedVideoAvailable();
            Log.d(LOG_TAG, "showGameAds: adsType: " + adsType
                    + ", isInterstitialReady: " + isInterstitialReady
                    + ", isRewardedVideoAvailable: " + isRewardedVideoAvailable);
            switch (adsType) {
                case 0:
                    if (isInterstitialReady) {
                        // No Java listener is given, so the interstitial's close event always goes
                        // to JS.
                        ad.showInterstitial(PLACEMENT_ID_INTERSTITIAL);
                    } else if (isRewardedVideoAvailable) {
                        // Passing a null closed listener sends the close event to JS through
                        // BaseAds; the reward goes to rewardedListener, or to JS when that is
                        // null.
                        ad.showRewardedVideo(PLACEMENT_ID_REWARDED_VIDEO, rewardedListener, null);
                    }
                    break;

                case 1:
                    if (isRewardedVideoAvailable) {
                        ad.showRewardedVideo(PLACEMENT_ID_REWARDED_VIDEO, rewardedListener, null);
                    }
                    break;
            }
        }
    }

    /**
     * With a null listener, reward and close events both reach JS.
     */
    public static void showGameAds() {
        showGameAds(null);
    }

    public static void removeAllBanners() {
        final BaseAds ad = getAdsNetworkInstance();
        if (ad != null) {
            // Banner views are changed on the UI thread; the game's JS calls this from its own.
            AppActivity.getInstance().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ad.removeAllBanners();
                }
            });
        }
    }

    public static boolean bannerExisted(String location) {
        BaseAds ad = getAdsNetworkInstance();
        if (ad != null) {
            return ad.bannerExisted(location);
        }
        return false;
    }

    /**
     * The remote switch must be on and ads must not be removed.
     */
    public static boolean canShowBannerMenu() {
        return REMOTE_SHOW_BANNER_MENU && !REMOVED_ADS;
    }

    public static boolean canShowBannerPlay() {
        return REMOTE_SHOW_BANNER_PLAY && !REMOVED_ADS;
    }

    public static void showBannerMenu() {
        Log.d(LOG_TAG, "showBannerMenu");
        final BaseAds ad = getAdsNetworkInstance();
        if (ad != null) {
            final AppActivity activity = AppActivity.getInstance();
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Clearing every banner first leaves at most one banner, the menu one.
                    // createBanner puts it in the activity's banner parent layout, and showBanner
                    // starts loading it; it becomes visible once the load succeeds.
                    ad.removeAllBanners();
                    ad.createBanner(BaseAds.BANNER_LOCATION_MENU, activity.getBannerParentLayout());
                    ad.showBanner(BaseAds.BANNER_LOCATION_MENU, PLACEMENT_ID_BANNER_MENU);
                }
            });
        }
    }

    /**
     * Unlike showBannerMenu, this runs on the caller's thread and changes views directly, so it
     * must be called on the UI thread. The given layout receives the play banner after all others
     * are removed.
     */
    public static void showBannerPlay(RelativeLayout bannerPlay) {
        Log.d(LOG_TAG, "showBannerPlay");
        BaseAds ad = getAdsNetworkInstance();
        if (ad != null) {
            ad.removeAllBanners();
            ad.createBanner(BaseAds.BANNER_LOCATION_PLAY, bannerPlay);
            ad.showBanner(BaseAds.BANNER_LOCATION_PLAY, PLACEMENT_ID_BANNER_PLAY);
        }
    }

    /**
     * Lifecycle calls are forwarded only when a network is selected.
     */
    public static void onPause(Activity activity) {
        BaseAds ad = getAdsNetworkInstance();
        if (ad != null) {
            ad.onPause(activity);
        }
    }

    public static void onResume(Activity activity) {
        BaseAds ad = getAdsNetworkInstance();
        if (ad != null) {
            ad.onResume(activity);
        }
    }

}
