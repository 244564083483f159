package com.jd.ad.sdk.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A loaded ad response: one bundle per slot, each with its creatives. Reached as
 * getSlots().getList() or getResult().getAdList().
 */
public class AdMaterial2 {
    public final Group<AdSlotBundle> slots = new Group<>();

    /**
     * A response holding one slot with one creative that shows the given image.
     */
    public static AdMaterial2 of(String imageUrl) {
        AdImageItem image = new AdImageItem();
        image.setUrl(imageUrl);
        AdMaterial material = new AdMaterial();
        material.imageList.add(image);
        AdSlotBundle bundle = new AdSlotBundle();
        bundle.materialInfo.list.add(material);
        AdMaterial2 response = new AdMaterial2();
        response.slots.list.add(bundle);
        return response;
    }

    /**
     * A copy holding the same slots, so the ad data an app reads is not the live response.
     */
    public static AdMaterial2 wrap(AdMaterial2 response) {
        AdMaterial2 copy = new AdMaterial2();
        copy.slots.list.addAll(response.slots.list);
        return copy;
    }

    public Group<AdSlotBundle> getSlots() {
        return slots;
    }

    public Group<AdSlotBundle> getResult() {
        return slots;
    }

    public static class Group<T> {
        public final List<T> list = new ArrayList<>();

        public List<T> getList() {
            return list;
        }

        public List<T> getAdList() {
            return list;
        }

        public List<T> getMaterialList() {
            return list;
        }
    }
}
