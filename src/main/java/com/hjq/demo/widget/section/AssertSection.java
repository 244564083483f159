package com.hjq.demo.widget.section;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.hjq.demo.entity.AssertAccountItem;

import java.util.List;

/**
 * A row of the asset account list: a group header holding its accounts, or one account.
 */
public class AssertSection extends SectionEntity<AssertAccountItem> {

    private List<AssertAccountItem> list;

    public AssertSection(boolean isHeader, String header, List<AssertAccountItem> list) {
        super(isHeader, header);
        this.list = list;
    }

    public AssertSection(AssertAccountItem item) {
        super(item);
    }

    /** The accounts under a header; null for an account row. */
    public List<AssertAccountItem> getList() {
        return list;
    }
}
