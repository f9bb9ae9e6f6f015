/*
 * Stand-in for the StartApp ad service: a plain no-op that lets the app's calls run.
 */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {

    public static void init(Context context, String appId, boolean returnAds) {
    }
}
