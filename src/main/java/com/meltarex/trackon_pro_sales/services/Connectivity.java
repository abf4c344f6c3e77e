/*
 * Static helpers that report whether the active network is connected and label it. isConnectedFast
 * looks up the active network and passes its type and subtype to isConnectionFast. That method
 * returns "WIFI", a mobile generation such as "2G", "3G" or "4G", "UNKNOWN", or an empty string.
 */
package com.meltarex.trackon_pro_sales.services;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class Connectivity {

    /**
     * Returns false both when there is no active network and when one exists but is not connected.
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {
            return true;
        }
        return false;
    }
    /**
     * Returns the literal "No NetWork Access" instead of a label when no active network is
     * connected, so callers compare results against that string as well as the labels.
     */
    public static String isConnectedFast(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            return isConnectionFast(info.getType(), info.getSubtype());
        }
        return "No NetWork Access";
    }
    /**
     * Classifies by type and subtype only, never by measured speed. For example, TYPE_MOBILE with
     * NETWORK_TYPE_EDGE returns "2G", TYPE_MOBILE with NETWORK_TYPE_LTE returns "4G", and any type
     * other than WIFI or MOBILE returns "".
     */
    public static String isConnectionFast(int type, int subType) {
        if (type == ConnectivityManager.TYPE_WIFI) {
            System.out.println("CONNECTED VIA WIFI");
            return "WIFI";
        } else if (type == ConnectivityManager.TYPE_MOBILE) {
            switch (subType) {
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                    return "2G";
                case TelephonyManager.NETWORK_TYPE_CDMA:
                    return "3G";
                case TelephonyManager.NETWORK_TYPE_EDGE:
                    return "2G";
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    return "2G";
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    return "2G";
                case TelephonyManager.NETWORK_TYPE_GPRS:
                    return "2G";
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                    return "4G";
                case TelephonyManager.NETWORK_TYPE_HSPA:
                    return "4G";
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                    return "3G";
                case TelephonyManager.NETWORK_TYPE_UMTS:
                    return "3G";
                case NETWORK_TYPE_EHRPD:
                    return "3G";
                case NETWORK_TYPE_EVDO_B:
                    return "3G";
                case NETWORK_TYPE_HSPAP:
                    return "4G";
                case NETWORK_TYPE_IDEN:
                    return "2G";
                case NETWORK_TYPE_LTE:
                    return "4G";
                    // Unknown
                case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                    return "UNKNOWN";
                // A mobile subtype not listed here also yields "", which is distinct from the
                // "UNKNOWN" label returned for NETWORK_TYPE_UNKNOWN.
                default:
                    return "";
            }
        } else {
            return "";
        }
    }
    /**
     * Class-local subtype values used as case labels beside the TelephonyManager constants. Each
     * must differ from every other case value in the switch, or the class will not compile.
     */
    public static final int NETWORK_TYPE_EVDO_B = 0x0000000c;
    public static final int NETWORK_TYPE_LTE = 0x0000000d;
    public static final int NETWORK_TYPE_EHRPD = 0x0000000e;
    public static final int NETWORK_TYPE_HSPAP = 0x0000000f;
    public static final int NETWORK_TYPE_IDEN = 0x0000000b;

}
