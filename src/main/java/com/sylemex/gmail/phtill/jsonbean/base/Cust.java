/*
 * Holds a customer's name, phone and SMS code; UploadFqCustActivity fills it and passes it to the
 * presenter's uploadCust.
 */
package com.sylemex.gmail.phtill.jsonbean.base;

/**
 * 分期客户：姓名、手机号和短信验证码
 */
public class Cust {
    private String name;
    private String phone;
    private String code;

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
