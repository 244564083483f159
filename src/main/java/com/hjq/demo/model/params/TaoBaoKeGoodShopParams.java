/*
 * Holds a seller id and a sort string, plus a nested PageBean that groups four paging numbers. The
 * outer object keeps the PageBean by reference, so changing its fields after setPage also changes
 * what this object carries.
 */
package com.hjq.demo.model.params;

public class TaoBaoKeGoodShopParams {

    private PageBean page;
    private String sellerId;
    private String sort;

    public PageBean getPage() {
        return page;
    }

    public String getSellerId() {
        return sellerId;
    }

    public String getSort() {
        return sort;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    /**
     * Its four Integer fields are independent and all null until set. start is not derived from
     * pageIndex and pageSize, so a caller that sets pageIndex 2 and pageSize 20 gets no start
     * value unless it sets one itself.
     */
    public static class PageBean {

        private Integer limit;
        private Integer pageIndex;
        private Integer pageSize;
        private Integer start;

        public Integer getLimit() {
            return limit;
        }

        public Integer getPageIndex() {
            return pageIndex;
        }

        public Integer getPageSize() {
            return pageSize;
        }

        public Integer getStart() {
            return start;
        }

        public void setLimit(Integer limit) {
            this.limit = limit;
        }

        public void setPageIndex(Integer pageIndex) {
            this.pageIndex = pageIndex;
        }

        public void setPageSize(Integer pageSize) {
            this.pageSize = pageSize;
        }

        public void setStart(Integer start) {
            this.start = start;
        }
    }
}
