// Stand-in for the Mintegral ad SDK (com.mbridge.msdk, not served by any registry): a banner size:
// type 1 is 320x90, 2 is 300x250, 4 is 320x50 (dp); other types use the given width and height.
package com.mbridge.msdk.out;

public class BannerSize {
    private final int width;
    private final int height;

    public BannerSize(int type, int width, int height) {
        this.width = type == 1 || type == 4 ? 320 : type == 2 ? 300 : width;
        this.height = type == 1 ? 90 : type == 2 ? 250 : type == 4 ? 50 : height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
