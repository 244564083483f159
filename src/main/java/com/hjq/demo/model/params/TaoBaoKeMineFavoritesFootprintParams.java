/*
 * Holds a member type and a list of string ids for a request that acts on several items at once.
 */
package com.hjq.demo.model.params;

import java.util.List;

public class TaoBaoKeMineFavoritesFootprintParams {
    private String memberType;
    /**
     * The setter keeps the given list reference, so later changes to that list show through
     * getIds; this stays null until set.
     */
    private List<String> ids;

    public List<String> getIds() {
        return ids;
    }

    public String getMemberType() {
        return memberType;
    }

    public void setIds(List<String> ids) {
        this.ids = ids;
    }

    public void setMemberType(String memberType) {
        this.memberType = memberType;
    }
}
