// Stand-in for the Tencent GDT ad SDK (com.qq.e, not served by any registry): the bidding side of
// an ad. The stand-in ads carry no price (eCPM -1, empty level), and win/loss notices have no
// server to go to.
package com.qq.e.comm.pi;

public interface IBidding {
    default int getECPM() {
        return -1;
    }

    default String getECPMLevel() {
        return "";
    }

    default void sendWinNotification(int price) {
    }

    default void sendLossNotification(int price, int reason, String winAdnId) {
    }
}
