/*
 * Collects the settings for sharing a key: a vin, start and end time strings, key type,
 * exclusivity, use count, recipient phone numbers, auth code lifetime and a PermissionBean. It is
 * a plain holder with getters, setters and a toString. The setters store values as given, without
 * checks or conversion.
 */
package com.calleza.blekeylib.dk.bean.entity;

import com.calleza.blekeylib.dk.bean.PermissionBean;

import java.util.Arrays;

public class ShareDkEntity {

    private String vin;
    private String startTime;
    private String endTime;
    /**
     * Ints that are never set stay 0, which picks the first option listed in the keyType and
     * exclusive comments.
     */
    private int keyType;// 0 1个月；1 一次性钥匙；2 指定时间
    private int exclusive;// 是否独占 0 共享；1 独占
    private int times;// 钥匙使用次数
    private String[] recipient;// 接受人手机号
    private int authCodeTime;// 授权码有效时间
    private PermissionBean permissionBean;

    /**
     * Uses Arrays.toString for recipient so the phone numbers print rather than the array's
     * identity; a null array prints as null.
     */
    @Override
    public String toString() {
        return "ShareDkEntity{" +
                "vin='" + vin + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", keyType=" + keyType +
                ", exclusive=" + exclusive +
                ", times=" + times +
                ", recipient=" + Arrays.toString(recipient) +
                ", authCodeTime=" + authCodeTime +
                ", permissionBean=" + permissionBean +
                '}';
    }


    public int getAuthCodeTime() {
        return authCodeTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getExclusive() {
        return exclusive;
    }

    public int getKeyType() {
        return keyType;
    }

    public PermissionBean getPermissionBean() {
        return permissionBean;
    }

    /**
     * Returns the stored array itself, so changing its elements changes this entity; setRecipient
     * likewise keeps the caller's array.
     */
    public String[] getRecipient() {
        return recipient;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getTimes() {
        return times;
    }

    public String getVin() {
        return vin;
    }

    public void setAuthCodeTime(int authCodeTime) {
        this.authCodeTime = authCodeTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setExclusive(int exclusive) {
        this.exclusive = exclusive;
    }

    public void setKeyType(int keyType) {
        this.keyType = keyType;
    }

    public void setPermissionBean(PermissionBean permissionBean) {
        this.permissionBean = permissionBean;
    }

    public void setRecipient(String[] recipient) {
        this.recipient = recipient;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}
