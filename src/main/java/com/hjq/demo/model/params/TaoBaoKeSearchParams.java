/*
 * Carries a product search: the query text, a sort key, a youquan value and a nested PageBean for
 * paging.
 */
package com.hjq.demo.model.params;

/**
 * 商品搜索
 */
public class TaoBaoKeSearchParams {
    private String q;
    private String sort;
    private Integer youquan;
    /**
     * The nested page object stays null unless setPage is called.
     */
    private PageBean page;

    public void setQ(String q) {
        this.q = q;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setYouquan(Integer youquan) {
        this.youquan = youquan;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }

    /**
     * Holds the page index and page size as ints, which are 0 until set.
     */
    public static class PageBean {
        private int pageIndex;
        private int pageSize;

        public void setPageIndex(int pageIndex) {
            this.pageIndex = pageIndex;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }
    }
}
