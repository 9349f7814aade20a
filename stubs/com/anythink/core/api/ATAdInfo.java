// Stand-in for the TopOn ad SDK's ATAdInfo: the network that filled an ad and that network's ad id.
package com.anythink.core.api;

public class ATAdInfo {
    /** The one network of this stand-in, which fills every request. */
    public static final String STAND_IN_NETWORK = "StandInNetwork";

    private final String networkName;
    private final String adId;

    public ATAdInfo(String networkName, String adId) {
        this.networkName = networkName;
        this.adId = adId;
    }

    public String getNetworkName() {
        return networkName;
    }

    public String getAdId() {
        return adId;
    }

    @Override
    public String toString() {
        return "ATAdInfo{network=" + networkName + ", adId=" + adId + "}";
    }
}
