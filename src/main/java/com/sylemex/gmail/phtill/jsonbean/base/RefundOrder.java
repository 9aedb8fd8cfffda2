/*
 * Refund record with an order number, a trade number and a description, all set through setters;
 * BillListFragment receives one in onOrderRefundOk.
 */
package com.sylemex.gmail.phtill.jsonbean.base;

/**
 * 退款单
 */
public class RefundOrder {
    private String orderNo;
    private String tradeNo;
    private String description;

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
