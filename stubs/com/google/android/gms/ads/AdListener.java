package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads banner listener; f() is the loaded callback.
 */
public class AdListener {
    public void f() {
    }
}
