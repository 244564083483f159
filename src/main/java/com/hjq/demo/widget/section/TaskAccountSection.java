package com.hjq.demo.widget.section;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.hjq.demo.entity.TaskAccountEntity;

import java.util.List;

/**
 * A row of the task account list: a task-type header holding its accounts, or one account.
 */
public class TaskAccountSection extends SectionEntity<TaskAccountEntity> {

    private List<TaskAccountEntity> list;

    public TaskAccountSection(boolean isHeader, String header, List<TaskAccountEntity> list) {
        super(isHeader, header);
        this.list = list;
    }

    public TaskAccountSection(TaskAccountEntity item) {
        super(item);
    }

    /** The accounts under a header; null for an account row. */
    public List<TaskAccountEntity> getList() {
        return list;
    }
}
