/*
 * Accumulates one log line: start or of seeds it, append chains parts onto it, and toString
 * returns the text so far.
 */
package com.jd.ad.sdk.log;

/**
 * Builds one log line from parts.
 */
public class LogBuilder {
    private final StringBuilder text;

    private LogBuilder(String start) {
        text = new StringBuilder(start);
    }

    public static LogBuilder start(String text) {
        return new LogBuilder(text);
    }

    public static LogBuilder of(String text) {
        return new LogBuilder(text);
    }

    public LogBuilder append(Object part) {
        // A null part appends the text "null".
        text.append(part);
        return this;
    }

    @Override
    public String toString() {
        return text.toString();
    }
}
