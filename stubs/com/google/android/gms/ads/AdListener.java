/*
 * Plain stand-in for the mobile ads service's listener (com.google.android.gms.ads), which is not
 * rebuilt here: no ad ever loads, so it is never called.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
