package com.hjq.demo.model.params;

/**
 * 上次登录校验
 */
public class CheckLastLoginParams {
}
