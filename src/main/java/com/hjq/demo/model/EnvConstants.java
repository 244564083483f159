/*
 * Environment type numbers and base URLs: EnvironmentConfig picks among the four base URLs by
 * type, and HeaderInterceptor takes only the scheme and host of jbhUrl or zmtUrl.
 */
package com.hjq.demo.model;

/**
 * 基础URL
 */
public class EnvConstants {
    public static final int ENV_TYPE_1 = 1;
    public static final int ENV_TYPE_2 = 2;
    public static final int ENV_TYPE_3 = 3;
    public static final int ENV_TYPE_4 = 4;

    public static String baseUrlDev;
    public static String baseUrlTest;
    public static String baseUrlRelease = "https://api.example/";
    public static String baseUrlBeta = "https://api.example/";

    public static String jbhUrl = "https://api.example/jbh";
    public static String zmtUrl = "https://api.example/";
}
