package com.ironsource.mediationsdk;

/**
 * Stand-in for the IronSource SDK, which no registry we reach serves (see IronSource): a banner's
 * size in dp.
 */
public class ISBannerSize {

    public static final ISBannerSize BANNER = new ISBannerSize(320, 50);

    final int width;
    final int height;

    ISBannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
