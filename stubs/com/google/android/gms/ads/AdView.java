// Stand-in for the ad service's SDK, which no registry here serves: an empty banner view.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads nothing and calls no network. */
    public void loadAd(AdRequest request) {
    }
}
