/*
 * Carries the ids of the messages to mark as read, and their type; the id list is kept by
 * reference, not copied.
 */
package com.hjq.demo.model.params;

import java.util.ArrayList;
import java.util.List;

/**
 * 标记消息已读，type 1 私信 2 系统消息
 */
public class MessageReadParams {
    private ArrayList<Integer> ids;
    private String type;

    public void setIds(ArrayList<Integer> ids) {
        this.ids = ids;
    }

    public void setType(String type) {
        this.type = type;
    }
}
