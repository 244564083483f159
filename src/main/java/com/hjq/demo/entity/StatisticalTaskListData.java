/*
 * Holds task statistics as total, primary and secondary income strings for the whole result, with
 * one nested DetailsVoListBean per named row carrying the same three totals. Values are Strings
 * and start null, so parsing and null checks fall to the reader.
 */
package com.hjq.demo.entity;

import java.util.List;

public class StatisticalTaskListData {


    /**
     * Returned and stored by reference with no copy, so changes made through getDetailsVoList()
     * show up in this object; null until set.
     */
    private List<DetailsVoListBean> detailsVoList;
    private String totalIncome;
    private String totalPrimaryIncome;
    private String totalSecondaryIncome;

    public List<DetailsVoListBean> getDetailsVoList() {
        return detailsVoList;
    }

    public String getTotalIncome() {
        return totalIncome;
    }

    public String getTotalPrimaryIncome() {
        return totalPrimaryIncome;
    }

    public String getTotalSecondaryIncome() {
        return totalSecondaryIncome;
    }

    public void setDetailsVoList(List<DetailsVoListBean> detailsVoList) {
        this.detailsVoList = detailsVoList;
    }

    public void setTotalIncome(String totalIncome) {
        this.totalIncome = totalIncome;
    }

    public void setTotalPrimaryIncome(String totalPrimaryIncome) {
        this.totalPrimaryIncome = totalPrimaryIncome;
    }

    public void setTotalSecondaryIncome(String totalSecondaryIncome) {
        this.totalSecondaryIncome = totalSecondaryIncome;
    }

    /**
     * Named row, distinct from the DetailsVoListBean types of the other statistics classes. Rows
     * from different results can't be mixed, because each detailsVoList is typed by its own nested
     * class.
     */
    public static class DetailsVoListBean {

        private String name;
        private String totalIncome;
        private String totalPrimaryIncome;
        private String totalSecondaryIncome;

        public String getName() {
            return name;
        }

        public String getTotalIncome() {
            return totalIncome;
        }

        public String getTotalPrimaryIncome() {
            return totalPrimaryIncome;
        }

        public String getTotalSecondaryIncome() {
            return totalSecondaryIncome;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTotalIncome(String totalIncome) {
            this.totalIncome = totalIncome;
        }

        public void setTotalPrimaryIncome(String totalPrimaryIncome) {
            this.totalPrimaryIncome = totalPrimaryIncome;
        }

        public void setTotalSecondaryIncome(String totalSecondaryIncome) {
            this.totalSecondaryIncome = totalSecondaryIncome;
        }
    }
}
