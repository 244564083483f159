// Stand-in for the Tencent GDT ad SDK (com.qq.e, not served by any registry): when to confirm an
// app download.
package com.qq.e.ads.cfg;

public enum DownAPPConfirmPolicy {
    Default
}
