/*
 * Holds two separately set lists of DqbhTaskData, pendTaskInfoList and taskInfoList, and its
 * getters return the stored lists directly. Either list is null if never set, and unlike
 * DqbhTaskData this holder is not Serializable.
 */
package com.hjq.demo.entity;

import java.util.List;

public class DqbhTaskListData {
        private List<DqbhTaskData> pendTaskInfoList;
        private List<DqbhTaskData> taskInfoList;

        public List<DqbhTaskData> getPendTaskInfoList() {
            return pendTaskInfoList;
        }

        public List<DqbhTaskData> getTaskInfoList() {
            return taskInfoList;
        }

        public void setPendTaskInfoList(List<DqbhTaskData> pendTaskInfoList) {
            this.pendTaskInfoList = pendTaskInfoList;
        }

        public void setTaskInfoList(List<DqbhTaskData> taskInfoList) {
            this.taskInfoList = taskInfoList;
        }
}
