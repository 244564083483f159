/*
 * Holds summary figures, a balance, task counts and a team member count, each as a String with
 * plain accessors.
 */
package com.hjq.demo.entity;

public class DqbhSummaryData {

    private String balance;
    /**
     * Stored independently of totalTask; nothing here keeps one within the other, and both need
     * parsing before arithmetic.
     */
    private String taskNum;
    private String teamMemberNum;
    private String totalTask;

    public String getBalance() {
        return balance;
    }

    public String getTaskNum() {
        return taskNum;
    }

    public String getTeamMemberNum() {
        return teamMemberNum;
    }

    public String getTotalTask() {
        return totalTask;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setTaskNum(String taskNum) {
        this.taskNum = taskNum;
    }

    public void setTeamMemberNum(String teamMemberNum) {
        this.teamMemberNum = teamMemberNum;
    }

    public void setTotalTask(String totalTask) {
        this.totalTask = totalTask;
    }
}
