// Stand-in for the Mintegral ad SDK (com.mbridge.msdk, not served by any registry): a two-state
// setting.
package com.mbridge.msdk.out;

public enum MBMultiStateEnum {
    positive, negative
}
