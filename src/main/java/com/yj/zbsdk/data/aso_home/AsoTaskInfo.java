package com.yj.zbsdk.data.aso_home;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A page of ASO (app store search) tasks.
 */
public class AsoTaskInfo implements Serializable {
    public int currentPage;
    public int totalPage;
    public List<AsoTaskInfoData> zbTaskInfoData = new ArrayList<>();
}
