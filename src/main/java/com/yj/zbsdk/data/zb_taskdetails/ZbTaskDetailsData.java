package com.yj.zbsdk.data.zb_taskdetails;

import java.io.Serializable;

/**
 * A task of the task hall in full, with the user's part in it (user_task_id and status, 0 when
 * not signed up).
 */
public class ZbTaskDetailsData implements Serializable {
    public String id = "";
    public String title = "";
    public String app_name = "";
    public String head_img = "";
    public String desc = "";
    public String price = "";
    public String vip_price = "";
    public String no_vip_price = "";
    public int is_coin;
    public int is_vip;
    public String balance_count = "";
    public String complete_count = "";
    public String task_no = "";
    public String task_type_id = "";
    public TaskTypeInfo task_type_info = new TaskTypeInfo();
    public String user_task_id = "";
    public int status;

    /** The kind of the task. */
    public static class TaskTypeInfo implements Serializable {
        public String name = "";
    }
}
