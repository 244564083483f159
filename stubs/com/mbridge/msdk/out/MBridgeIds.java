// Stand-in for the Mintegral ad SDK (com.mbridge.msdk, not served by any registry): the ids of an
// ad slot, passed to every callback.
package com.mbridge.msdk.out;

public class MBridgeIds {
    private final String placementId;
    private final String unitId;

    public MBridgeIds(String placementId, String unitId) {
        this.placementId = placementId;
        this.unitId = unitId;
    }
}
