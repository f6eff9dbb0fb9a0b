package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads error type.
 */
public class AdError {
}
