package com.yj.zbsdk.data.zb_my_tasklist;

import java.io.Serializable;

/**
 * A task the user has received; task_kind is the TaskType value ("1" to "4").
 */
public class ZbMyTaskData implements Serializable {
    public String id = "";
    public String task_id = "";
    public String task_kind = "";
    public String task_type_name = "";
    public String head_img = "";
    public String user_amount = "";
    public String is_coin = "";
    public int status;
    public String status_name = "";
    public TaskDTO task = new TaskDTO();

    /** The task behind the received one. */
    public static class TaskDTO implements Serializable {
        public String title = "";
        public String app_name = "";
        public String task_no = "";
    }
}
