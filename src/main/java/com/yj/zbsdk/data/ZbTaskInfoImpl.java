package com.yj.zbsdk.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A page of a home tab; its items are ZbTaskInfoData, AsoTaskInfoData or ApiTaskInfoData.
 */
public class ZbTaskInfoImpl implements Serializable {
    public int currentPage;
    public int totalPage;
    public List<Object> zbTaskInfoData = new ArrayList<>();
}
