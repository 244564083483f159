/*
 * Serializable read-only feedback entry: the user's content, image URL and creation time, plus the
 * reply content and reply time. All of these are Strings.
 */
package com.hjq.demo.entity;

import java.io.Serializable;

/**
 * 反馈及回复
 */
public class FeedbackEntity implements Serializable {
    private String content;
    private String imgUrl;
    private String createTime;
    private String replyContent;
    private String replyTime;

    public String getContent() {
        return content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public String getReplyTime() {
        return replyTime;
    }
}
