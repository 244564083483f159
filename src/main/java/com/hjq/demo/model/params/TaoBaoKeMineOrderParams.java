/*
 * Holds the filters for a paged order query: a user id, an order status, a platform type, a boxed
 * number wq and a page.
 */
package com.hjq.demo.model.params;

import com.hjq.demo.entity.PageBean;

public class TaoBaoKeMineOrderParams {
    /**
     * This is a boxed Integer that stays null until set, unlike a primitive field that would start
     * at 0.
     */
    private Integer wq;
    private String userId;
    private String orderStatus;
    private String platformType;
    /**
     * This uses the shared entity PageBean from the import, not a nested page type, and is null
     * until setPage is called.
     */
    private PageBean page;

    public String getOrderStatus() {
        return orderStatus;
    }

    public PageBean getPage() {
        return page;
    }

    public String getPlatformType() {
        return platformType;
    }

    public String getUserId() {
        return userId;
    }

    public Integer getWq() {
        return wq;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }

    public void setPlatformType(String platformType) {
        this.platformType = platformType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWq(Integer wq) {
        this.wq = wq;
    }
}
