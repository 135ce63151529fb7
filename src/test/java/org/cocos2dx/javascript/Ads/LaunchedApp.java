package org.cocos2dx.javascript.Ads;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Launches AppActivity with the IronSource stand-in underneath, with the ads' static settings
 * back at the values the tests start from.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class LaunchedApp {

    protected ActivityController<AppActivity> controller;
    protected AppActivity activity;

    @Before
    public void launch() {
        MyGameAds.setRemovedAds(false);
        // Runs initSDK's AsyncTask on the calling thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
        // Network 0, adsType 0, no banner; removes the banners that an earlier test left.
        MyGameAds.loadRemoteData(0, 0, 20, false, false);
        idle();
        ShadowLog.clear();
    }

    protected static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    protected static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    /**
     * The scripts that the app handed to the game's JS engine.
     */
    protected static List<String> jsCalls() {
        return logs("Cocos2dxJavascriptJavaBridge");
    }
}
