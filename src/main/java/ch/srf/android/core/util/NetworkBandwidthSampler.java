/*
 * Process-wide singleton created when the class loads; getInstance returns that same instance on
 * every call.
 */
package ch.srf.android.core.util;

public class NetworkBandwidthSampler {


    private static NetworkBandwidthSampler instance = new NetworkBandwidthSampler();


    public static NetworkBandwidthSampler getInstance() {

        return NetworkBandwidthSampler.instance;
    }


    public void startSampling() {
    }


    public void stopSampling() {
    }
}
