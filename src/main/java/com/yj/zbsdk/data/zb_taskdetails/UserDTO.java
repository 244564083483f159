package com.yj.zbsdk.data.zb_taskdetails;

import java.io.Serializable;

/**
 * A user as a message or an evaluation shows them.
 */
public class UserDTO implements Serializable {
    public String id = "";
    public String name = "";
    public String head_img = "";
}
