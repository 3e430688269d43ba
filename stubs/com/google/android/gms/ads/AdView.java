/*
 * Stand-in for the ad network's banner view, which can't be reached here. It is a plain, empty
 * view that takes its place in layouts; loadAd asks no server and shows nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }
}
