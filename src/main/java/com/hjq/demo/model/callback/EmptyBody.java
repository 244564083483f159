/*
 * Single shared instance that BodyTransformer emits for a success response whose body is null.
 */
package com.hjq.demo.model.callback;

/**
 * 请求成功但没有body时使用的占位对象
 * */
public class EmptyBody {
    private static final EmptyBody INSTANCE = new EmptyBody();

    private EmptyBody() {
    }

    public static EmptyBody getInstance() {
        return INSTANCE;
    }
}
