package com.hjq.demo.other.event;

/**
 * An asset account was renamed.
 */
public class AssetEditEvent {
    public Integer id;
    public String name;

    public AssetEditEvent(Integer id, String name) {
        this.id = id;
        this.name = name;
    }
}
