/*
 * Checks how MyGameAds places banners in the activity's banner layout, starting from LaunchedApp's
 * launched activity with no banner. A banner view appears hidden and turns visible only after
 * idle() runs its posted load event. The fourth loadRemoteData argument and setRemovedAds decide
 * whether the menu banner stays.
 */
package org.cocos2dx.javascript.Ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RelativeLayout;

import org.junit.Test;

import java.util.List;

public class BannersTest extends LaunchedApp {

    /**
     * Asserts exactly one child, so calling it a second time also checks that a repeat request
     * adds no second banner.
     */
    private View menuBanner() {
        MyGameAds.loadRemoteData(0, 0, 20, true, false);
        RelativeLayout layout = activity.getBannerParentLayout();
        assertEquals(1, layout.getChildCount());
        return layout.getChildAt(0);
    }

    @Test
    public void remoteDataShowsOneMenuBannerAtTheBottomThenRemovesIt() {
        View banner = menuBanner();
        // The banner layout is created GONE, and the load event that shows it waits on the main
        // looper.
        assertEquals(View.GONE, banner.getVisibility());
        idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(RelativeLayout.TRUE,
                ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        assertTrue(MyGameAds.bannerExisted(BaseAds.BANNER_LOCATION_MENU));
        // A second request while the banner is there returns the same view.
        assertSame(banner, menuBanner());

        // A false fourth argument removes both the banner's record and its view.
        MyGameAds.loadRemoteData(0, 0, 20, false, false);
        assertFalse(MyGameAds.bannerExisted(BaseAds.BANNER_LOCATION_MENU));
        assertEquals(0, activity.getBannerParentLayout().getChildCount());
    }

    @Test
    public void removedAdsShowNoBannerAndRemoveTheOneThereIs() {
        menuBanner();
        MyGameAds.setRemovedAds(true);
        // Removed ads outweigh a true banner argument and also drop the banner already shown.
        MyGameAds.loadRemoteData(0, 0, 20, true, true);
        assertFalse(MyGameAds.bannerExisted(BaseAds.BANNER_LOCATION_MENU));
        assertEquals(0, activity.getBannerParentLayout().getChildCount());
    }

    @Test
    public void playBannerReplacesTheMenuBannerInItsOwnLayout() {
        menuBanner();
        RelativeLayout playLayout = new RelativeLayout(activity);
        MyGameAds.showBannerPlay(playLayout);
        IronSourceAds.getInstance().removeBanner(BaseAds.BANNER_LOCATION_MENU);
        // Runs the play banner's load event after the menu banner was removed directly.
        idle();
        assertFalse(MyGameAds.bannerExisted(BaseAds.BANNER_LOCATION_MENU));
        assertEquals(0, activity.getBannerParentLayout().getChildCount());
        assertTrue(MyGameAds.bannerExisted(BaseAds.BANNER_LOCATION_PLAY));
        assertEquals(View.VISIBLE, playLayout.getChildAt(0).getVisibility());
    }

    @Test
    public void activityPauseAndResumeReachTheSdk() {
        controller.pause().resume();
        // AppActivity's onPause and onResume reach the IronSource log in call order.
        assertEquals(List.of("onPause", "onResume"), logs("IronSource"));
    }

    @Test
    public void anotherAdsNetworkMakesEveryCallDoNothing() {
        // A first argument other than 0 leaves every later call without effect: no view, no
        // readiness and no JS call.
        MyGameAds.loadRemoteData(1, 1, 20, true, true);
        MyGameAds.showGameAds();
        MyGameAds.showBannerPlay(new RelativeLayout(activity));
        idle();
        assertFalse(MyGameAds.isGameAdsReady());
        assertFalse(MyGameAds.bannerExisted(BaseAds.BANNER_LOCATION_MENU));
        assertFalse(MyGameAds.bannerExisted(BaseAds.BANNER_LOCATION_PLAY));
        assertEquals(List.of(), jsCalls());
        assertEquals(0, activity.getBannerParentLayout().getChildCount());
    }
}
