/*
 * One page of invite records. isLastPage marks the final page, and each entry extends
 * InviteInfo.Member with a createTime String.
 */
package com.hjq.demo.entity;

import java.util.List;

/**
 * 邀请记录分页
 */
public class DqbhInviteInfo {
    private boolean isLastPage;
    private List<ListBean> list;

    public boolean isIsLastPage() {
        return isLastPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean extends InviteInfo.Member {
        private String createTime;

        public String getCreateTime() {
            return createTime;
        }
    }
}
