package com.yj.zbsdk.data.cpl_taskdetails;

import java.io.Serializable;

/**
 * A line of the user's game registration.
 */
public class TaskUserInfo implements Serializable {
    public String name = "";
    public String value = "";
}
