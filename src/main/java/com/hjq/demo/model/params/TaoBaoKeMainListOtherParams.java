/*
 * Holds the filters for a paged list request: an id, several paired type and value strings (icon,
 * banner, special, category), a sort type, a minimum id and a page. Fields are independent;
 * nothing enforces that a type field and its matching value field are set together. All members
 * are plain getters and setters with no validation, so unset fields stay null.
 */
package com.hjq.demo.model.params;

public class TaoBaoKeMainListOtherParams {
    /**
     * All String fields start null; a pair such as iconType and iconTypeValue is stored
     * separately, so setting one leaves the other unchanged.
     */
    private String id;
    private String iconTypeValue;
    private String iconType;
    private String bannerTypeValue;
    private String bannerType;
    private String specialTypeValue;
    private String specialType;
    /**
     * cidType and cid form a pair in the same way as the icon, banner and special pairs above.
     */
    private String cidType;
    private String cid;
    /**
     * This is a boxed Integer left null until set, so an unset minimum id can be told apart from
     * 0.
     */
    private Integer minId;

    /**
     * This is held as free text; no set of allowed sort values is checked here.
     */
    private String sortType;

    /**
     * This is null until setPage is called; a page must be built and attached by the caller.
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

    public Integer getMinId() {
        return minId;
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

    public void setMinId(Integer minId) {
        this.minId = minId;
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
     * This is a separate PageBean type nested in this class; it defaults to pageIndex 1 and
     * pageSize 20, so page 2 of 20 needs only setPageIndex(2).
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
