package org.cocos2dx.javascript.Ads;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ironsource.adapters.supersonicads.SupersonicConfig;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.integration.IntegrationHelper;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Shared IronSource wrapper: registers itself as the rewarded video and interstitial listener, and
 * tracks banners by location.
 */
public class IronSourceAds extends BaseAds implements RewardedVideoListener, InterstitialListener {

    private static final String TAG = "IronSourceAds";
    /**
     * Created eagerly; MyGameAds always reaches the network through getInstance.
     */
    public static IronSourceAds instance = new IronSourceAds();
    private Placement mPlacement;
    private final String APP_KEY = "YOUR_IRONSOURCE_APP_KEY";
    private final String FALLBACK_USER_ID = "userId";

    /**
     * One banner per location; entries are added in createBanner and removed only by removeBanner.
     */
    private HashMap<String, IronSourceBannerLayout> bannerLocation_bannerLayout = new HashMap<>();

    public static IronSourceAds getInstance() {
        return instance;
    }

    public IronSourceAds() {

    }

    /**
     * Listeners and the user id are set before init runs, so callbacks fired during init reach
     * this object.
     */
    private void initIronSource(String appKey, String userId) {
        IronSource.setRewardedVideoListener(IronSourceAds.this);

        SupersonicConfig.getConfigObj().setClientSideCallbacks(true);

        IronSource.setInterstitialListener(IronSourceAds.this);

        IronSource.setUserId(userId);

        // One init per ad unit, all with the same activity, which initSDK must have stored first.
        IronSource.init(activity, appKey, IronSource.AD_UNIT.REWARDED_VIDEO);
        IronSource.init(activity, appKey, IronSource.AD_UNIT.INTERSTITIAL);
        IronSource.init(activity, appKey, IronSource.AD_UNIT.BANNER);

        // Loads are requested only after init, never earlier.
        loadInterstitial();

        loadRewardedVideo();

    }

    private void startIronSourceInitTask() {
        // The advertiser id is fetched in doInBackground, off the main thread; onPostExecute then
        // runs initIronSource on the UI thread.
        new AsyncTask<Void, Void, String>() {

            @Override
            protected String doInBackground(Void... params) {

                return IronSource.getAdvertiserId(activity);
            }

            @Override
            protected void onPostExecute(String userId) {
                // In case of Google Play Service is disabled or an error occurs during the retrieval of the adId
                // verify that the userId is not empty.

                if (TextUtils.isEmpty(userId)) {

                    // Every device without an ad id shares this same user id.
                    userId = FALLBACK_USER_ID;
                }

                initIronSource(APP_KEY, userId);
            }
        }.execute();

    }

    @Override
    public boolean isInterstitialReady() {
        return IronSource.isInterstitialReady();
    }

    @Override
    public void loadInterstitial() {
        IronSource.loadInterstitial();
    }

    @Override
    public void showInterstitial(String placementId) {
        // Nothing is shown, and no callback fires, when the SDK reports no interstitial ready.
        if (IronSource.isInterstitialReady()) {
            // Java listeners are dropped first, so this ad's close event goes to JS.
            clearListener();
            IronSource.showInterstitial(placementId);
        }
    }

    @Override
    public boolean isRewardedVideoAvailable() {
        return IronSource.isRewardedVideoAvailable();
    }

    @Override
    public void loadRewardedVideo() {
        IronSource.loadRewardedVideo();
    }

    @Override
    public void showRewardedVideo(String placementId) {
        // Nothing is shown, and no callback fires, when the SDK reports no video available.
        if (IronSource.isRewardedVideoAvailable()) {
            // Java listeners are dropped first, so this ad's close and reward events go to JS.
            clearListener();
            IronSource.showRewardedVideo(placementId);
        }
    }

