package com.belraren.net.http;

/**
 * 接口统一返回结构：{"code": int, "msg": String, "data": T}
 * 主服务成功码为 1（DefaultObserver），渲染服务成功码为 200（TuObserver）。
 */
public class BaseResponse<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
