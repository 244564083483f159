/*
 * Holds a month of withdrawal records as a three-level tree: one summary holds a list of
 * per-account entries, each account entry holds a list of per-day entries, and each day entry
 * holds a list of individual records. The three nested levels implement MultiItemEntity from
 * BaseRecyclerViewAdapterHelper and return fixed item types 0, 1 and 2, so a multi-type adapter
 * that receives them can tell an account row, a day row and a record row apart. The classes only
 * store values. No getter computes, validates or copies anything, unset object fields stay null,
 * and unset numeric fields stay 0.
 */
package com.hjq.demo.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Top-level holder whose only content is the summary below, so a missing summary leaves the whole
 * month empty and callers must null-check getWithdrawRecordAssetsSummary before walking the tree.
 */
public class CalendarCheckTxMonthData{
    private WithdrawRecordAssetsSummaryBean withdrawRecordAssetsSummary;

    public WithdrawRecordAssetsSummaryBean getWithdrawRecordAssetsSummary() {
        return withdrawRecordAssetsSummary;
    }

    public void setWithdrawRecordAssetsSummary(WithdrawRecordAssetsSummaryBean withdrawRecordAssetsSummary) {
        this.withdrawRecordAssetsSummary = withdrawRecordAssetsSummary;
    }

    /**
     * Month-level summary: the per-account list plus an isEnd flag stored as an int, not a
     * boolean.
     */
    public static class WithdrawRecordAssetsSummaryBean {

        /**
         * Kept as an int, so any value passes through unchanged; the class gives it no meaning and
         * it reads 0 until set.
         */
        private int isEnd;
        /**
         * Account entries in the order supplied. The setter keeps the very list it is given, so
         * later changes to that list show through here; the field is null until set, which is
         * distinct from an empty list.
         */
        private List<WithdrawRecordAssetsDetailSummaryListBean> withdrawRecordAssetsDetailSummaryList;

        public int getIsEnd() {
            return isEnd;
        }

        public List<WithdrawRecordAssetsDetailSummaryListBean> getWithdrawRecordAssetsDetailSummaryList() {
            return withdrawRecordAssetsDetailSummaryList;
        }

        public void setIsEnd(int isEnd) {
            this.isEnd = isEnd;
        }

        public void setWithdrawRecordAssetsDetailSummaryList(List<WithdrawRecordAssetsDetailSummaryListBean> withdrawRecordAssetsDetailSummaryList) {
            this.withdrawRecordAssetsDetailSummaryList = withdrawRecordAssetsDetailSummaryList;
        }

        /**
         * Account level of the tree, item type 0. Its received and unreceived totals are stored as
         * given and nothing here sums them from the day entries beneath, so the two can disagree
         * if the source sends different figures.
         */
        public static class WithdrawRecordAssetsDetailSummaryListBean implements MultiItemEntity {


            /**
             * Constant 0 for every account entry regardless of its fields; the day and record
             * levels return 1 and 2, and changing any of these numbers changes how a multi-type
             * adapter maps rows to layouts.
             */
            @Override
            public int getItemType() {
                return 0;
            }

            /**
             * Named assetsAccountId here but assetAccountId on the record level; under name-based
             * mapping such as Gson's default, each level binds to its own spelling.
             */
            private int assetsAccountId;
            private String assetsAccountName;
            /**
             * Amounts are Strings, so their text is kept exactly as received; any arithmetic needs
             * parsing first, and a null or non-numeric value fails at that parse, not here.
             */
            private String received;
            private String unreceived;
            /**
             * Day entries for this account; null until set.
             */
            private List<WithdrawRecordDaySummariesBean> withdrawRecordDaySummaries;

            public int getAssetsAccountId() {
                return assetsAccountId;
            }

            public String getAssetsAccountName() {
                return assetsAccountName;
            }

            public String getReceived() {
                return received;
            }

            public String getUnreceived() {
                return unreceived;
            }

            public List<WithdrawRecordDaySummariesBean> getWithdrawRecordDaySummaries() {
                return withdrawRecordDaySummaries;
            }

            public void setAssetsAccountId(int assetsAccountId) {
                this.assetsAccountId = assetsAccountId;
            }

            public void setAssetsAccountName(String assetsAccountName) {
                this.assetsAccountName = assetsAccountName;
            }

