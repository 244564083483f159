/*
 * Bundles several data sets in one object: an AssertListItem, an AccountBookList, lists of
 * categories, members, task types and task accounts, and a nested RecordsBean holding three record
 * lists with end markers. Every field is a reference type, so each reads null until its setter
 * runs, and the accessors pass references through without copying.
 */
package com.hjq.demo.entity;

import java.util.List;

public class AllDataItem {
    private AssertListItem asset;
    /**
     * cashbook is an AccountBookList, which itself splits items into appersList and hideList.
     */
    private AccountBookList cashbook;

    private List<CategoryItem> categories;
    /**
     * members uses MemberEntity, the element type that MemberListConverter serializes as a JSON
     * array.
     */
    private List<MemberEntity> members;
    private RecordsBean records;
    private List<TaskTypeEntity> taskTypes;
    /**
     * The field is named taskAccountVos, while its accessors are getThirdAccounts and
     * setThirdAccounts; searching for one name finds only half the uses.
     */
    private List<TaskAccountEntity> taskAccountVos;

    public AssertListItem getAsset() {
        return asset;
    }

    public AccountBookList getCashbook() {
        return cashbook;
    }

    public List<CategoryItem> getCategories() {
        return categories;
    }

    public List<MemberEntity> getMembers() {
        return members;
    }

    public RecordsBean getRecords() {
        return records;
    }

    public List<TaskTypeEntity> getTaskTypes() {
        return taskTypes;
    }

    public List<TaskAccountEntity> getThirdAccounts() {
        return taskAccountVos;
    }

    public void setAsset(AssertListItem asset) {
        this.asset = asset;
    }

    public void setCashbook(AccountBookList cashbook) {
        this.cashbook = cashbook;
    }

    public void setCategories(List<CategoryItem> categories) {
        this.categories = categories;
    }

    public void setMembers(List<MemberEntity> members) {
        this.members = members;
    }

    public void setRecords(RecordsBean records) {
        this.records = records;
    }

    public void setTaskTypes(List<TaskTypeEntity> taskTypes) {
        this.taskTypes = taskTypes;
    }

    public void setThirdAccounts(List<TaskAccountEntity> taskAccountVos) {
        this.taskAccountVos = taskAccountVos;
    }

    /**
     * Holds three lists of MainNormalSectionItem plus four Integer fields. The class derives
     * nothing: isEnd is stored on its own and is not computed from isCashRecordEnd,
     * isTaskRecordEnd or isWithdrawEnd.
     */
    public static class RecordsBean {
        /**
         * cashRecordList, taskRecordList and withdrawRecordList share the element type
         * MainNormalSectionItem, the same type MainNormalSectionItemConverter turns into JSON for
         * storage.
         */
        private List<MainNormalSectionItem> cashRecordList;
        /**
         * The end fields are boxed Integers, so they can be null, and unboxing one without a check
         * throws a NullPointerException.
         */
        private Integer isCashRecordEnd;
        private Integer isEnd;
        private Integer isTaskRecordEnd;
        private Integer isWithdrawEnd;
        private List<MainNormalSectionItem> taskRecordList;
        private List<MainNormalSectionItem> withdrawRecordList;

        public List<MainNormalSectionItem> getCashRecordList() {
            return cashRecordList;
        }

        public Integer getIsCashRecordEnd() {
            return isCashRecordEnd;
        }

        public Integer getIsEnd() {
            return isEnd;
        }

        public Integer getIsTaskRecordEnd() {
            return isTaskRecordEnd;
        }

        public Integer getIsWithdrawEnd() {
            return isWithdrawEnd;
        }

        public List<MainNormalSectionItem> getTaskRecordList() {
            return taskRecordList;
        }

        public List<MainNormalSectionItem> getWithdrawRecordList() {
            return withdrawRecordList;
        }

        public void setCashRecordList(List<MainNormalSectionItem> cashRecordList) {
            this.cashRecordList = cashRecordList;
        }

        public void setIsCashRecordEnd(Integer isCashRecordEnd) {
            this.isCashRecordEnd = isCashRecordEnd;
        }

        public void setIsEnd(Integer isEnd) {
            this.isEnd = isEnd;
        }

        public void setIsTaskRecordEnd(Integer isTaskRecordEnd) {
            this.isTaskRecordEnd = isTaskRecordEnd;
        }

        public void setIsWithdrawEnd(Integer isWithdrawEnd) {
            this.isWithdrawEnd = isWithdrawEnd;
        }

        public void setTaskRecordList(List<MainNormalSectionItem> taskRecordList) {
            this.taskRecordList = taskRecordList;
        }

        public void setWithdrawRecordList(List<MainNormalSectionItem> withdrawRecordList) {
            this.withdrawRecordList = withdrawRecordList;
        }
    }
}
