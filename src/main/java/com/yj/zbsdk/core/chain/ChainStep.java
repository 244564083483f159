package com.yj.zbsdk.core.chain;

/**
 * One step of a ChainRequest; true means it passed.
 */
public interface ChainStep<T> {
    T run(ChainContext context);
}
