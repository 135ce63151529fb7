package com.ironsource.mediationsdk;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.sdk.BannerListener;

/**
 * Stand-in for the IronSource SDK, which no registry we reach serves (see IronSource): the view
 * that shows a banner ad, a plain coloured strip here, hidden while it has no ad.
 */
public class IronSourceBannerLayout extends FrameLayout {

    BannerListener bannerListener;
    boolean destroyed;

    IronSourceBannerLayout(Activity activity, ISBannerSize size) {
        super(activity);
        float density = activity.getResources().getDisplayMetrics().density;
        setMinimumWidth((int) (size.width * density));
        setMinimumHeight((int) (size.height * density));
        setBackgroundColor(Color.rgb(255, 193, 7));
        setVisibility(View.GONE);
    }

    public void setBannerListener(BannerListener listener) {
        bannerListener = listener;
    }
}
