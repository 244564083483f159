/*
 * Holds withdraw statistics as a summary plus a list of nested DetailsVoListBean rows. The summary
 * splits amounts into already-succeeded and still-waiting groups, each with an income, an order
 * count and a withdraw amount, next to a totalWithdraw and a name. Rows repeat most of these
 * fields but carry only the waiting group in full. From the succeeded group they keep just
 * alreadySuccessWithdraw. All scalars are Strings that start null.
 */
package com.hjq.demo.entity;

import java.util.List;

public class StatisticalWithdrawListData {


    /**
     * Summary-only field; rows have no alreadySuccessIncome, so no per-row value for it can be
     * read from detailsVoList.
     */
    private String alreadySuccessIncome;
    /**
     * Also summary-only. It is an order count kept as a String, so Integer.parseInt or similar is
     * needed before counting, and that throws NumberFormatException on non-numeric text.
     */
    private String alreadySuccessOrderCount;
    private String alreadySuccessWithdraw;
    /**
     * Returned and stored by reference, not copied; null until setDetailsVoList runs, so iterate
     * only after a null check.
     */
    private List<DetailsVoListBean> detailsVoList;
    private String name;
    private String totalWithdraw;
    private String waitSuccessIncome;
    private String waitSuccessOrderCount;
    private String waitSuccessWithdraw;

    public String getAlreadySuccessIncome() {
        return alreadySuccessIncome;
    }

    public String getAlreadySuccessOrderCount() {
        return alreadySuccessOrderCount;
    }

    public String getAlreadySuccessWithdraw() {
        return alreadySuccessWithdraw;
    }

    public List<DetailsVoListBean> getDetailsVoList() {
        return detailsVoList;
    }

    public String getName() {
        return name;
    }

    public String getTotalWithdraw() {
        return totalWithdraw;
    }

    public String getWaitSuccessIncome() {
        return waitSuccessIncome;
    }

    public String getWaitSuccessOrderCount() {
        return waitSuccessOrderCount;
    }

    public String getWaitSuccessWithdraw() {
        return waitSuccessWithdraw;
    }

    public void setAlreadySuccessIncome(String alreadySuccessIncome) {
        this.alreadySuccessIncome = alreadySuccessIncome;
    }

    public void setAlreadySuccessOrderCount(String alreadySuccessOrderCount) {
        this.alreadySuccessOrderCount = alreadySuccessOrderCount;
    }

    public void setAlreadySuccessWithdraw(String alreadySuccessWithdraw) {
        this.alreadySuccessWithdraw = alreadySuccessWithdraw;
    }

    public void setDetailsVoList(List<DetailsVoListBean> detailsVoList) {
        this.detailsVoList = detailsVoList;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTotalWithdraw(String totalWithdraw) {
        this.totalWithdraw = totalWithdraw;
    }

    public void setWaitSuccessIncome(String waitSuccessIncome) {
        this.waitSuccessIncome = waitSuccessIncome;
    }

    public void setWaitSuccessOrderCount(String waitSuccessOrderCount) {
        this.waitSuccessOrderCount = waitSuccessOrderCount;
    }

    public void setWaitSuccessWithdraw(String waitSuccessWithdraw) {
        this.waitSuccessWithdraw = waitSuccessWithdraw;
    }

    /**
     * Row type with name, totalWithdraw, alreadySuccessWithdraw and the three waiting-group
     * fields; it is a separate type from the other statistics classes' DetailsVoListBean.
     */
    public static class DetailsVoListBean {

        private String alreadySuccessWithdraw;
        private String name;
        private String totalWithdraw;
        private String waitSuccessIncome;
        /**
         * Same String form as the summary's waitSuccessOrderCount, so summing row counts to check
         * the total means parsing each one.
         */
        private String waitSuccessOrderCount;
        private String waitSuccessWithdraw;

        public String getAlreadySuccessWithdraw() {
            return alreadySuccessWithdraw;
        }

        public String getName() {
            return name;
        }

        public String getTotalWithdraw() {
            return totalWithdraw;
        }

        public String getWaitSuccessIncome() {
            return waitSuccessIncome;
        }

        public String getWaitSuccessOrderCount() {
            return waitSuccessOrderCount;
        }

        public String getWaitSuccessWithdraw() {
            return waitSuccessWithdraw;
        }

        public void setAlreadySuccessWithdraw(String alreadySuccessWithdraw) {
            this.alreadySuccessWithdraw = alreadySuccessWithdraw;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTotalWithdraw(String totalWithdraw) {
            this.totalWithdraw = totalWithdraw;
        }

        public void setWaitSuccessIncome(String waitSuccessIncome) {
            this.waitSuccessIncome = waitSuccessIncome;
        }

        public void setWaitSuccessOrderCount(String waitSuccessOrderCount) {
            this.waitSuccessOrderCount = waitSuccessOrderCount;
        }

        public void setWaitSuccessWithdraw(String waitSuccessWithdraw) {
            this.waitSuccessWithdraw = waitSuccessWithdraw;
        }
    }
}
