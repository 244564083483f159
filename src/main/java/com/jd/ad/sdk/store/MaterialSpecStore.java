package com.jd.ad.sdk.store;

import com.jd.ad.sdk.material.MaterialSpec;

import java.util.Collections;
import java.util.Map;

public class MaterialSpecStore {

    /**
     * Template specs come with the server config; with no ad server there are none.
     */
    public static Map<String, MaterialSpec> getSpecs(String placementId) {
        return Collections.emptyMap();
    }
}
