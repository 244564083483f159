/*
 * Serializable chat row with separate message and img text fields; user starts as an empty UserDTO
 * from the task-details package.
 */
package com.yj.zbsdk.data.zb_my_message;

import com.yj.zbsdk.data.zb_taskdetails.UserDTO;
import java.io.Serializable;

/**
 * A chat message, text or picture.
 */
public class Zb_MessageNewQuestionUserToUserData implements Serializable {
    public String id = "";
    public String message = "";
    public String img = "";
    public String created_at = "";
    public UserDTO user = new UserDTO();
}
