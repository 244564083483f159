/*
 * Mutable bean holding a date range as two long values and an id string, with plain getters and
 * setters.
 */
package com.hjq.demo.model.params;

/**
 * 日历主界面根据ids集合内容批量删除记录
 *
 */
public class BatchDeleteParams {

    /**
     * Primitive long, so a bound that is never set reads as 0, not null.
     */
    private long eventDateBegin;

    private long eventDateEnd;

    // id集合，多个以","分隔
    private String ids;

    public long getEventDateBegin() {
        return eventDateBegin;
    }

    public long getEventDateEnd() {
        return eventDateEnd;
    }

    public String getIds() {
        return ids;
    }

    public void setEventDateBegin(long eventDateBegin) {
        this.eventDateBegin = eventDateBegin;
    }

    public void setEventDateEnd(long eventDateEnd) {
        this.eventDateEnd = eventDateEnd;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }
}
