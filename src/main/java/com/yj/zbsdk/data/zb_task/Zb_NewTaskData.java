package com.yj.zbsdk.data.zb_task;

import java.io.Serializable;

/**
 * The task the user is doing now, if any, with the seconds left.
 */
public class Zb_NewTaskData implements Serializable {
    public boolean has;
    public int count_down;
    public String task_id = "";
    public String price = "";
    public int is_coin;
}
