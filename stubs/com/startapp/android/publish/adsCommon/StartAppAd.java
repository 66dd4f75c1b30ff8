/*
 * Stand-in for the StartApp ad SDK, which is not rebuilt here: showAd shows no ad and only logs
 * that one was asked for.
 */
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

public class StartAppAd {

    public static void showAd(Context context) {
        Log.i("StartAppAd", "ad requested, none shown: " + context);
    }
}
