// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk, not served by any registry): the
// entry to the personalised-ads setting.
package com.bytedance.sdk.openadsdk;

public class PersonalizationPrompt {
    private final String name;

    public PersonalizationPrompt(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
