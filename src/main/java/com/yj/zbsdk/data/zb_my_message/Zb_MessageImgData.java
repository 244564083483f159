package com.yj.zbsdk.data.zb_my_message;

import java.io.Serializable;

/**
 * A picture of a chat, as tapped.
 */
public class Zb_MessageImgData implements Serializable {
    public String id = "";
    public String img = "";
}
