/*
 * Extends User with a secret key, a session id, a numeric role and a list of relationships. Each
 * field has a plain getter and setter.
 */
package com.sylemex.gmail.phtill.jsonbean;

import com.sylemex.gmail.phtill.jsonbean.base.User;

import java.util.ArrayList;
import java.util.List;

public class UserBean extends User {
    public String getSecKey() {
        return secKey;
    }

    public void setSecKey(String secKey) {
        this.secKey = secKey;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    String secKey;
    String sessionId;

    public long getRole() {
        return role;
    }

    public void setRole(long role) {
        this.role = role;
    }

    private long role;

    public List<UserRelationship> getRelationships() {
        return relationships;
    }

    public void setRelationships(List<UserRelationship> relationships) {
        this.relationships = relationships;
    }

    /**
     * Starts as an empty list, so getRelationships returns non-null unless setRelationships is
     * given null.
     */
    private List<UserRelationship> relationships = new ArrayList<>();

}
