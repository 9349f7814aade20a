// Stand-in for the SN tech SDK's mediation settings: the placement id for a slot is read from the
// Java system property "snmediation.<slot>", and is "" when none is set.
package com.sntech.x2;

public class SNMediation {

    public static String getRewardVideoPlacementId(int slot) {
        return placementId(slot);
    }

    public static String getInterstitialPlacementId(int slot) {
        return placementId(slot);
    }

    public static String getBannerPlacementId(int slot) {
        return placementId(slot);
    }

    private static String placementId(int slot) {
        return System.getProperty("snmediation." + slot, "");
    }
}
