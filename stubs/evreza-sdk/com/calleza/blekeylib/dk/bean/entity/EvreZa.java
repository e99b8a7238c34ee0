package com.calleza.blekeylib.dk.bean.entity;

/** Stand-in for the EvreZa digital-key SDK (vendor library, not served). A digital key: its id, vehicle, BLE address, holder and validity. */
public class EvreZa {
    private final String dkId;
    private final String vin;
    private final String address;
    private final String phone;
    private final String startTime;
    private final String endTime;

    public EvreZa(String dkId, String vin, String address, String phone, String startTime, String endTime) {
        this.dkId = dkId;
        this.vin = vin;
        this.address = address;
        this.phone = phone;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public String getDkId() {
        return dkId;
    }

    public String getVin() {
        return vin;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    @Override
    public String toString() {
        return "EvreZa{dkId=" + dkId + ", vin=" + vin + ", phone=" + phone + ", " + startTime + "~" + endTime + "}";
    }
}
