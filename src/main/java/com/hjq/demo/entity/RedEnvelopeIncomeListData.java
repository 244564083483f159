/*
 * One page of red-envelope income entries. The total page count sits in the nested PageInfoBean
 * rather than on this class.
 */
package com.hjq.demo.entity;

import java.util.List;

/**
 * 红包收益分页
 */
public class RedEnvelopeIncomeListData {
    private List<RedEnvelopeIncomeDetailData> data;
    private PageInfoBean pageInfo;

    public List<RedEnvelopeIncomeDetailData> getData() {
        return data;
    }

    public PageInfoBean getPageInfo() {
        return pageInfo;
    }

    public static class PageInfoBean {
        private int totalPage;

        public int getTotalPage() {
            return totalPage;
        }
    }
}
