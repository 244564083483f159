/*
 * Carries the text to fetch keyword suggestions for.
 */
package com.hjq.demo.model.params;

/**
 * 搜索联想词
 */
public class TaoBaoKeSuggestKeywordParams {
    private String content;

    public void setContent(String content) {
        this.content = content;
    }
}
