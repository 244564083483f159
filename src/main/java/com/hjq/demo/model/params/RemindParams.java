/*
 * Wraps one list of noticeTime strings, stored and returned by reference with no parsing or
 * ordering.
 */
package com.hjq.demo.model.params;

import java.util.List;

public class RemindParams {
    private List<String> noticeTime;

    public List<String> getNoticeTime() {
        return noticeTime;
    }

    public void setNoticeTime(List<String> noticeTime) {
        this.noticeTime = noticeTime;
    }
}
