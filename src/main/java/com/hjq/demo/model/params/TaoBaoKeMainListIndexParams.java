/*
 * Holds the values of a paged list request: a floor type, an id, a minimum id and a page. Every
 * field is read and written through plain getters and setters, with no checks.
 */
package com.hjq.demo.model.params;

public class TaoBaoKeMainListIndexParams {
    /**
     * This starts as "goodsType", so an instance whose setFloorType is never called still carries
     * that value; passing null to setFloorType clears it.
     */
    private String floorType = "goodsType";
    private String id;
    /**
     * This is a boxed Integer, so it stays null until set, which lets "not given" differ from 0.
     */
    private Integer minId;

    /**
     * This is null until setPage is called; the caller must create a PageBean and attach it to get
     * paging values.
     */
    private PageBean page;

    public String getFloorType() {
        return floorType;
    }

    public String getId() {
        return id;
    }

    public Integer getMinId() {
        return minId;
    }

    public PageBean getPage() {
        return page;
    }

    public void setFloorType(String floorType) {
        this.floorType = floorType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMinId(Integer minId) {
        this.minId = minId;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }

    /**
     * This nested PageBean is its own type, not the one in other params classes; a new instance
     * means page 1 with 20 items until changed.
     */
    public static class PageBean {
        private Integer pageIndex = 1;
        private Integer pageSize = 20;

        public Integer getPageIndex() {
            return pageIndex;
        }

        public Integer getPageSize() {
            return pageSize;
        }

        public void setPageIndex(Integer pageIndex) {
            this.pageIndex = pageIndex;
        }

        public void setPageSize(Integer pageSize) {
            this.pageSize = pageSize;
        }
    }
}
