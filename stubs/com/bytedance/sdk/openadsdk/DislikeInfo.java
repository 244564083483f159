// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk, not served by any registry): the
// reasons a user may give for closing an ad.
package com.bytedance.sdk.openadsdk;

import java.util.List;

public class DislikeInfo {
    private final List<FilterWord> filterWords;

    DislikeInfo(List<FilterWord> filterWords) {
        this.filterWords = filterWords;
    }

    public List<FilterWord> getFilterWords() {
        return filterWords;
    }

    /** No personalisation entry is offered. */
    public PersonalizationPrompt getPersonalizationPrompt() {
        return null;
    }
}
