/*
 * Stand-in for com.youth.banner.BannerConfig (youth5201314 Banner 1.4.x, not served by any
 * registry here): the indicator styles Banner.setBannerStyle takes.
 */
package com.youth.banner;

public class BannerConfig {

    /** No page indicator. */
    public static final int NOT_INDICATOR = 0;
    /** A row of dots, the current page's dot highlighted (the default). */
    public static final int CIRCLE_INDICATOR = 1;
}
