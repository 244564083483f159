package com.yj.zbsdk.data.zb_my_message;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A page of chat history; next_id is the cursor of the older page, 0 when there is none.
 */
public class Zb_MessageHistoryUserToUserData implements Serializable {
    public int next_id;
    public List<Zb_MessageNewQuestionUserToUserData> rows = new ArrayList<>();
}
