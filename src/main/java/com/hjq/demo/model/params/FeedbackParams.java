/*
 * Carries a feedback entry: the creator id, content text, an image url and a type, each stored
 * unchanged by its setter.
 */
package com.hjq.demo.model.params;

/**
 * 意见反馈
 */
public class FeedbackParams {
    private long creatorId;
    private String content;
    private String imgUrl;
    private String type;

    public void setCreatorId(long creatorId) {
        this.creatorId = creatorId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setType(String type) {
        this.type = type;
    }
}
