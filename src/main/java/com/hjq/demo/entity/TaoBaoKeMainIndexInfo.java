/*
 * Models a home-page payload as one root object holding seven lists of display entries plus one
 * untyped newPeople value. Each nested static class is a flat record of strings and sort values
 * with bare accessors. The only derived value is BannerVoListBean.isClickable, computed from
 * bannerType. Everything implements Serializable, so the root can be written with Java
 * serialization as long as every object it reaches at runtime is serializable too.
 * FormatDemoVoListBean holds its own SpecialVoListBean type, distinct from the top-level one.
 */
package com.hjq.demo.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance also writes each list and all of its elements, so a list
 * implementation or element that is not serializable makes writeObject throw
 * NotSerializableException.
 */
public class TaoBaoKeMainIndexInfo implements Serializable {
    private List<BannerVoListBean> bannerVoList;
    /**
     * barList reuses the separate top-level TaoBaoKeMainBar class, which is itself Serializable,
     * rather than a nested bean.
     */
    private List<TaoBaoKeMainBar> barList;
    private List<FloorVoListBean> floorVoList;
    private List<FormatDemoVoListBean> formatDemoVoList;
    private List<IconVoListBean> iconVoList;
    /**
     * newPeople is typed Object, so nothing about its shape is known here. Callers must check and
     * cast it, and it must hold a serializable value or null for the enclosing object to
     * serialize.
     */
    private Object newPeople;
    private List<OtherBarSortVoListBean> otherBarSortVoList;
    /**
     * This SpecialVoListBean resolves to the member class declared at the bottom of this class,
     * not the same-named class nested in FormatDemoVoListBean, so the two specialVoList lists hold
     * different types.
     */
    private List<SpecialVoListBean> specialVoList;

    /**
     * List getters hand back the stored reference itself, or null when the list was never set, so
     * callers must handle both null and empty before iterating.
     */
    public List<BannerVoListBean> getBannerVoList() {
        return bannerVoList;
    }

    public List<TaoBaoKeMainBar> getBarList() {
        return barList;
    }

    public List<FloorVoListBean> getFloorVoList() {
        return floorVoList;
    }

    public List<FormatDemoVoListBean> getFormatDemoVoList() {
        return formatDemoVoList;
    }

    public List<IconVoListBean> getIconVoList() {
        return iconVoList;
    }

    public Object getNewPeople() {
        return newPeople;
    }

    public List<OtherBarSortVoListBean> getOtherBarSortVoList() {
        return otherBarSortVoList;
    }

    public List<SpecialVoListBean> getSpecialVoList() {
        return specialVoList;
    }

    /**
     * Setters keep the passed list reference, so later changes the caller makes to that list show
     * through this object's getters.
     */
    public void setBannerVoList(List<BannerVoListBean> bannerVoList) {
        this.bannerVoList = bannerVoList;
    }

    public void setBarList(List<TaoBaoKeMainBar> barList) {
        this.barList = barList;
    }

    public void setFloorVoList(List<FloorVoListBean> floorVoList) {
        this.floorVoList = floorVoList;
    }

    public void setFormatDemoVoList(List<FormatDemoVoListBean> formatDemoVoList) {
        this.formatDemoVoList = formatDemoVoList;
    }

    public void setIconVoList(List<IconVoListBean> iconVoList) {
        this.iconVoList = iconVoList;
    }

    public void setNewPeople(Object newPeople) {
        this.newPeople = newPeople;
    }

    public void setOtherBarSortVoList(List<OtherBarSortVoListBean> otherBarSortVoList) {
        this.otherBarSortVoList = otherBarSortVoList;
    }

    public void setSpecialVoList(List<SpecialVoListBean> specialVoList) {
        this.specialVoList = specialVoList;
    }

    /**
     * One banner entry; bannerType both labels the banner and decides clickability through
     * isClickable.
     */
    public static class BannerVoListBean implements Serializable {
        private String bannerPic;
        private String bannerPosition;
        private String bannerTitle;
        private String bannerType;
        private String bannerTypeValue;
        private String id;
        /**
         * platformCode appears on banners, icons, other bar sorts and the nested specials, but not
         * on floors or top-level specials, so filtering by platform cannot use it for those two.
         */
        private String platformCode;

