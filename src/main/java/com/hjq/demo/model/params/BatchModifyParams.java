/*
 * Mutable bean holding a long date range, an id string and four Integer flags or codes, with plain
 * getters and setters and no validation.
 */
package com.hjq.demo.model.params;

/**
 * 日历主界面根据ids集合内容进行批量修改
 */
public class BatchModifyParams {

    /**
     * Primitive long like eventDateEnd, so an unset bound is 0; the Integer fields below are null
     * when unset instead.
     */
    private long eventDateBegin;

    private long eventDateEnd;

    // id集合，多个以","分隔
    private String ids;

    // 是否清空返佣金 0：不清空，1：清空
    private Integer isClearCommission;

    // 是否清空本金 0：不清空，1：清空
    private Integer isClearPrincipal;

    private Integer received;

    private Integer status;

    public long getEventDateBegin() {
        return eventDateBegin;
    }

    public long getEventDateEnd() {
        return eventDateEnd;
    }

    public String getIds() {
        return ids;
    }

    public Integer getIsClearCommission() {
        return isClearCommission;
    }

    public Integer getIsClearPrincipal() {
        return isClearPrincipal;
    }

    public Integer getReceived() {
        return received;
    }

    public Integer getStatus() {
        return status;
    }

    public void setEventDateBegin(long eventDateBegin) {
        this.eventDateBegin = eventDateBegin;
    }

    public void setEventDateEnd(long eventDateEnd) {
        this.eventDateEnd = eventDateEnd;
    }

    /**
     * Example: ids 3 and 7 are passed as "3,7"; the string is stored as given, with no splitting
     * or trimming.
     */
    public void setIds(String ids) {
        this.ids = ids;
    }

    /**
     * Accepts any Integer, including null, not only the 0 and 1 values the field documents.
     */
    public void setIsClearCommission(Integer isClearCommission) {
        this.isClearCommission = isClearCommission;
    }

    public void setIsClearPrincipal(Integer isClearPrincipal) {
        this.isClearPrincipal = isClearPrincipal;
    }

    public void setReceived(Integer received) {
        this.received = received;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
