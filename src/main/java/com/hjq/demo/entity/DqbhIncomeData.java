/*
 * Wraps the list of income entries, exposed read-only.
 */
package com.hjq.demo.entity;

import java.util.List;

/**
 * 收益明细
 */
public class DqbhIncomeData {
    private List<DqbhIncomeDetailData> data;

    public List<DqbhIncomeDetailData> getData() {
        return data;
    }
}