    @Override
    public void createBanner(String location, RelativeLayout layout) {
        // A location that already has a banner is left untouched; call removeBanner first to
        // replace it.
        final IronSourceBannerLayout bannerLayout = bannerLocation_bannerLayout.get(location);
        if (bannerLayout == null) {
            final ISBannerSize size = ISBannerSize.BANNER;
            // The layout's context must be an Activity, or this cast throws ClassCastException.
            final Activity activity = (Activity) layout.getContext();
            IronSourceBannerLayout banner = IronSource.createBanner(activity, size);
            // Full parent width, height of the ad, pinned to the parent's bottom edge.
            RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            if (banner != null) {
                layout.addView(banner, rlp);
                // Recorded before the ad loads, so bannerExisted reports true even if loading
                // later fails.
                bannerLocation_bannerLayout.put(location, banner);
                banner.setBannerListener(new BannerListener() {
                    @Override
                    public void onBannerAdLoaded() {
                        Log.d(TAG, location + " onBannerAdLoaded");
                        // The banner is made visible only once its ad has loaded.
                        banner.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onBannerAdLoadFailed(IronSourceError error) {
                        Log.d(TAG, location + " onBannerAdLoadFailed " + error);
                    }

                    @Override
                    public void onBannerAdClicked() {
                        Log.d(TAG, location + " onBannerAdClicked");
                    }

                    @Override
                    public void onBannerAdScreenPresented() {
                        Log.d(TAG, location + " onBannerAdScreenPresented");
                    }

                    @Override
                    public void onBannerAdScreenDismissed() {
                        Log.d(TAG, location + " onBannerAdScreenDismissed");
                    }

                    @Override
                    public void onBannerAdLeftApplication() {
                        Log.d(TAG, location + " onBannerAdLeftApplication");
                    }
                });
            } else {
                Toast.makeText(activity, "IronSource.createBanner returned null", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void removeAllBanners() {
        if (bannerLocation_bannerLayout.size() == 0) {
            Log.d(TAG, "No banner to remove!");
        } else {
            // iterate over a copy, removeBanner modifies the map
            for (String location : new ArrayList<>(bannerLocation_bannerLayout.keySet())) {
                removeBanner(location);
            }
        }
    }

    @Override
    public void removeBanner(String location) {
        IronSourceBannerLayout bannerLayout = bannerLocation_bannerLayout.get(location);
        if (bannerLayout != null) {
            // Destroy, forget the location, then detach the view, so the map never holds a
            // destroyed banner.
            IronSource.destroyBanner(bannerLayout);
            bannerLocation_bannerLayout.remove(location);
            // The parent is null when the view is already detached; removeView is skipped then.
            ViewGroup parent = (ViewGroup) bannerLayout.getParent();
            if (parent != null) {
                parent.removeView(bannerLayout);
            }

            Log.d(TAG, "Removed banner " + location);
        } else {
            Log.d(TAG, "No banner " + location + " to remove");
        }
    }

    @Override
    public void showBanner(String location, String placementId) {
        // A location with no banner gets nothing; the banner's listener shows it once loaded.
        IronSourceBannerLayout bannerLayout = bannerLocation_bannerLayout.get(location);
        if (bannerLayout != null) {
            IronSource.loadBanner(bannerLayout, placementId);
        }
    }

    @Override
    public boolean bannerExisted(String location) {
        IronSourceBannerLayout bannerLayout = bannerLocation_bannerLayout.get(location);
        return bannerLayout != null;
    }

    @Override
    public void onPause(Activity activity) {
        IronSource.onPause(activity);

    }

    @Override
    public void onResume(Activity activity) {
        IronSource.onResume(activity);

    }


    /**
     * init IronSource SDK for the Rewarded Video, Interstitial and Banner ad units
     *
     * @param activity
     */
    public void initSDK(Activity activity) {
        Log.d(TAG, "initSDK");
        // Stored before the async init starts, since initIronSource and the load-failure retry
        // both read activity.
        this.activity = activity;
        IntegrationHelper.validateIntegration(activity);

        /** IronSource SDK Task **/
        startIronSourceInitTask();

        // Runs before the background task finishes, so network tracking is set before
        // IronSource.init.
        IronSource.shouldTrackNetworkState(activity, true);
    }


    //------------------ RewardedVideoListener --------------------------//

    /**
     * Invoked when the RewardedVideo ad view has opened.
     * Your Activity will lose focus. Please avoid performing heavy
     * tasks till the video ad will be closed.
     */
    @Override
    public void onRewardedVideoAdOpened() {
        Log.d(TAG, "onRewardedVideoAdOpened");
    }

    /**
     * Invoked when the RewardedVideo ad view is about to be closed.
     * Your activity will now regain its focus.
     */
    @Override
    public void onRewardedVideoAdClosed() {
        Log.d(TAG, "onRewardedVideoAdClosed");
        // The placement from the reward event lives only until the video closes.
        if (mPlacement != null) {
            mPlacement = null;
        }
        loadRewardedVideo();
        invokeRewardedVideoClosedListener();
    }

    /**
     * Invoked when there is a change in the Video availability status.
     *
     * @param available - value will be true if a rewarded video is available.
     *                  if false you will not be able to show a rewarded video.
     */
    @Override
    public void onRewardedVideoAvailabilityChanged(boolean available) {
        Log.d(TAG, "onRewardedVideoAvailabilityChanged " + available);
    }

    /**
     * Invoked when the user completed the video and should be rewarded
     * according to the ssp configuration.
     *
     * @param placement - the placement data including the reward name/amount.
     */
    @Override
    public void onRewardedVideoAdRewarded(Placement placement) {
        Log.d(TAG, "onRewardedVideoAdRewarded " + placement);
        // Kept until the video closes, when it is reset to null.
        this.mPlacement = placement;
        invokeRewardedVideoRewardedListener();
    }

    /**
     * Invoked when the RewardedVideo ad failed to show.
     *
     * @param error - the reason why the RewardedVideo ad failed to show.
     */
    @Override
    public void onRewardedVideoAdShowFailed(IronSourceError error) {
        Log.d(TAG, "onRewardedVideoAdShowFailed " + error);
    }

    /**
     * Invoked when end user clicked on the RewardedVideo ad
     */
    @Override
    public void onRewardedVideoAdClicked(Placement placement) {
        Log.d(TAG, "onRewardedVideoAdClicked " + placement);
    }

    /**
     * Invoked when the video ad starts playing.
     */
    @Override
    public void onRewardedVideoAdStarted() {
        Log.d(TAG, "onRewardedVideoAdStarted");
    }

    /**
     * Invoked when the video ad finishes playing.
     */
    @Override
    public void onRewardedVideoAdEnded() {
        Log.d(TAG, "onRewardedVideoAdEnded");
    }

    //------------------ InterstitialListener --------------------------//

    /**
     * Invoked when the interstitial ad template was loaded successfully.
     * This callback will be triggered for both programmatic and non-programmatic
     * use cases.
     */
    @Override
    public void onInterstitialAdReady() {
        Log.d(TAG, "onInterstitialAdReady");
    }

    /**
     * Invoked when the interstitial ad template was called and no ads to display.
     *
     * @param ironSourceError - An object which represents the reason of
     *                        InterstitialAd initialization failure
     */
    @Override
    public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
        // A load failure with this code re-inits the interstitial unit before loading again.
        final int ERROR_CODE_NOT_INITIALIZED = 508;

        Log.d(TAG, "onInterstitialAdLoadFailed " + ironSourceError);

        if (ironSourceError.getErrorCode() == ERROR_CODE_NOT_INITIALIZED) {
            IronSource.init(activity, APP_KEY, IronSource.AD_UNIT.INTERSTITIAL);
        }

        // Every load failure requests a new load right away.
        loadInterstitial();
    }

    /**
     * Invoked when called when the Controller failed to show the
     * Interstitial.html.
     * When triggered you can continue with your application.
     *
     * @param ironSourceError - An object which represents the reason of
     *                        Controller internal error.
     */
    @Override
    public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
        Log.d(TAG, "onInterstitialAdShowFailed " + ironSourceError);
        // A failed show also triggers a fresh load, so another interstitial can be ready next
        // time.
        loadInterstitial();
    }


    /**
     * Invoked when called before the Interstitial.html will appear.
     * When called Controller will lose focus and your make take a few
     * moments until a result will be achieved.
     */
    @Override
    public void onInterstitialAdOpened() {
        Log.d(TAG, "onInterstitialAdOpened");
    }

    /**
     * Invoked when the Interstitial is Closed,
     * and the Controller will regain its focus.
     */
    @Override
    public void onInterstitialAdClosed() {
        Log.d(TAG, "onInterstitialAdClosed");
        // The next interstitial is requested before any listener runs.
        loadInterstitial();
        invokeInterstitialAdClosedListener();
    }

    /**
     * Invoked when end user clicked on the interstitial ad.
     */
    @Override
    public void onInterstitialAdClicked() {
        Log.d(TAG, "onInterstitialAdClicked");
    }

    /**
     * Invoked when called after an ad had been successfully displayed
     * on the screen.
     */
    @Override
    public void onInterstitialAdShowSucceeded() {
        Log.d(TAG, "onInterstitialAdShowSucceeded");
    }


}