        public String getBannerPic() {
            return bannerPic;
        }

        public String getBannerPosition() {
            return bannerPosition;
        }

        public String getBannerTitle() {
            return bannerTitle;
        }

        public String getBannerType() {
            return bannerType;
        }

        public String getBannerTypeValue() {
            return bannerTypeValue;
        }

        public String getId() {
            return id;
        }

        public String getPlatformCode() {
            return platformCode;
        }

        /**
         * 是否可点击
         */
        public boolean isClickable() {
            // The constant comes first, so a null bannerType yields true instead of throwing. The
            // match is exact and case-sensitive: "without" gives false, while null, "" or
            // "Without" all give true.
            return !"without".equals(bannerType);
        }

        public void setBannerPic(String bannerPic) {
            this.bannerPic = bannerPic;
        }

        public void setBannerPosition(String bannerPosition) {
            this.bannerPosition = bannerPosition;
        }

        public void setBannerTitle(String bannerTitle) {
            this.bannerTitle = bannerTitle;
        }

        public void setBannerType(String bannerType) {
            this.bannerType = bannerType;
        }

        public void setBannerTypeValue(String bannerTypeValue) {
            this.bannerTypeValue = bannerTypeValue;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setPlatformCode(String platformCode) {
            this.platformCode = platformCode;
        }
    }

    /**
     * Floor entry whose sort is a boxed Integer. An unset sort is null, and unboxing it to int,
     * for instance in a comparator, throws NullPointerException.
     */
    public static class FloorVoListBean implements Serializable {
        private String floorPic;
        private String floorTitle;
        private String floorType;
        private String floorTypeValue;
        private String id;
        /**
         * Integer rather than int lets a missing value be told apart from 0.
         */
        private Integer sort;

        public String getFloorPic() {
            return floorPic;
        }

        public String getFloorTitle() {
            return floorTitle;
        }

        public String getFloorType() {
            return floorType;
        }

        public String getFloorTypeValue() {
            return floorTypeValue;
        }

        public String getId() {
            return id;
        }

        public Integer getSort() {
            return sort;
        }

        public void setFloorPic(String floorPic) {
            this.floorPic = floorPic;
        }

        public void setFloorTitle(String floorTitle) {
            this.floorTitle = floorTitle;
        }

        public void setFloorType(String floorType) {
            this.floorType = floorType;
        }

        public void setFloorTypeValue(String floorTypeValue) {
            this.floorTypeValue = floorTypeValue;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setSort(Integer sort) {
            this.sort = sort;
        }
    }

    /**
     * Icon entry laid out like a banner plus a nullable Integer sort; the same null-unboxing
     * caution as for FloorVoListBean applies.
     */
    public static class IconVoListBean implements Serializable {
        private String iconPic;
        private String iconTitle;
        private String iconType;
        private String iconTypeValue;
        private String id;
        private String platformCode;
        private Integer sort;

        public String getIconPic() {
            return iconPic;
        }

