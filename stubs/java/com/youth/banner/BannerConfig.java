// Stand-in for banner 1.4 (com.youth.banner), which is not served: the constants the app passes
// to Banner.setBannerStyle / setIndicatorGravity.
package com.youth.banner;

public class BannerConfig {
    /** Dots and the page title in one bar inside the bottom of the banner. */
    public static final int CIRCLE_INDICATOR_TITLE_INSIDE = 5;
    public static final int CENTER = 6;
    public static final int RIGHT = 7;
}
