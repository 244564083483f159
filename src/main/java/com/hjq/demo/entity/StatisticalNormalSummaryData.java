/*
 * Groups a normal statistics summary into two halves, one for income and one for pay, each reached
 * through its own getter. Both halves have the same shape: a totalAmount string, a list of
 * per-category rows and a list of per-time-point rows. Though the shapes match, each half declares
 * its own nested row classes, so an income row and a pay row are different Java types. Code
 * written for one can't take the other without conversion. All leaf values are Strings and all
 * references start null.
 */
package com.hjq.demo.entity;

import java.util.List;

public class StatisticalNormalSummaryData {

    /**
     * Null until set; a reader that goes straight to getIncomeCashSummaryVo().getTotalAmount()
     * throws NullPointerException if this was never filled.
     */
    private IncomeCashSummaryVoBean incomeCashSummaryVo;
    /**
     * Same null rule as the income half; the two halves are set independently, so one may be
     * present while the other is still null.
     */
    private PayCashSummaryVoBean payCashSummaryVo;

    public IncomeCashSummaryVoBean getIncomeCashSummaryVo() {
        return incomeCashSummaryVo;
    }

    public PayCashSummaryVoBean getPayCashSummaryVo() {
        return payCashSummaryVo;
    }

    public void setIncomeCashSummaryVo(IncomeCashSummaryVoBean incomeCashSummaryVo) {
        this.incomeCashSummaryVo = incomeCashSummaryVo;
    }

    public void setPayCashSummaryVo(PayCashSummaryVoBean payCashSummaryVo) {
        this.payCashSummaryVo = payCashSummaryVo;
    }

    /**
     * Income half; its lists are returned and stored by reference with no copying, so callers
     * share them with this object.
     */
    public static class IncomeCashSummaryVoBean {

        private String totalAmount;
        /**
         * Category rows carry amount, imgCode, name and rate; rate is a String, so any arithmetic
         * on it needs parsing by the caller first.
         */
        private List<BigCategorySummaryVoListBean> bigCategorySummaryVoList;
        /**
         * Time-point rows hold only a name and an amount; their order is whatever order the list
         * was given in, as nothing here sorts them.
         */
        private List<TimePointSummaryVoListBean> timePointSummaryVoList;

        public List<BigCategorySummaryVoListBean> getBigCategorySummaryVoList() {
            return bigCategorySummaryVoList;
        }

        public List<TimePointSummaryVoListBean> getTimePointSummaryVoList() {
            return timePointSummaryVoList;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public void setBigCategorySummaryVoList(List<BigCategorySummaryVoListBean> bigCategorySummaryVoList) {
            this.bigCategorySummaryVoList = bigCategorySummaryVoList;
        }

        public void setTimePointSummaryVoList(List<TimePointSummaryVoListBean> timePointSummaryVoList) {
            this.timePointSummaryVoList = timePointSummaryVoList;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }

        public static class BigCategorySummaryVoListBean {

            private String amount;
            private String imgCode;
            private String name;
            private String rate;

            public String getAmount() {
                return amount;
            }

            public String getImgCode() {
                return imgCode;
            }

            public String getName() {
                return name;
            }

            public String getRate() {
                return rate;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public void setImgCode(String imgCode) {
                this.imgCode = imgCode;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setRate(String rate) {
                this.rate = rate;
            }
        }

        public static class TimePointSummaryVoListBean {

            private String amount;
            private String name;

            public String getAmount() {
                return amount;
            }

            public String getName() {
                return name;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }

    /**
     * Pay half, field for field the same as IncomeCashSummaryVoBean but with its own nested
     * BigCategorySummaryVoListBean and TimePointSummaryVoListBean types.
     */
    public static class PayCashSummaryVoBean {

        private String totalAmount;
        private List<BigCategorySummaryVoListBean> bigCategorySummaryVoList;
        private List<TimePointSummaryVoListBean> timePointSummaryVoList;

        public List<BigCategorySummaryVoListBean> getBigCategorySummaryVoList() {
            return bigCategorySummaryVoList;
        }

        public List<TimePointSummaryVoListBean> getTimePointSummaryVoList() {
            return timePointSummaryVoList;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public void setBigCategorySummaryVoList(List<BigCategorySummaryVoListBean> bigCategorySummaryVoList) {
            this.bigCategorySummaryVoList = bigCategorySummaryVoList;
        }

        public void setTimePointSummaryVoList(List<TimePointSummaryVoListBean> timePointSummaryVoList) {
            this.timePointSummaryVoList = timePointSummaryVoList;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }

        /**
         * Distinct from IncomeCashSummaryVoBean.BigCategorySummaryVoListBean despite having the
         * same four String fields, so a method taking one can't be passed the other.
         */
        public static class BigCategorySummaryVoListBean {

            private String amount;
            private String imgCode;
            private String name;
            private String rate;

            public String getAmount() {
                return amount;
            }

            public String getImgCode() {
                return imgCode;
            }

            public String getName() {
                return name;
            }

            public String getRate() {
                return rate;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public void setImgCode(String imgCode) {
                this.imgCode = imgCode;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setRate(String rate) {
                this.rate = rate;
            }
        }

        /**
         * Pay counterpart of the income time-point row, again a separate type holding name and
         * amount strings.
         */
        public static class TimePointSummaryVoListBean {

            private String amount;
            private String name;

            public String getAmount() {
                return amount;
            }

            public String getName() {
                return name;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
