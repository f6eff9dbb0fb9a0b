package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads load error.
 */
public class LoadAdError extends AdError {
}