        public String getIconTitle() {
            return iconTitle;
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

        public String getPlatformCode() {
            return platformCode;
        }

        public Integer getSort() {
            return sort;
        }

        public void setIconPic(String iconPic) {
            this.iconPic = iconPic;
        }

        public void setIconTitle(String iconTitle) {
            this.iconTitle = iconTitle;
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

        public void setPlatformCode(String platformCode) {
            this.platformCode = platformCode;
        }

        public void setSort(Integer sort) {
            this.sort = sort;
        }
    }

    /**
     * Unlike the floor and icon entries, sort here is a String, so ordering by it compares text:
     * "10" sorts before "9" unless the caller parses it to a number first.
     */
    public static class OtherBarSortVoListBean implements Serializable {
        private String barSortLogo;
        private String barType;
        private String barTypeValue;
        private String cid;
        private String id;
        private String platformCode;
        private String sort;
        private String title;

        public String getBarSortLogo() {
            return barSortLogo;
        }

        public String getBarType() {
            return barType;
        }

        public String getBarTypeValue() {
            return barTypeValue;
        }

        public String getCid() {
            return cid;
        }

        public String getId() {
            return id;
        }

        public String getPlatformCode() {
            return platformCode;
        }

        public String getSort() {
            return sort;
        }

        public String getTitle() {
            return title;
        }

        public void setBarSortLogo(String barSortLogo) {
            this.barSortLogo = barSortLogo;
        }

        public void setBarType(String barType) {
            this.barType = barType;
        }

        public void setBarTypeValue(String barTypeValue) {
            this.barTypeValue = barTypeValue;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setPlatformCode(String platformCode) {
            this.platformCode = platformCode;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Groups a set of specials under demoId and formatId; its list uses the nested
     * SpecialVoListBean declared inside it.
     */
    public static class FormatDemoVoListBean implements Serializable {
        private String demoId;
        private String formatId;
        private List<SpecialVoListBean> specialVoList;
        /**
         * userLimit is a String, so any numeric comparison needs parsing, and null means the value
         * was never set.
         */
        private String userLimit;

        public String getDemoId() {
            return demoId;
        }

        public String getFormatId() {
            return formatId;
        }

        public List<SpecialVoListBean> getSpecialVoList() {
            return specialVoList;
        }

        public String getUserLimit() {
            return userLimit;
        }

        public void setDemoId(String demoId) {
            this.demoId = demoId;
        }

        public void setFormatId(String formatId) {
            this.formatId = formatId;
        }

        public void setSpecialVoList(List<SpecialVoListBean> specialVoList) {
            this.specialVoList = specialVoList;
        }

        public void setUserLimit(String userLimit) {
            this.userLimit = userLimit;
        }

        /**
         * Has the same fields as the top-level SpecialVoListBean plus platformCode. The two
         * classes are unrelated types, so an instance of one cannot be put in a list declared for
         * the other.
         */
        public static class SpecialVoListBean implements Serializable {
            private String color;
            private String headImg;
            private String id;
            private String platformCode;
            private String showImg;
            private Integer sort;
            private String specialType;
            private String specialTypeValue;
            private String title;

            public String getColor() {
                return color;
            }

            public String getHeadImg() {
                return headImg;
            }

            public String getId() {
                return id;
            }

            public String getPlatformCode() {
                return platformCode;
            }

            public String getShowImg() {
                return showImg;
            }

            public Integer getSort() {
                return sort;
            }

            public String getSpecialType() {
                return specialType;
            }

            public String getSpecialTypeValue() {
                return specialTypeValue;
            }

            public String getTitle() {
                return title;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public void setHeadImg(String headImg) {
                this.headImg = headImg;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setPlatformCode(String platformCode) {
                this.platformCode = platformCode;
            }

            public void setShowImg(String showImg) {
                this.showImg = showImg;
            }

            public void setSort(Integer sort) {
                this.sort = sort;
            }

            public void setSpecialType(String specialType) {
                this.specialType = specialType;
            }

            public void setSpecialTypeValue(String specialTypeValue) {
                this.specialTypeValue = specialTypeValue;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }

    /**
     * Special entry used by the root specialVoList. It lacks platformCode, the one field the
     * nested variant adds, and its sort is a nullable Integer like the floor and icon sorts.
     */
    public static class SpecialVoListBean implements Serializable {
        private String color;
        private String headImg;
        private String id;
        private String showImg;
        private Integer sort;
        private String specialType;
        private String specialTypeValue;
        private String title;

        public String getColor() {
            return color;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getId() {
            return id;
        }

        public String getShowImg() {
            return showImg;
        }

        public Integer getSort() {
            return sort;
        }

        public String getSpecialType() {
            return specialType;
        }

        public String getSpecialTypeValue() {
            return specialTypeValue;
        }

        public String getTitle() {
            return title;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setShowImg(String showImg) {
            this.showImg = showImg;
        }

        public void setSort(Integer sort) {
            this.sort = sort;
        }

        public void setSpecialType(String specialType) {
            this.specialType = specialType;
        }

        public void setSpecialTypeValue(String specialTypeValue) {
            this.specialTypeValue = specialTypeValue;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
