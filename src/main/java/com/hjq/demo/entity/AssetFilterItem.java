package com.hjq.demo.entity;

/**
 * 资产筛选项
 */
public class AssetFilterItem {
}
