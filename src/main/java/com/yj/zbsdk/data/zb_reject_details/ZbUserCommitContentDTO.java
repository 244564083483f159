package com.yj.zbsdk.data.zb_reject_details;

import java.io.Serializable;

/**
 * A part of a submission: id 1 is a picture, 2 a text.
 */
public class ZbUserCommitContentDTO implements Serializable {
    public int id;
    public String content = "";
}
