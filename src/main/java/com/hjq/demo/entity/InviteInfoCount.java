/*
 * Read-only invite counts: total, active and inactive, kept as separate ints.
 */
package com.hjq.demo.entity;

/**
 * 邀请人数统计
 */
public class InviteInfoCount {
    private int total;
    private int active;
    private int inactive;

    public int getTotal() {
        return total;
    }

    public int getActive() {
        return active;
    }

    public int getInactive() {
        return inactive;
    }
}
