// Stand-in for the Mintegral ad SDK (com.mbridge.msdk, not served by any registry): a banner size;
// type 1 is 90 dp high, 2 is 250 dp, 4 is 50 dp; other types use the given height.
package com.mbridge.msdk.out;

public class BannerSize {
    private final int height;

    public BannerSize(int type, int width, int height) {
        this.height = type == 1 ? 90 : type == 2 ? 250 : type == 4 ? 50 : height;
    }

    public int getHeight() {
        return height;
    }
}
