/*
 * Pairs an int status with a dkId String. The only constructor takes both, so each instance starts
 * with caller-given values; setters can replace either later.
 */
package com.calleza.blekeylib.dk.bean;

public class OwnerStatusEntiy {

    private int status;
    private String dkId;

    public OwnerStatusEntiy(int status, String dkId) {
        this.status = status;
        this.dkId = dkId;
    }

    public String getDkId() {
        return dkId;
    }

    public int getStatus() {
        return status;
    }

    public void setDkId(String dkId) {
        this.dkId = dkId;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
