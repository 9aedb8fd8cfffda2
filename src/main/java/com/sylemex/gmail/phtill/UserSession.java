/*
 * Holds the logged-in user's state as a mutable bean: account, password, session id, auto-login
 * flag, last request time, secret key, and store and seller identifiers. BillPresenter reads it
 * through AppApplication.getInstance().getUserssion(). The session id is sent as the uid query
 * parameter, and the secret key is the HMAC key in SignPresenter.calculateSign. Neither
 * constructor checks its arguments, so any object field may be null until it is set.
 */
package com.sylemex.gmail.phtill;

public class UserSession {
    /**用户账号**/
    private String currentAccount;
    private String pwd;
    /**
     * Sent as the uid query parameter. calculateSign adds it to the signed string only when it is
     * non-empty.
     */
    private String sessionId;
    private boolean autoLogin;
    private long lastReqTime;
    /**
     * Key for the HMAC-SHA1 signature. If signing throws, for example on a missing key, the
     * presenters report it as a sign error and send nothing.
     */
    private String secKey;

    private String storeid;
    private String storeName;
    private String alipayid;
    private String serllerid;

    /**
     * Leaves secKey and all four store fields null, so signing needs setSecKey to be called
     * afterwards.
     */
    public UserSession(String currentAccount, String pwd, String sessionId, boolean autoLogin, long lastReqTime) {
        this.currentAccount = currentAccount;
        this.pwd = pwd;
        this.sessionId = sessionId;
        this.autoLogin = autoLogin;
        this.lastReqTime = lastReqTime;
    }

    /**
     * All object fields start null, autoLogin starts false and lastReqTime starts 0.
     */
    public UserSession() {

    }

    /**
     * Assigns every field from its argument in one step.
     */
    public UserSession(String currentAccount, String pwd, String sessionId, boolean autoLogin, long lastReqTime, String secKey,
                       String storeid,String storeName,String alipayid,String serllerid) {
        this.currentAccount = currentAccount;
        this.pwd = pwd;
        this.sessionId = sessionId;
        this.autoLogin = autoLogin;
        this.lastReqTime = lastReqTime;
        this.secKey = secKey;
        this.storeid = storeid;
        this.storeName = storeName;
        this.alipayid = alipayid;
        this.serllerid = serllerid;
    }

    public String getCurrentAccount() {
        return currentAccount;
    }

    public void setCurrentAccount(String currentAccount) {
        this.currentAccount = currentAccount;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public boolean getAutoLogin() {
        return autoLogin;
    }

    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }

    public long getLastReqTime() {
        return lastReqTime;
    }

    public void setLastReqTime(long lastReqTime) {
        this.lastReqTime = lastReqTime;
    }

    public String getSecKey() {
        return secKey;
    }

    public void setSecKey(String secKey) {
        this.secKey = secKey;
    }

    public String getStoreid() {
        return storeid;
    }

    public void setStoreid(String storeid) {
        this.storeid = storeid;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getAlipayid() {
        return alipayid;
    }

    public void setAlipayid(String alipayid) {
        this.alipayid = alipayid;
    }

    public String getSerllerid() {
        return serllerid;
    }

    public void setSerllerid(String serllerid) {
        this.serllerid = serllerid;
    }
}
