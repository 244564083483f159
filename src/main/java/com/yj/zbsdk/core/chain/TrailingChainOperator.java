package com.yj.zbsdk.core.chain;

/**
 * Trailing step: passes when the step before it passed.
 */
public class TrailingChainOperator implements ChainStep<Boolean> {
    @Override
    public Boolean run(ChainContext context) {
        return Boolean.TRUE.equals(context.lastResult);
    }
}
