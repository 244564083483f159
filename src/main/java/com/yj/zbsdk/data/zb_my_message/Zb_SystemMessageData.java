package com.yj.zbsdk.data.zb_my_message;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A page of system messages or notices.
 */
public class Zb_SystemMessageData implements Serializable {
    public int currentPage;
    public int totalPage;
    public List<Zb_SystemMessageDetailData> data = new ArrayList<>();
}
