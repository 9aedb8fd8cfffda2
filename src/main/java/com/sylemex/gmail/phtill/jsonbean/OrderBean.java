/*
 * Data holder for one payment order: amount, pay code, store and operator, the hbFq fields,
 * status, timestamps and payment result. Most fields have only a getter or only a setter. Identity
 * rests on the order number alone, so equals and hashCode let collections treat two instances with
 * the same orderNo as one order even when their other fields differ.
 */
package com.sylemex.gmail.phtill.jsonbean;

/**
 * 订单：金额、付款码、门店和操作员、花呗分期、状态和支付结果。
 * 两个订单的订单号相同即视为同一订单。
 */
public class OrderBean {
    private String orderNo;
    private String tradeNo;
    /**
     * The amount is kept as a double, and UploadFqCustActivity formats it into the yang string for
     * display.
     */
    private double money;
    private String payCode;
    private String storeSerialNo;
    private String alipayId;
    private String alipayUid;
    private String operatorId;
    /**
     * Stored as a byte, so the value ranges from -128 to 127.
     */
    private byte hbFqNum;
    private double hbFees;
    private byte hbFqSellerPercent;
    private String subject;
    private long custId;
    private byte status;
    private String createTime;
    private String payedTime;
    private String fundChannel;
    private String buyerId;

    public String getOrderNo() {
        return orderNo;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setPayCode(String payCode) {
        this.payCode = payCode;
    }

    public void setStoreSerialNo(String storeSerialNo) {
        this.storeSerialNo = storeSerialNo;
    }

    public void setAlipayId(String alipayId) {
        this.alipayId = alipayId;
    }

    public void setAlipayUid(String alipayUid) {
        this.alipayUid = alipayUid;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public byte getHbFqNum() {
        return hbFqNum;
    }

    public void setHbFqNum(byte hbFqNum) {
        this.hbFqNum = hbFqNum;
    }

    public void setHbFees(double hbFees) {
        this.hbFees = hbFees;
    }

    public void setHbFqSellerPercent(byte hbFqSellerPercent) {
        this.hbFqSellerPercent = hbFqSellerPercent;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setCustId(long custId) {
        this.custId = custId;
    }

    public byte getStatus() {
        return status;
    }

    public void setStatus(byte status) {
        this.status = status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getPayedTime() {
        return payedTime;
    }

    public String getFundChannel() {
        return fundChannel;
    }

    public String getBuyerId() {
        return buyerId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof OrderBean)) return false;
        OrderBean other = (OrderBean) o;
        // A null orderNo never matches another instance, even one whose orderNo is also null; only
        // the same reference, checked above, is equal.
        return orderNo != null && orderNo.equals(other.orderNo);
    }

    @Override
    public int hashCode() {
        // A null order number hashes to 0, which agrees with equals because such an instance only
        // ever equals itself.
        return orderNo != null ? orderNo.hashCode() : 0;
    }
}
