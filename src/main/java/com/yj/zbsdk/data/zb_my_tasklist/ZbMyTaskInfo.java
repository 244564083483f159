package com.yj.zbsdk.data.zb_my_tasklist;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A page of the user's received tasks.
 */
public class ZbMyTaskInfo implements Serializable {
    public int currentPage;
    public int totalPage;
    public List<ZbMyTaskData> zbMyTaskData = new ArrayList<>();
}
