/*
 * Serializable rejected submission: the task, both sides (user_ and employ_ fields), int is_coin,
 * status and commit_count, and two lists, history for review lines and user_commit_content for the
 * handed-in parts. Both lists and all text start empty, so a missing part reads as nothing rather
 * than null.
 */
package com.yj.zbsdk.data.zb_reject_details;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A rejected submission with its review record.
 */
public class Zb_RejectDetailsData implements Serializable {
    public String user_task_id = "";
    public String task_id = "";
    public String task_title = "";
    public String task_type_name = "";
    public String task_app_name = "";
    public String user_amount = "";
    public int is_coin;
    public int status;
    public int commit_count;
    public boolean doing;
    public String last_commit_time = "";
    public String user_name = "";
    public String user_head_img = "";
    public String employ_id = "";
    public String employ_name = "";
    public String employ_head_img = "";
    public List<ZbHistoryDTO> history = new ArrayList<>();
    public List<ZbUserCommitContentDTO> user_commit_content = new ArrayList<>();
}
