/*
 * The code and msg every reply carries, both kept as text; subclasses add their own data.
 */
package com.cs.csgamesdk.http.response;

/**
 * 接口返回的公共部分
 */
public class Response {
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
