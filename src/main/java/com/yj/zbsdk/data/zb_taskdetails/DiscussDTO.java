/*
 * Serializable evaluation with an int star count and an author starting as an empty UserDTO.
 */
package com.yj.zbsdk.data.zb_taskdetails;

import java.io.Serializable;

/**
 * An evaluation of a task.
 */
public class DiscussDTO implements Serializable {
    public String content = "";
    public int star;
    public String created_at = "";
    public UserDTO user = new UserDTO();
}