            public void setReceived(String received) {
                this.received = received;
            }

            public void setUnreceived(String unreceived) {
                this.unreceived = unreceived;
            }

            public void setWithdrawRecordDaySummaries(List<WithdrawRecordDaySummariesBean> withdrawRecordDaySummaries) {
                this.withdrawRecordDaySummaries = withdrawRecordDaySummaries;
            }

            /**
             * Day level, item type 1: a date, that day's received and unreceived totals, and the
             * records for the day.
             */
            public static class WithdrawRecordDaySummariesBean implements MultiItemEntity {
                /**
                 * A String with no format check; comparisons on it are text comparisons, not date
                 * comparisons.
                 */
                private String date;

                /**
                 * Constant 1 for every day entry, between the account level's 0 and the record
                 * level's 2.
                 */
                @Override
                public int getItemType() {
                    return 1;
                }

                private String received;
                private String unreceived;
                /**
                 * Records for the day; the getter returns the stored list itself, so callers that
                 * modify it modify this entry.
                 */
                private List<WithdrawRecordListVosBean> withdrawRecordVos;

                public String getDate() {
                    return date;
                }

                public String getReceived() {
                    return received;
                }

                public String getUnreceived() {
                    return unreceived;
                }

                public List<WithdrawRecordListVosBean> getWithdrawRecordVos() {
                    return withdrawRecordVos;
                }

                public void setDate(String date) {
                    this.date = date;
                }

                public void setReceived(String received) {
                    this.received = received;
                }

                public void setUnreceived(String unreceived) {
                    this.unreceived = unreceived;
                }

                public void setWithdrawRecordVos(List<WithdrawRecordListVosBean> withdrawRecordVos) {
                    this.withdrawRecordVos = withdrawRecordVos;
                }

                /**
                 * Record level, item type 2: one withdrawal record with amount, account, cashbook,
                 * platform, recorder and status fields. It repeats the account id and name of its
                 * parent level without any link back to it.
                 */
                public static class WithdrawRecordListVosBean implements MultiItemEntity {

                    /**
                     * Constant 2 for every record; the type does not vary with status, state or
                     * withdrawType.
                     */
                    @Override
                    public int getItemType() {
                        return 2;
                    }

                    /**
                     * Text, not a number, so the amount keeps the formatting it arrived with.
                     */
                    private String amount;

                    /**
                     * Singular assetAccountId, unlike assetsAccountId on the account level;
                     * nothing checks that a record's id matches the account it is listed under.
                     */
                    private int assetAccountId;
                    private String assetAccountName;

                    /**
                     * cashbookId is an int while id and recorderId are longs, so a cashbook id
                     * beyond the int range cannot be held here.
                     */
                    private int cashbookId;
                    private String cashbookName;
                    private String cashbookTypeCode;
                    /**
                     * createTime and updateTime are Strings, whereas eventDate and expectedTime
                     * below are longs; the two groups are not converted into each other here.
                     */
                    private String createTime;
                    private long eventDate;
                    /**
                     * Stored separately from eventDate. Setting one leaves the other unchanged, so
                     * a caller that changes the date must update both to keep them consistent.
                     */
                    private String eventDateStr;
                    private long expectedTime;
                    private long id;
                    private String imgCode;
                    /**
                     * A single String despite the plural name; any splitting happens outside this
                     * class.
                     */
                    private String imgUrls;
                    private String keyword;
                    /**
                     * Declared as Object, so it accepts whatever value is set, including null;
                     * callers must check its runtime type before casting.
                     */
                    private Object oldId;
                    private String platformAccountCode;
                    /**
                     * Boxed Integer, unlike the int ids around it, so it can be null when no value
                     * was set; unboxing it into an int while null throws NullPointerException.
                     */
                    private Integer platformAccountId;
                    private String platformCode;
                    private String platformName;
                    private long recorderId;
                    private String recorderName;
                    private String remark;
                    /**
                     * state and status are two separate ints with no relation enforced between
                     * them; both read 0 until set.
                     */
                    private int state;
                    private int status;
                    private String updateTime;
                    /**
                     * An int with no range check; 0 until set.
                     */
                    private int withdrawType;

                    public String getAmount() {
                        return amount;
                    }

