package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the Google Mobile Ads entry point: initialisation reports a status at once.
 */
public class MobileAds {
    public static void initialize(Context context, e.d.b.a.a.v.c_2 listener) {
        listener.a(new e.d.b.a.a.v.b());
    }
}
