package com.yj.zbsdk.data.zb_reject_details;

import java.io.Serializable;

/**
 * A line of a submission's review record.
 */
public class ZbHistoryDTO implements Serializable {
    public String content = "";
    public String created_at = "";
}
