// Stand-in for the Tencent GDT ad SDK (com.qq.e, not served by any registry): the data bound to an
// express ad view.
package com.qq.e.comm.pi;

public interface AdData {
    /** 1 = image (the placeholder), 2 = video. */
    int getAdPatternType();
}
