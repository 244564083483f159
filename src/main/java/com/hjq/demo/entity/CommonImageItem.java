/*
 * Pairs an image url with a selection flag for a selectable image list; it is Serializable, so it
 * can be passed through Java serialization.
 */
package com.hjq.demo.entity;

import java.io.Serializable;

public class CommonImageItem implements Serializable {

    /**
     * imgUrl
     */
    private String url;

    /**
     * Defaults to false until setSelect is called.
     */
    private boolean isSelect;

    public String getUrl() {
        return url;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
