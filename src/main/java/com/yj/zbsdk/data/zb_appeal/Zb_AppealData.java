/*
 * Serializable appeal row; text starts empty, and task_task_type starts as an empty TaskTypeDTO,
 * so its name reads empty, not null.
 */
package com.yj.zbsdk.data.zb_appeal;

import java.io.Serializable;

/**
 * An appeal of the user.
 */
public class Zb_AppealData implements Serializable {
    public String id = "";
    public String user_task_id = "";
    public String task_no = "";
    public String title = "";
    public String status_name = "";
    public String created_at = "";
    public TaskTypeDTO task_task_type = new TaskTypeDTO();
}
