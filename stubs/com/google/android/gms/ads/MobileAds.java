// Stand-in for the ad service's SDK, which no registry here serves: only what the app calls.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /** Does nothing: the stand-in has no ad service to reach. */
    public static void initialize(Context context, String appId) {
    }
}
