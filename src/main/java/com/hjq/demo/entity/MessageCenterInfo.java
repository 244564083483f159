/*
 * One page of messages with a total page count. Each ListBean is Serializable, so a whole message
 * can be passed on as one object. hasImage and isUrl are int flags paired with imageUrl and url.
 * isRead is the only field with a setter, so a message can be marked read locally.
 */
package com.hjq.demo.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 消息分页
 */
public class MessageCenterInfo {
    private int totalPage;
    private List<ListBean> list;

    public int getTotalPage() {
        return totalPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        /**
         * A boxed Integer, so the id may be null.
         */
        private Integer id;
        private String title;
        private String message;
        private String createTime;
        private int isRead;
        private int hasImage;
        private String imageUrl;
        private int isUrl;
        private String url;

        public Integer getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getMessage() {
            return message;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getIsRead() {
            return isRead;
        }

        /**
         * Marks the message read or unread in the loaded page without refetching it.
         */
        public void setIsRead(int isRead) {
            this.isRead = isRead;
        }

        public int getHasImage() {
            return hasImage;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public int getIsUrl() {
            return isUrl;
        }

        public String getUrl() {
            return url;
        }
    }
}
