// Stand-in for the Mintegral ad SDK (com.mbridge.msdk, not served by any registry): one native ad
// (campaign).
package com.mbridge.msdk.out;

public class Campaign {
    private final String id;

    public Campaign(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
