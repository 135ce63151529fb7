/*
 * Checks that the launch in LaunchedApp, with its SDK start and load events run, leaves both
 * full-screen ads ready.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertTrue;

import org.cocos2dx.javascript.Ads.LaunchedApp;
import org.cocos2dx.javascript.Ads.MyGameAds;
import org.junit.Test;

public class AppActivityTest extends LaunchedApp {

    @Test
    public void launchedAppHasBothFullScreenAdsReady() {
        assertTrue(MyGameAds.isInterstitialReady());
        assertTrue(MyGameAds.isRewardedVideoAvailable());
    }
}
