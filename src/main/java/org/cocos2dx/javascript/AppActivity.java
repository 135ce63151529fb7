/*
 * Runs the engine's activity and lays a full-screen RelativeLayout over its game view as the
 * parent for banner views. It publishes itself through a static so ad code can reach the activity
 * and that layout, and it forwards pause and resume to MyGameAds after the engine's own handling.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import org.cocos2dx.javascript.Ads.MyGameAds;
import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity: the engine's game view with a full-screen layout over it for the banners.
 */
public class AppActivity extends Cocos2dxActivity {

    private static AppActivity instance;
    private RelativeLayout bannerParentLayout;

    public static AppActivity getInstance() {
        return instance;
    }

    public RelativeLayout getBannerParentLayout() {
        return bannerParentLayout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set only when onCreate runs, so getInstance returns null before the first launch.
        instance = this;
        bannerParentLayout = new RelativeLayout(this);
        addContentView(bannerParentLayout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        MyGameAds.initSDK(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MyGameAds.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MyGameAds.onResume(this);
    }
}
