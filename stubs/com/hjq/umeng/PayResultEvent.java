// Stand-in for the AndroidProject template's umeng module (com.hjq.umeng, as customised by this app; not published):
// the EventBus event that carries a WeChat pay result.
package com.hjq.umeng;

public final class PayResultEvent {

    public final boolean success;

    public PayResultEvent(boolean success) {
        this.success = success;
    }
}
