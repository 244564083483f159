/*
 * Holds the same list filters as the params class above it without a minimum id: an id, paired
 * type and value strings for icon, banner, special and category, a sort type and a page. Each
 * member is a plain getter or setter; nothing ties a type field to its value field or checks any
 * value. Fields not set remain null.
 */
package com.hjq.demo.model.params;

public class TaoBaoKeMainListOtherSecondParams {
    /**
     * All String fields start null and are set one at a time, so a type string and its matching
     * value string can be out of step.
     */
    private String id;
    private String iconTypeValue;
    private String iconType;
    private String bannerTypeValue;
    private String bannerType;
    private String specialTypeValue;
    private String specialType;
    /**
     * cidType and cid pair up like the other type and value fields; setting cid alone leaves
     * cidType null.
     */
    private String cidType;
    private String cid;
    /**
     * Sort type is plain text with no allowed values checked here.
     */
    private String sortType;

    /**
     * This is null until setPage is called; no default page is created for the caller.
     */
    private PageBean page;

    
    public String getBannerType() {
        return bannerType;
    }

    public String getBannerTypeValue() {
        return bannerTypeValue;
    }

    public String getCid() {
        return cid;
    }

    public String getCidType() {
        return cidType;
    }

    public String getIconType() {
        return iconType;
    }

    public String getIconTypeValue() {
        return iconTypeValue;
    }

    public String getId() {
        return id;
    }

    public PageBean getPage() {
        return page;
    }

    public String getSortType() {
        return sortType;
    }

    public String getSpecialType() {
        return specialType;
    }

    public String getSpecialTypeValue() {
        return specialTypeValue;
    }

    public void setBannerType(String bannerType) {
        this.bannerType = bannerType;
    }

    public void setBannerTypeValue(String bannerTypeValue) {
        this.bannerTypeValue = bannerTypeValue;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setCidType(String cidType) {
        this.cidType = cidType;
    }

    public void setIconType(String iconType) {
        this.iconType = iconType;
    }

    public void setIconTypeValue(String iconTypeValue) {
        this.iconTypeValue = iconTypeValue;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    public void setSpecialType(String specialType) {
        this.specialType = specialType;
    }

    public void setSpecialTypeValue(String specialTypeValue) {
        this.specialTypeValue = specialTypeValue;
    }

    /**
     * This nested PageBean starts at pageIndex 1 and pageSize 20, so a new instance means the
     * first 20 items until changed.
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
