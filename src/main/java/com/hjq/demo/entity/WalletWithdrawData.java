/*
 * Read-only wrapper around a list of withdrawal records. Each DataBean carries a title, an account
 * type, the cash amount as text, a creation time, a remark, and a processing status given both as
 * an int code and as its display name.
 */
package com.hjq.demo.entity;

import java.util.List;

/**
 * 提现记录
 */
public class WalletWithdrawData {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Static nested, so a DataBean can exist without an enclosing WalletWithdrawData instance.
     */
    public static class DataBean {
        private String title;
        private int accountType;
        private String cash;
        private String createTime;
        private String remark;
        private int processingStatus;
        private String processingStatusName;

        public String getTitle() {
            return title;
        }

        public int getAccountType() {
            return accountType;
        }

        public String getCash() {
            return cash;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getRemark() {
            return remark;
        }

        public int getProcessingStatus() {
            return processingStatus;
        }

        public String getProcessingStatusName() {
            return processingStatusName;
        }
    }
}
