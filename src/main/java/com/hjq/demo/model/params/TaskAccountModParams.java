/*
 * Carries a task-account edit: a boxed id and the new account text.
 */
package com.hjq.demo.model.params;

/**
 * 修改任务账号
 */
public class TaskAccountModParams {
    private Long id;
    private String account;

    public void setId(Long id) {
        this.id = id;
    }

    public void setAccount(String account) {
        this.account = account;
    }
}
