/*
 * One page of invite records with a total page count. Member holds the name, phone and avatar URL
 * shared with DqbhInviteInfo's entries, and ListBean adds a creation time as a Long plus two int
 * status fields.
 */
package com.hjq.demo.entity;

import java.util.List;

/**
 * 邀请记录分页
 */
public class InviteInfo {
    private int totalPage;
    private List<ListBean> list;

    public int getTotalPage() {
        return totalPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    /** An invited user as both invite lists show them: name, phone and avatar. */
    public static class Member {
        private String name;
        private String phone;
        private String headUrl;

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getHeadUrl() {
            return headUrl;
        }
    }

    public static class ListBean extends Member {
        /**
         * A boxed Long, so it can be null when no time was supplied, and callers must check before
         * unboxing.
         */
        private Long createTimeByLong;
        private int inviteGiftSuccess;
        private int status;

        public Long getCreateTimeByLong() {
            return createTimeByLong;
        }

        public int getInviteGiftSuccess() {
            return inviteGiftSuccess;
        }

        public int getStatus() {
            return status;
        }
    }
}
