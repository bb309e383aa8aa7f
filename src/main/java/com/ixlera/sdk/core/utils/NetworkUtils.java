/*
 * Reports carrier and connectivity details: operator name, SIM and network country codes, roaming
 * flag, transport type and a 2G/3G/4G label. The TelephonyManager-based getters return null when
 * that service is unavailable. Transport type is resolved through NetworkCapabilities on API 23
 * and later and through NetworkInfo on older devices, and resolveMobileGeneration reuses that
 * result to skip Wi-Fi. NetworkInfo2 caches one snapshot of all six values.
 */
package com.ixlera.sdk.core.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.ixlera.sdk.core.Ixlera;

public class NetworkUtils {


    /**
     * Interface fields are static and final and are evaluated once, on first access. A later
     * change of network or roaming state is not seen through NetworkInfo2.
     */
    public interface NetworkInfo2 {


        String operatorName = getOperatorName();
        String simCountry = getSimCountry();
        String networkCountry = getNetworkCountry();
        String networkType = getNetworkType(Ixlera.getApplicationContext());
        String roamingState = getRoamingState();
        String mobileGeneration = getMobileGeneration();

    }

    public static String getOperatorName() {
        return resolveOperatorName();
    }

    public static String getSimCountry() {
        return resolveSimCountry();
    }

    public static String getNetworkCountry() {
        return resolveNetworkCountry();
    }

    public static String getRoamingState() {
        return resolveRoamingState();
    }

    public static String getMobileGeneration() {
        return resolveMobileGeneration();
    }


    /**
     * Each telephony resolver follows the same rule: a null TelephonyManager gives null; otherwise
     * the manager's value is passed through.
     */
    private static String resolveOperatorName() {
        TelephonyManager telephonyManager = ((TelephonyManager) Ixlera.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE));
        if (telephonyManager != null) {
            return telephonyManager.getNetworkOperatorName();
        }
        return null;
    }

    private static String resolveSimCountry() {
        TelephonyManager telephonyManager = ((TelephonyManager) Ixlera.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE));
        if (telephonyManager != null) {
            return telephonyManager.getSimCountryIso();
        }
        return null;
    }

    private static String resolveNetworkCountry() {
        TelephonyManager telephonyManager = ((TelephonyManager) Ixlera.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE));
        if (telephonyManager != null) {
            return telephonyManager.getNetworkCountryIso();
        }
        return null;
    }

    private static String resolveRoamingState() {
        TelephonyManager telephonyManager = ((TelephonyManager) Ixlera.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE));
        if (telephonyManager != null) {
            // The roaming flag is returned as the text "true" or "false".
            return Boolean.toString(telephonyManager.isNetworkRoaming());
        }
        return null;
    }

    /**
     * Returns null when there is no ConnectivityManager, no active network, or the transport is
     * Wi-Fi. Otherwise it maps the network subtype to a generation label.
     */
    private static String resolveMobileGeneration() {
        ConnectivityManager connectivityManager = (ConnectivityManager) Ixlera.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return null;
        }

        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null) {
            return null;
        }

        // resolveNetworkType never returns null, so equals is safe here; a Wi-Fi link yields null
        // even if a subtype is set.
        if (resolveNetworkType(Ixlera.getApplicationContext()).equals("WIFI")) {
            return null;
        }

        // Example: subtype NETWORK_TYPE_HSPAP gives "3G", and NETWORK_TYPE_LTE gives "4G".
        switch (networkInfo.getSubtype()) {

            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return "3G";

            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                return "2G";

            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4G";

            // Any subtype not listed, for example NETWORK_TYPE_NR or NETWORK_TYPE_UNKNOWN, gives
            // "UNKNOWN".
            default:
                return "UNKNOWN";
        }
    }

    public static String getNetworkType(Context context) {
        return resolveNetworkType(context);
    }


    /**
     * Only TYPE_WIFI and TYPE_MOBILE are recognised; any other type, or no active network, gives
     * "NONE".
     */
    private static String getLegacyNetworkType(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            android.net.NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            if (activeNetwork != null) {
                if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                    return "WIFI";
                } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                    return "CELL";
                }
            }
        }
        return "NONE";
    }

    /**
     * Wi-Fi is tested first, so a network reporting both transports counts as "WIFI". Null
     * capabilities or any exception during the lookup, which is logged, give "NONE".
     */
    private static String getModernNetworkType(Context context) {

        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                android.net.Network activeNetwork = connectivityManager.getActiveNetwork();
                NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
                if (networkCapabilities != null) {
                    if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                        return "WIFI";
                    } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                        return "CELL";
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "NONE";
    }

    private static String resolveNetworkType(Context context) {
        // getActiveNetwork was added in API 23 (M), so older devices fall back to the NetworkInfo
        // type check.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            return getModernNetworkType(context);
        } else {
            return getLegacyNetworkType(context);
        }
    }

}
