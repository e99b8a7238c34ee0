package com.calleza.blekeylib.dk.bean.entity;

/**
 * Same two String fields as EvreZaBean; both stay null until set.
 */
public class UserDkList {

    private String dk;
    private String userMKey;

    public String getDk() {
        return dk;
    }

    public String getUserMKey() {
        return userMKey;
    }

    public void setDk(String dk) {
        this.dk = dk;
    }

    public void setUserMKey(String userMKey) {
        this.userMKey = userMKey;
    }
}
