package com.yj.zbsdk.core.chain;

import com.yj.zbsdk.core.manager.ConfigManager;

/**
 * Leading step: passes when the SDK has been set up with a token.
 */
public class LeadingChainOperator implements ChainStep<Boolean> {
    @Override
    public Boolean run(ChainContext context) {
        return !ConfigManager.getInstance().getToken().isEmpty();
    }
}
