/*
 * Adds a store name to the base UserRelationship and defines the byte role codes.
 */
package com.sylemex.gmail.phtill.jsonbean;

public class UserRelationship extends com.sylemex.gmail.phtill.jsonbean.base.UserRelationship {
    /**
     * The role codes are not contiguous. They use 0 to 4, 16 to 18, 64, 80 and 127, and 127 is the
     * largest value a byte can hold.
     */
    public static final byte ROLE_ADMIN = 127;
    public static final byte ROLE_REFERRER = 4;
    public static final byte ROLE_FACILITATOR = 3;
    public static final byte ROLE_MANAGER = 2;
    public static final byte ROLE_ASSISTANT_MANAGER = 17;
    public static final byte ROLE_ASSISTANT_CLOSE = 18;
    public static final byte ROLE_ASSISTANT = 16;
    public static final byte ROLE_COLSE = 80;
    public static final byte ROLE_TIME_OUT = 64;
    public static final byte ROLE_USER = 1;
    public static final byte ROLE_INIT = 0;


    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    private String storeName;

}
