// Stand-in for OkGo (com.lzy.okgo, not served by any registry): the state of one download as its listener sees it.
package com.lzy.okgo.model;

public class Progress {
    public String tag;
    public String url;
    public String filePath;
    public long totalSize = -1;
    public long currentSize;
    /** currentSize / totalSize, 0 .. 1. */
    public float fraction;
    public Throwable exception;
}
