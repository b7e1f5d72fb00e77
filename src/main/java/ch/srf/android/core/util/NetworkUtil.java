/*
 * Classifies the device's active network. isConnected gives a yes or no answer, while
 * getNetworkTypeAndConnectionQuality maps the active network to a NetworkType and a coarse
 * ConnectionQuality. Wi-Fi quality comes from the measured signal level, and mobile quality comes
 * only from the radio subtype. The no-argument overload runs the same check with the application
 * context from Srf.Configuration, and both enums override toString to give display labels.
 */
package ch.srf.android.core.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.util.Pair;

import ch.srf.android.Srf;
import ch.srf.android.core.helper.LogHelper;

public class NetworkUtil {


    /**
     * No active network, or any state other than CONNECTED such as CONNECTING, gives false. If
     * reading the network info throws SecurityException, it is logged when error logging is
     * enabled and the device is reported as connected.
     */
    public static boolean isConnected(Context context) {

        try {

            var info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();

            return info != null && info.getState() == NetworkInfo.State.CONNECTED;

        } catch (SecurityException exception) {

            if (LogHelper.isEnabled(LogHelper.ERROR)) {

                LogHelper.log(NetworkUtil.class, LogHelper.ERROR, "requesting network info", exception);
            }

            return true;
        }
    }


    public static Pair<NetworkType, ConnectionQuality> getNetworkTypeAndConnectionQuality() {

        return getNetworkTypeAndConnectionQuality(Srf.Configuration.getApplication());
    }


    public static Pair<NetworkType, ConnectionQuality> getNetworkTypeAndConnectionQuality(Context context) {


        // The classification runs through Functions.uncheckedException under the label "requesting
        // network type".
        var pair = Functions.uncheckedException(() -> {

            var info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();

            // Both stay UNKNOWN when nothing is connected, when the network is neither Wi-Fi nor
            // mobile, or when the branch below sets neither.
            var type = NetworkType.UNKNOWN;
            var quality = ConnectionQuality.UNKNOWN;

            if (info != null && info.isConnected()) {

                if (info.getType() == ConnectivityManager.TYPE_WIFI) {

                    type = NetworkType.WIFI;

                    // The Wi-Fi manager comes from the application context, and the RSSI of the
                    // current connection is bucketed into five levels.
                    var wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

                    // calculateSignalLevel with 5 levels returns 0 to 4.
                    switch (WifiManager.calculateSignalLevel(wifiManager.getConnectionInfo().getRssi(), 5)) {

                        // Levels 0 and 1 are POOR, 2 is MODERATE, 3 is GOOD and 4 is EXCELLENT;
                        // for example, a signal bucketed at level 3 yields GOOD.
                        case 0:
                        case 1:
                            quality = ConnectionQuality.POOR;
                            break;

                        case 2:
                            quality = ConnectionQuality.MODERATE;
                            break;

                        case 3:
                            quality = ConnectionQuality.GOOD;
                            break;

                        case 4:
                            quality = ConnectionQuality.EXCELLENT;
                            break;
                    }

                } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {

                    // Mobile quality is a fixed rating per radio subtype, not a measurement: GPRS,
                    // EDGE, GSM and the other 2G subtypes are POOR, the 3G families are GOOD, and
                    // LTE and IWLAN are EXCELLENT.
                    switch (info.getSubtype()) {

                        // NETWORK_TYPE_UNKNOWN leaves both the type and the quality as UNKNOWN.
                        case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                            break;

                        case TelephonyManager.NETWORK_TYPE_GPRS:

                            type = NetworkType.GPRS;
                            quality = ConnectionQuality.POOR;
                            break;

                        case TelephonyManager.NETWORK_TYPE_EDGE:

                            type = NetworkType.EDGE;
                            quality = ConnectionQuality.POOR;
                            break;

                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                        case TelephonyManager.NETWORK_TYPE_IDEN:

                            type = NetworkType.T2G;
                            quality = ConnectionQuality.POOR;
                            break;

                        case TelephonyManager.NETWORK_TYPE_UMTS:
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:

                            type = NetworkType.T3G;
                            quality = ConnectionQuality.GOOD;
                            break;

                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSPA:

                            type = NetworkType.T3GP;
                            quality = ConnectionQuality.GOOD;
                            break;

                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                        case TelephonyManager.NETWORK_TYPE_TD_SCDMA:

                            type = NetworkType.T3GPP;
                            quality = ConnectionQuality.GOOD;
                            break;

                        case TelephonyManager.NETWORK_TYPE_LTE:
                        case TelephonyManager.NETWORK_TYPE_IWLAN:

                            type = NetworkType.T4G;
                            quality = ConnectionQuality.EXCELLENT;
                            break;

                        case TelephonyManager.NETWORK_TYPE_GSM:

                            type = NetworkType.GSM;
                            quality = ConnectionQuality.POOR;
                            break;

                        // Any subtype not listed above lands here as 4G+ with EXCELLENT quality,
                        // so an unrecognised mobile network is rated best rather than UNKNOWN.
                        default:

                            type = NetworkType.T4GP;
                            quality = ConnectionQuality.EXCELLENT;
                            break;
                    }
                }
            }

            return new Pair<>(type, quality);

        }, "requesting network type");

        // A null result from that call becomes an UNKNOWN, UNKNOWN pair, so callers never receive
        // null.
        return pair != null ? pair : new Pair<>(NetworkType.UNKNOWN, ConnectionQuality.UNKNOWN);
    }


    /**
     * The T-prefixed constants stand for mobile generations, since Java identifiers cannot start
     * with a digit, and toString restores labels such as 4G.
     */
    public enum NetworkType {
        GSM,
        EDGE,
        GPRS,
        T2G,
        T3G,
        T3GP,
        T3GPP,
        T4G,
        T4GP,
        WIFI,
        UNKNOWN;


        /**
         * Example: T3GP prints as "H (3G+)" and T3GPP as "H+ (3G++)", while UNKNOWN reaches the
         * default branch.
         */
        @Override
        public String toString() {

            switch (this) {

                case T2G:
                    return "2G";

                case T3G:
                    return "3G";

                case T3GP:
                    return "H (3G+)";

                case T3GPP:
                    return "H+ (3G++)";

                case T4G:
                    return "4G";

                case T4GP:
                    return "4G+";

                case EDGE:
                    return "EDGE";

                case GPRS:
                    return "GPRS";

                case GSM:
                    return "GSM";

                case WIFI:
                    return "WIFI";

                default:
                    return "UNKNOWN";
            }
        }
    }


    /**
     * Coarse rating derived either from the Wi-Fi signal level or from the mobile subtype; UNKNOWN
     * means neither applied.
     */
    public enum ConnectionQuality {
        POOR,
        MODERATE,
        GOOD,
        EXCELLENT,
        UNKNOWN;


        /**
         * Each label equals the constant's name, so this returns the same text as name().
         */
        @Override
        public String toString() {

            switch (this) {

                case POOR:
                    return "POOR";

                case MODERATE:
                    return "MODERATE";

                case GOOD:
                    return "GOOD";

                case EXCELLENT:
                    return "EXCELLENT";

                default:
                    return "UNKNOWN";
            }
        }
    }
}
