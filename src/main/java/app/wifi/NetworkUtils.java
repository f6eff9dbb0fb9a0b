/*
 * Static helpers that each ask ConnectivityManager afresh for the active network's NetworkInfo and
 * reduce it to a boolean, a type number or a generation number. Nothing is cached, so two calls
 * can see different networks. The availability, connection and type readers treat a missing
 * network (null info) as the negative answer: false or -1.
 */
package app.wifi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * Reads the active network: whether there is one, its ConnectivityManager type, and the
 * generation of a mobile network.
 */
public class NetworkUtils
{
    public static NetworkInfo activeNetwork(Context context) {
        // getActiveNetworkInfo returns null when there is no default network, so every caller has
        // to handle null.
        return ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo networkInfo = activeNetwork(context);
        // Available only means a connection is possible; isConnected below also needs the link to
        // be up and able to pass data.
        return networkInfo != null && networkInfo.isAvailable();
    }

    public static boolean isConnected(Context context) {
        NetworkInfo networkInfo = activeNetwork(context);
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * The active network's type, e.g. ConnectivityManager.TYPE_WIFI (1) or TYPE_MOBILE (0); -1 when
     * there is none.
     */
    public static int getConnectionType(Context context) {
        NetworkInfo networkInfo = activeNetwork(context);
        // Example: with no network the result is -1, and on Wi-Fi it is 1, the same number
        // ConnectivityManager.TYPE_WIFI has.
        return networkInfo == null ? -1 : networkInfo.getType();
    }

    /**
     * Maps the active network's subtype to 2, 3, 4 or 5, and to 0 for anything not listed,
     * including the subtype reported for a non-mobile network.
     */
    public static int getMobileGeneration(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // Example: an EDGE subtype falls to the 2 branch and LTE to 4. The 2G group is 1xRTT,
        // CDMA, EDGE, GPRS and iDEN, and every other listed subtype except LTE and NR gives 3.
        switch (networkInfo.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                return 2;
            case TelephonyManager.NETWORK_TYPE_CDMA:
                return 2;
            case TelephonyManager.NETWORK_TYPE_EDGE:
                return 2;
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                return 3;
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                return 3;
            case TelephonyManager.NETWORK_TYPE_GPRS:
                return 2;
            case TelephonyManager.NETWORK_TYPE_HSDPA:
                return 3;
            case TelephonyManager.NETWORK_TYPE_HSPA:
                return 3;
            case TelephonyManager.NETWORK_TYPE_HSUPA:
                return 3;
            case TelephonyManager.NETWORK_TYPE_UMTS:
                return 3;
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                return 3;
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                return 3;
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return 3;
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return 2;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return 4;
            case TelephonyManager.NETWORK_TYPE_NR:
                return 5;
            // Unknown
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                return 0;
            // Any subtype not named above also reports 0, the same as NETWORK_TYPE_UNKNOWN.
            default:
                return 0;
        }
    }
}
