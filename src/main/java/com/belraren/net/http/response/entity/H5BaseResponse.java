package com.belraren.net.http.response.entity;

/**
 * 回传给 H5 的结果基类：code "1" 成功，"4" 失败，msg 为说明；由 Gson 序列化后交给页面回调
 */
public class H5BaseResponse {

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
