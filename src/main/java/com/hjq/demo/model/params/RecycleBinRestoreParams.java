/*
 * Holds a time range as two primitive longs plus a list of Long ids. The longs read 0 until set,
 * the ids list stays null until set, and getIds returns the same list instance that was passed in.
 */
package com.hjq.demo.model.params;

import java.util.List;

public class RecycleBinRestoreParams {

    private long eventDateBegin;
    private long eventDateEnd;
    private List<Long> ids;

    public long getEventDateBegin() {
        return eventDateBegin;
    }

    public long getEventDateEnd() {
        return eventDateEnd;
    }

    public List<Long> getIds() {
        return ids;
    }

    public void setEventDateBegin(long eventDateBegin) {
        this.eventDateBegin = eventDateBegin;
    }

    public void setEventDateEnd(long eventDateEnd) {
        this.eventDateEnd = eventDateEnd;
    }

    public void setIds(List<Long> ids) {
        this.ids = ids;
    }
}
