package com.bravonor.adsdk.Utils;

import com.qq.e.comm.pi.IBidding;

/**
 * Tells a GDT ad the bidding outcome: result 0 is a win at price; any other result is the loss
 * reason (1 price too low, 2 no ad, 10001 other) with the winning price.
 */
public class EcpmReporter {
    public static void report(IBidding ad, int result, int price) {
        reportBidResult(ad, result, price);
    }

    public static void reportBidResult(IBidding ad, int result, int price) {
        if (result == 0) {
            ad.sendWinNotification(price);
        } else {
            ad.sendLossNotification(price, result, "");
        }
    }
}
