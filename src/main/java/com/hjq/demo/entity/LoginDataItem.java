/*
 * Groups two value holders, a DataBean and a TokenBean, behind plain getters and setters on an
 * Android Parcelable type. DataBean holds references to four nested holders declared inside it
 * (LastLoginInfo, UserCustom, UserRecordItem, WeChatCustom) and to four other entity types. None
 * of the nested classes does anything beyond storing values, and none of them declares a
 * constructor, so every field starts as null, 0 or false until a setter runs. Code that reads a
 * deep value, such as getData().getUserCustom().getMode(), must null-check each step, because any
 * missing link throws NullPointerException.
 */
package com.hjq.demo.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class LoginDataItem implements Parcelable {
    /**
     * Null until setData is called. Every getter that reaches through it depends on that call
     * having happened first.
     */
    private DataBean data;

    /**
     * Null until setToken is called, so getToken().getAccess_token() throws NullPointerException
     * on an instance whose token was never set.
     */
    private TokenBean token;

    protected LoginDataItem(Parcel in) {
    }

    /**
     * Returns the stored reference itself, not a copy, so a change made through the returned
     * DataBean is seen by every other holder of this LoginDataItem.
     */
    public DataBean getData() {
        return data;
    }

    public TokenBean getToken() {
        return token;
    }

    /**
     * Stores whatever reference is passed, including null, with no copy. A caller that keeps its
     * own reference to the DataBean can still change this object's contents afterwards.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public void setToken(TokenBean token) {
        this.token = token;
    }

    /**
     * Returns 0, meaning none of the contents is a file descriptor. The Parcelable contract only
     * asks for CONTENTS_FILE_DESCRIPTOR when one is written.
     */
    @Override
    public int describeContents() {
        return 0;
    }



    /**
     * Each of its eight references may be null independently, because the setters are the only way
     * values arrive. Four of them point to the nested static classes below, and four to other
     * entity classes: AdStrategy, AssertAccountItem, AccountBookItem and User.
     */
    public static class DataBean {
        /**
         * The accessor names follow the field name adVo, not the type name AdStrategy, as getAdVo
         * and setAdVo.
         */
        private AdStrategy adVo;
        private AssertAccountItem defaultAssetAccount;
        private AccountBookItem defaultCashbook;
        private LastLoginInfo lastLoginInfo;
        private UserCustom userCustom;
        private User userDetail;
        private UserRecordItem userRecordItem;
        private WeChatCustom weChatCustom;

        public AdStrategy getAdVo() {
            return adVo;
        }

        public AssertAccountItem getDefaultAssetAccount() {
            return defaultAssetAccount;
        }

        public AccountBookItem getDefaultCashbook() {
            return defaultCashbook;
        }

        public LastLoginInfo getLastLoginInfo() {
            return lastLoginInfo;
        }

        public UserCustom getUserCustom() {
            return userCustom;
        }

        public User getUserDetail() {
            return userDetail;
        }

        public UserRecordItem getUserRecordItem() {
            return userRecordItem;
        }

        public WeChatCustom getWeChatCustom() {
            return weChatCustom;
        }

        public void setAdVo(AdStrategy adVo) {
            this.adVo = adVo;
        }

        public void setDefaultAssetAccount(AssertAccountItem defaultAssetAccount) {
            this.defaultAssetAccount = defaultAssetAccount;
        }

        public void setDefaultCashbook(AccountBookItem defaultCashbook) {
            this.defaultCashbook = defaultCashbook;
        }

        public void setLastLoginInfo(LastLoginInfo lastLoginInfo) {
            this.lastLoginInfo = lastLoginInfo;
        }

        public void setUserCustom(UserCustom userCustom) {
            this.userCustom = userCustom;
        }

        public void setUserDetail(User userDetail) {
            this.userDetail = userDetail;
        }

        public void setUserRecordItem(UserRecordItem userRecordItem) {
            this.userRecordItem = userRecordItem;
        }

        public void setWeChatCustom(WeChatCustom weChatCustom) {
            this.weChatCustom = weChatCustom;
        }

        /**
         * Holds three values read together. isSameUser is an int rather than a boolean, so callers
         * compare it to a number, and it reads 0 when it was never set.
         */
        public static class LastLoginInfo {
            private int isSameUser;
            private String lastLoginAccount;
            private String lastLoginType;

            public int getIsSameUser() {
                return isSameUser;
            }

            public String getLastLoginAccount() {
                return lastLoginAccount;
            }

            public String getLastLoginType() {
                return lastLoginType;
            }

            public void setIsSameUser(int isSameUser) {
                this.isSameUser = isSameUser;
            }

            public void setLastLoginAccount(String lastLoginAccount) {
                this.lastLoginAccount = lastLoginAccount;
            }

            public void setLastLoginType(String lastLoginType) {
                this.lastLoginType = lastLoginType;
            }
        }

        /**
         * Most fields are ints whose names begin with "is", kept as numbers rather than booleans
         * and defaulting to 0. recorderId is a primitive long and sumDate is a String that nothing
         * here parses. remark is typed Object, so its value can be any reference type.
         */
        public static class UserCustom {

            private int id;
            private int isLastAccount;
            private int isShowNum;
            private int isShowPlatformImg;
            private int isShowStatus;
            private int isShowTarget;
            private int isSum;
            private int mode;
            /**
             * A primitive long, so an unset value reads as 0L and cannot be told apart from an
             * explicit 0.
             */
            private long recorderId;
            private Object remark;
            private int sortType;
            private String sumDate;
            private int sumItem;

            public int getId() {
                return id;
            }

            public int getIsLastAccount() {
                return isLastAccount;
            }

            public int getIsShowNum() {
                return isShowNum;
            }

            public int getIsShowPlatformImg() {
                return isShowPlatformImg;
            }

            public int getIsShowStatus() {
                return isShowStatus;
            }

            public int getIsShowTarget() {
                return isShowTarget;
            }

            public int getIsSum() {
                return isSum;
            }

            public int getMode() {
                return mode;
            }

            public long getRecorderId() {
                return recorderId;
            }

            /**
             * Returns Object, so a caller must check the runtime type with instanceof before
             * casting. A wrong cast fails with ClassCastException.
             */
            public Object getRemark() {
                return remark;
            }

            public int getSortType() {
                return sortType;
            }

            public String getSumDate() {
                return sumDate;
            }

            public int getSumItem() {
                return sumItem;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIsLastAccount(int isLastAccount) {
                this.isLastAccount = isLastAccount;
            }

            public void setIsShowNum(int isShowNum) {
                this.isShowNum = isShowNum;
            }

            public void setIsShowPlatformImg(int isShowPlatformImg) {
                this.isShowPlatformImg = isShowPlatformImg;
            }

            public void setIsShowStatus(int isShowStatus) {
                this.isShowStatus = isShowStatus;
            }

            public void setIsShowTarget(int isShowTarget) {
                this.isShowTarget = isShowTarget;
            }

            public void setIsSum(int isSum) {
                this.isSum = isSum;
            }

            public void setMode(int mode) {
                this.mode = mode;
            }

            public void setRecorderId(long recorderId) {
                this.recorderId = recorderId;
            }

            public void setRemark(Object remark) {
                this.remark = remark;
            }

            public void setSortType(int sortType) {
                this.sortType = sortType;
            }

            public void setSumDate(String sumDate) {
                this.sumDate = sumDate;
            }

            public void setSumItem(int sumItem) {
                this.sumItem = sumItem;
            }
        }

        /**
         * Has eighteen fields, seventeen of them int. Unlike UserCustom, recorderId here is Object
         * and remark is int, so values cannot be copied between the two classes field for field
         * without converting them.
         */
        public static class UserRecordItem {

            private int asset;
            private int commission;
            private int goodReturn;
            private int goods;
            private int id;
            private int isRebates;
            private int orderElectricity;
            private int orderTask;
            private int paymentMethod;
            private int platformAccount;
            private int principal;
            private int received;
            /**
             * Comparing this with UserCustom.getRecorderId(), which returns a primitive long,
             * needs a type check and a conversion first. For example, a Long 5L compared with
             * equals against an Integer 5 gives false.
             */
            private Object recorderId;
            /**
             * An int here, while UserCustom keeps remark as Object.
             */
            private int remark;
            private int shop;
            private int status;
            private int taskAccount;
            private int taskType;

            public int getAsset() {
                return asset;
            }

            public int getCommission() {
                return commission;
            }

            public int getGoodReturn() {
                return goodReturn;
            }

            public int getGoods() {
                return goods;
            }

            public int getId() {
                return id;
            }

            public int getIsRebates() {
                return isRebates;
            }

            public int getOrderElectricity() {
                return orderElectricity;
            }

            public int getOrderTask() {
                return orderTask;
            }

            public int getPaymentMethod() {
                return paymentMethod;
            }

            public int getPlatformAccount() {
                return platformAccount;
            }

            public int getPrincipal() {
                return principal;
            }

            public int getReceived() {
                return received;
            }

            public Object getRecorderId() {
                return recorderId;
            }

            public int getRemark() {
                return remark;
            }

            public int getShop() {
                return shop;
            }

            public int getStatus() {
                return status;
            }

            public int getTaskAccount() {
                return taskAccount;
            }

            public int getTaskType() {
                return taskType;
            }

            public void setAsset(int asset) {
                this.asset = asset;
            }

            public void setCommission(int commission) {
                this.commission = commission;
            }

            public void setGoodReturn(int goodReturn) {
                this.goodReturn = goodReturn;
            }

            public void setGoods(int goods) {
                this.goods = goods;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIsRebates(int isRebates) {
                this.isRebates = isRebates;
            }

            public void setOrderElectricity(int orderElectricity) {
                this.orderElectricity = orderElectricity;
            }

            public void setOrderTask(int orderTask) {
                this.orderTask = orderTask;
            }

            public void setPaymentMethod(int paymentMethod) {
                this.paymentMethod = paymentMethod;
            }

            public void setPlatformAccount(int platformAccount) {
                this.platformAccount = platformAccount;
            }

            public void setPrincipal(int principal) {
                this.principal = principal;
            }

            public void setReceived(int received) {
                this.received = received;
            }

            public void setRecorderId(Object recorderId) {
                this.recorderId = recorderId;
            }

            public void setRemark(int remark) {
                this.remark = remark;
            }

            public void setShop(int shop) {
                this.shop = shop;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setTaskAccount(int taskAccount) {
                this.taskAccount = taskAccount;
            }

            public void setTaskType(int taskType) {
                this.taskType = taskType;
            }
        }

        /**
         * Five int fields, each defaulting to 0. The setters store any integer as given, with no
         * range check.
         */
        public static class WeChatCustom {
            private int exceptionTaskPush;
            private int productTaskPush;
            private int reservationTaskPush;
            private int taskAuditPush;
            private int withdrawPush;

            public int getExceptionTaskPush() {
                return exceptionTaskPush;
            }

            public int getProductTaskPush() {
                return productTaskPush;
            }

            public int getReservationTaskPush() {
                return reservationTaskPush;
            }

            public int getTaskAuditPush() {
                return taskAuditPush;
            }

            public int getWithdrawPush() {
                return withdrawPush;
            }

            public void setExceptionTaskPush(int exceptionTaskPush) {
                this.exceptionTaskPush = exceptionTaskPush;
            }

            public void setProductTaskPush(int productTaskPush) {
                this.productTaskPush = productTaskPush;
            }

            public void setReservationTaskPush(int reservationTaskPush) {
                this.reservationTaskPush = reservationTaskPush;
            }

            public void setTaskAuditPush(int taskAuditPush) {
                this.taskAuditPush = taskAuditPush;
            }

            public void setWithdrawPush(int withdrawPush) {
                this.withdrawPush = withdrawPush;
            }
        }
    }

    /**
     * The field names use snake_case and match the member names of an OAuth 2.0 token response.
     * The accessors keep the underscores, as in getAccess_token and setExpires_in.
     */
    public static class TokenBean {

        private String access_token;
        /**
         * Stored as a primitive long that defaults to 0, so an unset value and an explicit 0 look
         * the same to getExpires_in.
         */
        private long expires_in;
        private String refresh_token;
        private String scope;
        /**
         * Kept as a plain String. Nothing here checks or normalises its content.
         */
        private String token_type;

        public String getAccess_token() {
            return access_token;
        }

        public long getExpires_in() {
            return expires_in;
        }

        public String getRefresh_token() {
            return refresh_token;
        }

        public String getScope() {
            return scope;
        }

        public String getToken_type() {
            return token_type;
        }

        public void setAccess_token(String access_token) {
            this.access_token = access_token;
        }

        public void setExpires_in(long expires_in) {
            this.expires_in = expires_in;
        }

        public void setRefresh_token(String refresh_token) {
            this.refresh_token = refresh_token;
        }

        public void setScope(String scope) {
            this.scope = scope;
        }

        public void setToken_type(String token_type) {
            this.token_type = token_type;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    /**
     * Android looks up this public static field by the name CREATOR when it rebuilds the object.
     * createFromParcel delegates to the protected Parcel constructor, and newArray returns an
     * array of the requested length with every slot null.
     */
    public static final Creator<LoginDataItem> CREATOR = new Creator<LoginDataItem>() {
        @Override
        public LoginDataItem createFromParcel(Parcel in) {
            return new LoginDataItem(in);
        }

        @Override
        public LoginDataItem[] newArray(int size) {
            return new LoginDataItem[size];
        }
    };
}
