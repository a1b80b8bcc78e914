/*
 * Plain stand-in for the mobile ads service's banner (com.google.android.gms.ads), which is not
 * rebuilt here: a view the layouts can hold that loads and shows nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Empty here; the service's AdView requests an ad and shows it.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
