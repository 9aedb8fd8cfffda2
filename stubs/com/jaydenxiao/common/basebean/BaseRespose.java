package com.jaydenxiao.common.basebean;

import com.sylemex.gmail.phtill.api.ResultCode;

/**
 * Stand-in for com.jaydenxiao.common.basebean.BaseRespose (jaydenxiao's common library, not
 * served): the server's answer {"ret":..,"msg":..,"data":..}.
 */
public class BaseRespose<T> {
    public int ret;
    public String msg;
    public T data;

    public int getRet() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }

    public boolean success() {
        return ret == ResultCode.SUCCESS;
    }
}
