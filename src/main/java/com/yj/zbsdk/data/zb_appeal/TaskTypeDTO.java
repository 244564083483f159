package com.yj.zbsdk.data.zb_appeal;

import java.io.Serializable;

/**
 * The kind of an appealed task.
 */
public class TaskTypeDTO implements Serializable {
    public String name = "";
}
