/*
 * Serializable row of Zb_SystemMessageData's list: four text fields, all starting empty.
 */
package com.yj.zbsdk.data.zb_my_message;

import java.io.Serializable;

/**
 * A system message or notice.
 */
public class Zb_SystemMessageDetailData implements Serializable {
    public String id = "";
    public String title = "";
    public String content = "";
    public String created_at = "";
}
