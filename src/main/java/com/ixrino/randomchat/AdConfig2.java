/*
 * Static switches shared by every screen for the life of the process; admobEnabled starts false
 * and interstitialEnabled true until other code changes them.
 */
package com.ixrino.randomchat;

/**
 * App ad switches. admobEnabled turns true once Splash_Screen adds a config entry, which is when
 * the AdMob holders can be built.
 */
public final class AdConfig2 {
    public static boolean admobEnabled = false;
    public static boolean interstitialEnabled = true;
    public static String bannerAdUnitId = "ca-app-pub-3940256099942544/6300978111";
}
