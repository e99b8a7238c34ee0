/*
 * Carries two String values, dk and userMKey, each null until its setter runs; the setters apply
 * no checks.
 */
package com.calleza.blekeylib.dk.bean;

public class EvreZaBean {

    private String dk;
    private String userMKey;

    public String getDk() {
        return dk;
    }

    public String getUserMKey() { return userMKey; }

    public void setDk(String dk) {
        this.dk = dk;
    }

    public void setUserMKey(String key) {
        this.userMKey = key;
    }
}
