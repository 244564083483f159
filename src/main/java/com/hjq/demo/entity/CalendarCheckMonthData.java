/*
 * Holds one month of the task-earnings calendar as a three-level tree: per-platform summaries,
 * each containing per-day summaries, each containing task records. Each level implements
 * MultiItemEntity with its own item type, 0 for platform, 1 for day and 2 for record (the record
 * type is inherited from the day view's record bean). This lets one adapter show the flattened
 * tree with a layout per level. Amounts are Strings, and all fields are read-only here.
 */
package com.hjq.demo.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

/**
 * 网赚日历的某月：按平台、按天汇总的记录
 */
public class CalendarCheckMonthData {
    private TaskRecordPlatformSummaryBean taskRecordPlatformSummary;

    public TaskRecordPlatformSummaryBean getTaskRecordPlatformSummary() {
        return taskRecordPlatformSummary;
    }

    public static class TaskRecordPlatformSummaryBean {
        /**
         * An int flag returned with the month's summaries. Its values are not interpreted in this
         * class.
         */
        private int isEnd;
        private List<TaskRecordPlatformDetailSummariesBean> taskRecordPlatformDetailSummaries;

        public int getIsEnd() {
            return isEnd;
        }

        public List<TaskRecordPlatformDetailSummariesBean> getTaskRecordPlatformDetailSummaries() {
            return taskRecordPlatformDetailSummaries;
        }

        /**
         * Top level of the month tree, with item type 0, carrying a platform's principal and
         * commission totals.
         */
        public static class TaskRecordPlatformDetailSummariesBean implements MultiItemEntity {
            private String platformCode;
            private String platformName;
            private String imgCode;
            private String principal;
            private String commission;
            private List<TaskRecordDaySummariesBean> taskRecordDaySummaries;

            @Override
            public int getItemType() {
                return 0;
            }

            public String getPlatformCode() {
                return platformCode;
            }

            public String getPlatformName() {
                return platformName;
            }

            public String getImgCode() {
                return imgCode;
            }

            public String getPrincipal() {
                return principal;
            }

            public String getCommission() {
                return commission;
            }

            public List<TaskRecordDaySummariesBean> getTaskRecordDaySummaries() {
                return taskRecordDaySummaries;
            }

            /**
             * Middle level, with item type 1: one day under a platform, with its totals and
             * records.
             */
            public static class TaskRecordDaySummariesBean implements MultiItemEntity {
                private String date;
                private String principal;
                private String commission;
                private List<TaskRecordListVosBean> taskRecordListVos;

                @Override
                public int getItemType() {
                    return 1;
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

                /** A record of the day: the same record as the day view's. */
                public static class TaskRecordListVosBean extends CalendarCheckDayData.TaskRecordDaySummaryBean.TaskRecordListVosBean {
                }
            }
        }
    }
}
