/*
 * Checks which full-screen ad showGameAds picks, when the interstitial and rewarded video read as
 * ready, and which callbacks reach JS or a Java listener. IronSource delivers every ad event
 * through the main looper, so idle() runs them, and jsCalls() reads back in order the scripts
 * handed to the JS bridge. With adsType 0 showGameAds takes a ready interstitial before the video;
 * with adsType 1 it shows the video.
 */
package org.cocos2dx.javascript.Ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FullScreenAdsTest extends LaunchedApp {

    private static final String JS_INTERSTITIAL_CLOSED = "MyGameAds.getInstance().onInterstitialAdClosed()";
    private static final String JS_REWARDED = "MyGameAds.getInstance().onRewardedVideoRewarded()";
    private static final String JS_REWARDED_VIDEO_CLOSED = "MyGameAds.getInstance().onRewardedVideoClosed()";

    @Test
    public void readinessFollowsTheSdkUntilAdsAreRemoved() {
        MyGameAds.loadRemoteData(0, 1, 20, false, false);
        MyGameAds.showGameAds();
        // IronSource.showRewardedVideo clears readiness at once, before any event runs.
        assertFalse(MyGameAds.isRewardedVideoAvailable());
        assertTrue(MyGameAds.isGameAdsReady());
        MyGameAds.loadGameAds();
        // loadRewardedVideo sets readiness synchronously, so no idle() is needed first.
        assertTrue(MyGameAds.isRewardedVideoAvailable());
        idle();
        // Drops the shown video's logs so the JS check below sees only what follows the removal.
        org.robolectric.shadows.ShadowLog.clear();

        // From here readiness reads false and showGameAds reaches no JS, even with the video
        // loaded just above.
        MyGameAds.setRemovedAds(true);
        assertFalse(MyGameAds.isInterstitialReady());
        assertFalse(MyGameAds.isRewardedVideoAvailable());
        assertFalse(MyGameAds.isGameAdsReady());
        MyGameAds.showGameAds();
        idle();
        assertEquals(List.of(), jsCalls());
    }

    @Test
    public void adsTypeZeroShowsTheInterstitialThenTheVideoAndBothCloseToJsAndReload() {
        MyGameAds.showGameAds();
        // The interstitial is used up until its close reloads one, so the video is shown.
        assertFalse(MyGameAds.isInterstitialReady());
        MyGameAds.showGameAds();
        idle();
        // Events run in posting order, so the interstitial's close comes before both video
        // callbacks.
        assertEquals(Arrays.asList(JS_INTERSTITIAL_CLOSED, JS_REWARDED, JS_REWARDED_VIDEO_CLOSED), jsCalls());
        assertTrue(MyGameAds.isInterstitialReady());
        assertTrue(MyGameAds.isRewardedVideoAvailable());
    }

    @Test
    public void adsTypeOneShowsTheVideoAndRewardsTheJavaListener() {
        MyGameAds.loadRemoteData(0, 1, 20, false, false);
        List<Boolean> rewards = new ArrayList<>();
        MyGameAds.showGameAds(rewards::add);
        idle();
        assertEquals(List.of(true), rewards);
        // The reward goes only to the Java listener, while the close still reaches JS.
        assertEquals(List.of(JS_REWARDED_VIDEO_CLOSED), jsCalls());
        assertTrue(MyGameAds.isRewardedVideoAvailable());
    }

    @Test
    public void showFailureAndLoadBeforeInitBothLoadAgain() {
        // Forgets the initialized units and ready ads but keeps the listeners, so the reload below
        // fails with 508.
        IronSource.reset();
        IronSourceAds.getInstance().onInterstitialAdShowFailed(new IronSourceError(509, "No ad"));
        idle();
        assertTrue(logs("IronSourceAds").contains("onInterstitialAdLoadFailed 508: Interstitial not initialized"));
        // IronSource marks an interstitial ready only once its unit is initialized, so after the
        // 508 the app initialized again and reloaded.
        assertTrue(MyGameAds.isInterstitialReady());
    }

    @Test
    public void javaListenersGetTheirAdsEventsOnceAndJsNone() {
        IronSourceAds ads = IronSourceAds.getInstance();
        List<String> events = new ArrayList<>();
        ads.showInterstitial(MyGameAds.PLACEMENT_ID_INTERSTITIAL, closed -> events.add("interstitial closed"));
        idle();
        ads.showRewardedVideo(MyGameAds.PLACEMENT_ID_REWARDED_VIDEO,
                rewarded -> events.add("rewarded"), closed -> events.add("video closed"));
        idle();
        assertEquals(Arrays.asList("interstitial closed", "rewarded", "video closed"), events);
        assertEquals(List.of(), jsCalls());

        // Once: the next close goes to JS.
        ads.onInterstitialAdClosed();
        idle();
        assertEquals(List.of(JS_INTERSTITIAL_CLOSED), jsCalls());

        // A listener whose ad was not shown does not take a later ad's close.
        IronSource.reset();
        // Nothing is ready after the reset, so this show fails and its listener never gets a
        // close.
        ads.showInterstitial(MyGameAds.PLACEMENT_ID_INTERSTITIAL, closed -> events.add("not shown"));
        MyGameAds.loadGameAds();
        idle();
        MyGameAds.showGameAds();
        idle();
        assertEquals(3, events.size());
        // One close comes from the direct call above and one from the interstitial shown just now.
        assertEquals(List.of(JS_INTERSTITIAL_CLOSED, JS_INTERSTITIAL_CLOSED), jsCalls());
    }
}
