package com.hjq.demo.entity;

/**
 * 帮助内容
 */
public class HelpInfo {
}
