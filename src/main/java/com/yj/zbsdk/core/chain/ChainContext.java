package com.yj.zbsdk.core.chain;

/**
 * What the steps of one chain run share: its tag and the result of the step before.
 */
public class ChainContext {

    public final String tag;
    public Object lastResult;

    public ChainContext(String tag) {
        this.tag = tag;
    }
}
