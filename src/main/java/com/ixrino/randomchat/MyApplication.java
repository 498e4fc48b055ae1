/*
 * The list is static, so it outlives each activity; the age screen builds its ad loader only when
 * the list is non-empty.
 */
package com.ixrino.randomchat;

import android.app.Application;

import java.util.ArrayList;

/**
 * Holds the ad config that Splash_Screen loads, for every screen after it.
 */
public class MyApplication extends Application {
    public static ArrayList<AdConfig> adSettings = new ArrayList<>();
}
