/*
 * Holds public fields shared by several kinds of list items, such as ids, titles, share texts,
 * urls, user display data and flags. Callers read and write the fields directly because there are
 * no accessors.
 */
package com.hjq.demo.entity;

public class CommonItemBean {
        public String id;
        public String title;
        public String shareContent;
        public String shareContentWx;
        public String content;
        public String describe;
        public String imgUrl;
        public String url;

        public String headImg;
        public String nickName;
        public String profit;
        public String model;

        public String tkl;
        /**
         * Boxed, so null means no value, and unboxing it throws NullPointerException.
         */
        public Long lastCalculateDate;
        /**
         * 是否强制
         */
        public boolean enforce;
        public boolean checked;
        public boolean selected;
}
