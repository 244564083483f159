package com.yj.zbsdk.core.chain;

/**
 * Told once a chain has run all its steps: the last step, the results of the first and the last
 * step, the chain's context, whether the last step passed and whether all did.
 */
public abstract class ChainCallback<I, T> {
    public abstract void onCompleted(ChainStep<?> step, I first, T last, ChainContext context, boolean lastCompleteStatus, boolean allCompleteStatus);
}
