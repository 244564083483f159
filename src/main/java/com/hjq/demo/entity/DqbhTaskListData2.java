/*
 * Shares taskInfoList with DqbhTaskListData but pairs it with beeTaskInfoList instead. Its getters
 * return the stored lists directly, either list is null until set, and the holder is not
 * Serializable.
 */
package com.hjq.demo.entity;

import java.util.List;

public class DqbhTaskListData2{
        private List<DqbhTaskData> beeTaskInfoList;
        private List<DqbhTaskData> taskInfoList;

        public List<DqbhTaskData> getBeeTaskInfoList() {
            return beeTaskInfoList;
        }

        public List<DqbhTaskData> getTaskInfoList() {
            return taskInfoList;
        }

        public void setBeeTaskInfoList(List<DqbhTaskData> beeTaskInfoList) {
            this.beeTaskInfoList = beeTaskInfoList;
        }

        public void setTaskInfoList(List<DqbhTaskData> taskInfoList) {
            this.taskInfoList = taskInfoList;
        }

}
