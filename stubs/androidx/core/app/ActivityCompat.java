package androidx.core.app;

import android.app.Activity;

/**
 * Stand-in for AndroidX core's ActivityCompat: the one call the app makes, handed to the platform.
 */
public class ActivityCompat {
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
