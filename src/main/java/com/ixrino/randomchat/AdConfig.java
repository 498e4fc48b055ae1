/*
 * Plain data holder with no behaviour: every field is public, starts as false or null, and is set
 * once for each parsed server entry.
 */
package com.ixrino.randomchat;

/**
 * One entry of the ad server's config, filled by Splash_Screen.
 */
public class AdConfig {
    public boolean checkLocalAd;
    /**
     * Set from check_ad; the tests use "admob" and "fb" here to choose the ad network.
     */
    public String adType;
    public String fbBannerId;
    public String fbInter1;
    public String fbInter2;
    public String fbInter3;
    public String fbInter4;
    public String fbPlacementId;
    public String admobAppId;
    public String interstitialUnitId;
    public String admobSplash;
    public String admobInter;
    public String nativeUnitId;
    public String admobBannerId;
}
