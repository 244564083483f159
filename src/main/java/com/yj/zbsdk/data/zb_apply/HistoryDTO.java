package com.yj.zbsdk.data.zb_apply;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A message of an appeal thread; user_type 1 is the user.
 */
public class HistoryDTO implements Serializable {
    public int user_type;
    public String head_img = "";
    public String content = "";
    public String created_at = "";
    public List<String> img = new ArrayList<>();
}
