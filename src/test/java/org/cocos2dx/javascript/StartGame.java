/*
 * Launches whichever activity the manifest's launch intent names, then replays a sequence of
 * MyGameAds calls as the game's JS would make them, printing a header for each. Logs stream to
 * standard output, so SDK lines and scripts sent to the JS bridge appear under the call that
 * caused them.
 */
package org.cocos2dx.javascript;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.cocos2dx.javascript.Ads.MyGameAds;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The app's start (see README): launches the manifest's launcher activity in Robolectric, then calls
 * MyGameAds as the game's JS does and prints each ad event and JS callback as it comes.
 * Run with: mvn -q test -Dtest=StartGame
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {

    /**
     * Idling after each step runs the events it posted before the next header prints.
     */
    private static void js(String call, Runnable step) {
        System.out.println("\n== JS calls MyGameAds." + call);
        step.run();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void start() throws Exception {
        // Set before the launch so the start-up SDK calls print too.
        ShadowLog.stream = System.out;
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // If the package has no launcher activity the intent is null and the run stops here.
        System.out.println("== launching " + launch.getComponent().getClassName());
        Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
        shadowOf(getMainLooper()).idle();

        js("loadRemoteData(0, 0, 20, true, false)", () -> MyGameAds.loadRemoteData(0, 0, 20, true, false));
        js("isGameAdsReady()", () -> System.out.println("   returns " + MyGameAds.isGameAdsReady()));
        js("showGameAds()", MyGameAds::showGameAds);
        // With adsType 1 the next showGameAds shows the rewarded video.
        js("loadRemoteData(0, 1, 20, false, false)", () -> MyGameAds.loadRemoteData(0, 1, 20, false, false));
        js("showGameAds()", MyGameAds::showGameAds);
        js("setRemovedAds(true)", () -> MyGameAds.setRemovedAds(true));
        // Prints false once ads are removed.
        js("isGameAdsReady()", () -> System.out.println("   returns " + MyGameAds.isGameAdsReady()));
    }
}
