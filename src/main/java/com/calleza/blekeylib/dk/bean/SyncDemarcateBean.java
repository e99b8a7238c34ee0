/*
 * Holds one calibrationData String, null until setCalibrationData stores a value; no parsing
 * happens here.
 */
package com.calleza.blekeylib.dk.bean;

public class SyncDemarcateBean {

    private String calibrationData;

    public String getCalibrationData() {
        return calibrationData;
    }

    public void setCalibrationData(String calibrationData) {
        this.calibrationData = calibrationData;
    }
}
