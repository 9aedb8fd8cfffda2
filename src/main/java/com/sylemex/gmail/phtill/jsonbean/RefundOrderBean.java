/*
 * Adds a security code string, with its getter and setter, to the RefundOrder fields.
 */
package com.sylemex.gmail.phtill.jsonbean;

import com.sylemex.gmail.phtill.jsonbean.base.RefundOrder;

public class RefundOrderBean extends RefundOrder {
    public String getSecCode() {
        return secCode;
    }

    public void setSecCode(String secCode) {
        this.secCode = secCode;
    }
    String secCode;

}
