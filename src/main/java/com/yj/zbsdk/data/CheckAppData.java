package com.yj.zbsdk.data;

import java.io.Serializable;

/**
 * The server's check before the ASO tasks open: whether it passed, and the name it found.
 */
public class CheckAppData implements Serializable {
    public boolean pass;
    public String name = "";
}
