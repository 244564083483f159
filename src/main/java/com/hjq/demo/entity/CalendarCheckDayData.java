/*
 * Holds one day of the task-earnings calendar: a list of day strings plus that day's summary and
 * its task records. The summary and record beans implement MultiItemEntity from the
 * com.chad.library adapter library, so one list adapter can render both. It tells them apart by
 * item type, 0 for the summary row and 2 for a record row. All amounts are Strings. The only
 * setters are the two clear flags on a record, so a list can update a row in place.
 */
package com.hjq.demo.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

/**
 * 网赚日历的某一天：当天汇总及记录
 */
public class CalendarCheckDayData {
    /**
     * Day strings as delivered. Their format is set by the source, not by this class.
     */
    private List<String> days;
    private TaskRecordDaySummaryBean taskRecordDaySummary;

    public List<String> getDays() {
        return days;
    }

    public TaskRecordDaySummaryBean getTaskRecordDaySummary() {
        return taskRecordDaySummary;
    }

    /**
     * The day's header row: the date, principal and commission totals, and the records beneath it.
     */
    public static class TaskRecordDaySummaryBean implements MultiItemEntity {
        private String date;
        private String principal;
        private String commission;
        private List<TaskRecordListVosBean> taskRecordListVos;

        @Override
        public int getItemType() {
            // Item type 0 marks the summary row. It must differ from the records' type 2 so the
            // adapter picks a different layout.
            return 0;
        }

        public String getDate() {
            return date;
        }

        public String getPrincipal() {
            return principal;
        }

        public String getCommission() {
            return commission;
        }

        public List<TaskRecordListVosBean> getTaskRecordListVos() {
            return taskRecordListVos;
        }

        /**
         * One task record of the day. The subclass in CalendarCheckMonthData reuses it unchanged,
         * so both views share its fields and its item type.
         */
        public static class TaskRecordListVosBean implements MultiItemEntity {
            private String platformName;
            private String imgCode;
            private String taskShop;
            private String taskType;
            private String taskTypeName;
            private String taskAccountCode;
            private String principal;
            private String commission;
            private long eventDate;
            /**
             * Status flags kept as ints. Only the two clear flags have setters, so they are the
             * ones that can be changed locally after a status update, while isDoubt stays as
             * received.
             */
            private int isClearPrincipal;
            private int isClearCommission;
            private int isDoubt;
            // The rest of the record, kept for the MainNormalSectionItem copy that edit, delete and status
            // changes convert this bean into.
            private Long id;
            private Integer cashbookId;
            private String cashbookName;
            private String platformCode;
            private Long platformAccountId;
            private String platformAccountCode;
            private Long taskAccountId;
            private Integer taskClass;
            private String taskName;
            private String taskId;
            private String taskPlatformId;
            private String redPacket;
            private String rebate;
            private Integer paymentMethod;
            private Integer received;
            private Integer assetAccountId;
            private String assetAccountName;
            private Integer assetIncomeAccountId;
            private String assetIncomeAccountName;
            private String imgUrls;
            private String remark;

            @Override
            public int getItemType() {
                // Item type 2 marks a record row, distinct from the summary's 0 and the month
                // view's day row 1.
                return 2;
            }

            public String getPlatformName() {
                return platformName;
            }

            public String getImgCode() {
                return imgCode;
            }

            public String getTaskShop() {
                return taskShop;
            }

            public String getTaskType() {
                return taskType;
            }

            public String getTaskTypeName() {
                return taskTypeName;
            }

            public String getTaskAccountCode() {
                return taskAccountCode;
            }

            public String getPrincipal() {
                return principal;
            }

            public String getCommission() {
                return commission;
            }

            public long getEventDate() {
                return eventDate;
            }

            public int getIsClearPrincipal() {
                return isClearPrincipal;
            }

            /**
             * Lets the list reflect a changed principal-clear state without reloading the day.
             */
            public void setIsClearPrincipal(int isClearPrincipal) {
                this.isClearPrincipal = isClearPrincipal;
            }

            public int getIsClearCommission() {
                return isClearCommission;
            }

            /**
             * The commission counterpart of setIsClearPrincipal.
             */
            public void setIsClearCommission(int isClearCommission) {
                this.isClearCommission = isClearCommission;
            }

            public int getIsDoubt() {
                return isDoubt;
            }
        }
    }
}
