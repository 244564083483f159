package com.ralnevan.insight.entity;

/**
 * One insight event, stamped with the time it was made.
 */
public class ReportEntity2 {
    public final long time;

    private ReportEntity2(long time) {
        this.time = time;
    }

    public static ReportEntity2 create() {
        return new ReportEntity2(System.currentTimeMillis());
    }

    @Override
    public String toString() {
        return "ReportEntity2{time=" + time + '}';
    }
}
