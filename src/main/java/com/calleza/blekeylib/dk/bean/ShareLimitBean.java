/*
 * Holds three int counters, available, maxAmount and useAmount, each 0 until set. The setters
 * accept any int, and nothing here keeps available in step with the other two.
 */
package com.calleza.blekeylib.dk.bean;

public class ShareLimitBean {

    private int available;
    private int maxAmount;
    private int useAmount;

    public int getAvailable() {
        return available;
    }

    public int getMaxAmount() {
        return maxAmount;
    }

    public int getUseAmount() {
        return useAmount;
    }

    public void setAvailable(int available) {
        this.available = available;
    }

    public void setMaxAmount(int maxAmount) {
        this.maxAmount = maxAmount;
    }

    public void setUseAmount(int useAmount) {
        this.useAmount = useAmount;
    }
}