                    public int getAssetAccountId() {
                        return assetAccountId;
                    }

                    public String getAssetAccountName() {
                        return assetAccountName;
                    }

                    public int getCashbookId() {
                        return cashbookId;
                    }

                    public String getCashbookName() {
                        return cashbookName;
                    }

                    public String getCashbookTypeCode() {
                        return cashbookTypeCode;
                    }

                    public String getCreateTime() {
                        return createTime;
                    }

                    public long getEventDate() {
                        return eventDate;
                    }

                    public String getEventDateStr() {
                        return eventDateStr;
                    }

                    public long getExpectedTime() {
                        return expectedTime;
                    }

                    public long getId() {
                        return id;
                    }

                    public String getImgCode() {
                        return imgCode;
                    }

                    public String getImgUrls() {
                        return imgUrls;
                    }

                    public String getKeyword() {
                        return keyword;
                    }

                    public Object getOldId() {
                        return oldId;
                    }

                    public String getPlatformAccountCode() {
                        return platformAccountCode;
                    }

                    public Integer getPlatformAccountId() {
                        return platformAccountId;
                    }

                    public String getPlatformCode() {
                        return platformCode;
                    }

                    public String getPlatformName() {
                        return platformName;
                    }

                    public long getRecorderId() {
                        return recorderId;
                    }

                    public String getRecorderName() {
                        return recorderName;
                    }

                    public String getRemark() {
                        return remark;
                    }

                    public int getState() {
                        return state;
                    }

                    public int getStatus() {
                        return status;
                    }

                    public String getUpdateTime() {
                        return updateTime;
                    }

                    public int getWithdrawType() {
                        return withdrawType;
                    }

                    public void setAmount(String amount) {
                        this.amount = amount;
                    }

                    public void setAssetAccountId(int assetAccountId) {
                        this.assetAccountId = assetAccountId;
                    }

                    public void setAssetAccountName(String assetAccountName) {
                        this.assetAccountName = assetAccountName;
                    }

                    public void setCashbookId(int cashbookId) {
                        this.cashbookId = cashbookId;
                    }

                    public void setCashbookName(String cashbookName) {
                        this.cashbookName = cashbookName;
                    }

                    public void setCashbookTypeCode(String cashbookTypeCode) {
                        this.cashbookTypeCode = cashbookTypeCode;
                    }

                    public void setCreateTime(String createTime) {
                        this.createTime = createTime;
                    }

                    public void setEventDate(long eventDate) {
                        this.eventDate = eventDate;
                    }

                    public void setEventDateStr(String eventDateStr) {
                        this.eventDateStr = eventDateStr;
                    }

                    public void setExpectedTime(long expectedTime) {
                        this.expectedTime = expectedTime;
                    }

                    public void setId(long id) {
                        this.id = id;
                    }

                    public void setImgCode(String imgCode) {
                        this.imgCode = imgCode;
                    }

                    public void setImgUrls(String imgUrls) {
                        this.imgUrls = imgUrls;
                    }

                    public void setKeyword(String keyword) {
                        this.keyword = keyword;
                    }

                    public void setOldId(Object oldId) {
                        this.oldId = oldId;
                    }

                    public void setPlatformAccountCode(String platformAccountCode) {
                        this.platformAccountCode = platformAccountCode;
                    }

                    /**
                     * Accepts null, matching the boxed field.
                     */
                    public void setPlatformAccountId(Integer platformAccountId) {
                        this.platformAccountId = platformAccountId;
                    }

                    public void setPlatformCode(String platformCode) {
                        this.platformCode = platformCode;
                    }

                    public void setPlatformName(String platformName) {
                        this.platformName = platformName;
                    }

                    public void setRecorderId(long recorderId) {
                        this.recorderId = recorderId;
                    }

                    public void setRecorderName(String recorderName) {
                        this.recorderName = recorderName;
                    }

                    public void setRemark(String remark) {
                        this.remark = remark;
                    }

                    public void setState(int state) {
                        this.state = state;
                    }

                    public void setStatus(int status) {
                        this.status = status;
                    }

                    public void setUpdateTime(String updateTime) {
                        this.updateTime = updateTime;
                    }

                    public void setWithdrawType(int withdrawType) {
                        this.withdrawType = withdrawType;
                    }
                }
            }
        }
    }

}
