// Stand-in for the SN tech SDK's event types: the ad types and events that are reported, and the
// network and ad id read from the ad SDK's ATAdInfo.
package com.sntech.event;

import com.anythink.core.api.ATAdInfo;

public class SNEvent {

    public enum AdType { BANNER, INTERSTITIAL, REWARD_VIDEO }

    public enum AdEvent { SHOW, SHOW_COMPLETE, CLICK, AD_CLOSE }

    public static String getTopOnRealAdPlatform(ATAdInfo adInfo) {
        return adInfo.getNetworkName();
    }

    public static String getTopOnRealAdId(ATAdInfo adInfo) {
        return adInfo.getAdId();
    }
}
