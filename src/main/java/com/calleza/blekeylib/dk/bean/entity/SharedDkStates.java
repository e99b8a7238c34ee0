/*
 * Holds the state of one shared key: its dkId and vin plus three int flags, status, changeStatus
 * and isDownLoaded, all 0 until set.
 */
package com.calleza.blekeylib.dk.bean.entity;

public class SharedDkStates {

    private String dkId;
    private int status;
    private int changeStatus;
    private int isDownLoaded;
    private String vin;

    public int getChangeStatus() {
        return changeStatus;
    }

    public String getDkId() {
        return dkId;
    }

    public int getIsDownLoaded() {
        return isDownLoaded;
    }

    public int getStatus() {
        return status;
    }

    public String getVin() {
        return vin;
    }

    public void setChangeStatus(int changeStatus) {
        this.changeStatus = changeStatus;
    }

    public void setDkId(String dkId) {
        this.dkId = dkId;
    }

    public void setIsDownLoaded(int isDownLoaded) {
        this.isDownLoaded = isDownLoaded;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    /**
     * Prints without the class name, in a different order from the fields: dkId, vin,
     * isDownLoaded, status, changeStatus. For example: {dkId='a1', vin='v1', isDownLoaded=0,
     * status=2, changeStatus=0}.
     */
    @Override
    public String toString() {
        return "{" +
                "dkId='" + dkId + '\'' +
                ", vin='" + vin + '\'' +
                ", isDownLoaded=" + isDownLoaded +
                ", status=" + status +
                ", changeStatus=" + changeStatus +
                '}';
    }
}
