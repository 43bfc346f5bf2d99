// Stand-in for Banner (com.youth.banner 1.4 API): the style and indicator-position constants the app sets.
package com.youth.banner;

public class BannerConfig {
    public static final int CIRCLE_INDICATOR = 1;
    public static final int CENTER = 6;
}
