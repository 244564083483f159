package com.yj.zbsdk.data.zb_reject_details;

import java.io.Serializable;

/**
 * A picture of an appeal message.
 */
public class ZbUserAppealChatImgDTO implements Serializable {
    public String content = "";
    public String head_url = "";
    public boolean isLeft;
}
