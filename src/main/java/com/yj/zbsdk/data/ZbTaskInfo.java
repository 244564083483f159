package com.yj.zbsdk.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A page of the task hall.
 */
public class ZbTaskInfo implements Serializable {
    public int currentPage;
    public int totalPage;
    public List<ZbTaskInfoData> zbTaskInfoData = new ArrayList<>();
}
