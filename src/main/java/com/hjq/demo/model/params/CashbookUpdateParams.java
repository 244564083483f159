/*
 * Holds the fields of a request that adds or modifies a cash book: its id and type id, name,
 * budget, start date, revenue target, default member and asset account, page url and code, and
 * per-category entries. Setters fill every field; id, typeId and the category list have setters
 * but no getters.
 */
package com.hjq.demo.model.params;

import com.hjq.demo.entity.CashbookCategory;
import java.util.ArrayList;
import java.util.List;

/**
 * 新增或修改账本
 */
public class CashbookUpdateParams {
    /**
     * Boxed, so it stays null until an id is set; an int would read as 0 instead.
     */
    private Integer id;
    /**
     * Primitive, so a type id that is never set reads as 0, not null.
     */
    private int typeId;
    private String name;
    /**
     * Budget, start date and revenue target are kept as text, so no parsing or format check
     * happens when they are set.
     */
    private String budget;
    private String startDate;
    private String revenueTarget;
    private String defaultMember;
    /**
     * The account id and its display name in defaultAssetAccountName are set by separate calls,
     * and nothing here keeps the two in step.
     */
    private Integer defaultAssetAccount;
    private String defaultAssetAccountName;
    private String pageUrl;
    private String pageCode;
    private ArrayList<CashbookCategory> categoryBudgetDtoList;

    public void setId(Integer id) {
        this.id = id;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBudget() {
        return budget;
    }

    public void setBudget(String budget) {
        this.budget = budget;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getRevenueTarget() {
        return revenueTarget;
    }

    public void setRevenueTarget(String revenueTarget) {
        this.revenueTarget = revenueTarget;
    }

    public String getDefaultMember() {
        return defaultMember;
    }

    public void setDefaultMember(String defaultMember) {
        this.defaultMember = defaultMember;
    }

    public Integer getDefaultAssetAccount() {
        return defaultAssetAccount;
    }

    public void setDefaultAssetAccount(Integer defaultAssetAccount) {
        this.defaultAssetAccount = defaultAssetAccount;
    }

    public String getDefaultAssetAccountName() {
        return defaultAssetAccountName;
    }

    public void setDefaultAssetAccountName(String defaultAssetAccountName) {
        this.defaultAssetAccountName = defaultAssetAccountName;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public String getPageCode() {
        return pageCode;
    }

    public void setPageCode(String pageCode) {
        this.pageCode = pageCode;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list also change this
     * request.
     */
    public void setCategoryBudgetDtoList(ArrayList<CashbookCategory> categoryBudgetDtoList) {
        this.categoryBudgetDtoList = categoryBudgetDtoList;
    }
}
