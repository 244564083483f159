/*
 * Serializable name with a boxed selected flag starting false; the bare constructor leaves the
 * name empty.
 */
package com.yj.zbsdk.data;

import java.io.Serializable;

/**
 * An evaluation phrase to pick.
 */
public class TagData implements Serializable {
    public String name = "";
    public Boolean select = false;

    public TagData() {
    }

    public TagData(String name) {
        this.name = name;
    }
}
