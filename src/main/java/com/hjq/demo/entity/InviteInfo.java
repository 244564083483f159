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

    public static class ListBean {
        private String name;
        private String phone;
        private String headUrl;
        private Long createTimeByLong;
        private int inviteGiftSuccess;
        private int status;

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getHeadUrl() {
            return headUrl;
        }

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
