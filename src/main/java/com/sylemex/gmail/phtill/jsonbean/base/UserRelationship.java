/*
 * Read-only view of a user's link to a store: the role type as a byte, plus the alipayId, seller
 * and relation identifiers; this class has no setters.
 */
package com.sylemex.gmail.phtill.jsonbean.base;

/**
 * 用户与门店的关系：角色、支付宝账号、商户号和门店编号
 */
public class UserRelationship {
    private byte roleType;
    private String alipayId;
    private String sellerNo;
    private String relationNo;

    public byte getRoleType() {
        return roleType;
    }

    public String getAlipayId() {
        return alipayId;
    }

    public String getSellerNo() {
        return sellerNo;
    }

    public String getRelationNo() {
        return relationNo;
    }
}
