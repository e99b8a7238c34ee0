/*
 * Bundles Bluetooth LE settings: scan and send timeouts, the service, write and read UUID strings,
 * and two MTU lengths. Callers fill a Builder through chained calls and then call build, which
 * copies every value into a new instance. The outer class exposes only getters, so its own methods
 * never change a built configuration.
 */
package com.calleza.blekeylib.entity;

public class BleConfiguration {
    private int scanTimeOut;    // 扫描超时时间
    private String serviceUUID;
    private String writeUUID;
    private String readUUID;
    private int MaxMTULength;
    private int sendTimeOut;
    private int validMTULength;  //有效包长度

    public int getMaxMTULength() {
        return MaxMTULength;
    }

    public String getReadUUID() {
        return readUUID;
    }

    public int getScanTimeOut() {
        return scanTimeOut;
    }

    public int getSendTimeOut() {
        return sendTimeOut;
    }

    public String getServiceUUID() {
        return serviceUUID;
    }

    public int getValidMTULength() {
        return validMTULength;
    }

    public String getWriteUUID() {
        return writeUUID;
    }

    /**
     * Each setter stores one value and returns this builder, so calls chain in any order; a later
     * call for the same field overwrites the earlier one.
     */
    public static final class Builder {
        private int scanTimeOut;
        private String serviceUUID;
        private String writeUUID;
        private String readUUID;
        private int MaxMTULength;
        private int sendTimeOut;
        private int validMTULength;

        /**
         * Static factory equal to new Builder(); every field starts at 0 or null.
         */
        public static Builder aBleConfiguration() {
            return new Builder();
        }

        public Builder MaxMTULength(int MaxMTULength) {
            this.MaxMTULength = MaxMTULength;
            return this;
        }

        public Builder readUUID(String readUUID) {
            this.readUUID = readUUID;
            return this;
        }

        public Builder scanTimeOut(int scanTimeOut) {
            this.scanTimeOut = scanTimeOut;
            return this;
        }

        public Builder sendTimeOut(int sendTimeOut) {
            this.sendTimeOut = sendTimeOut;
            return this;
        }

        public Builder serviceUUID(String serviceUUID) {
            this.serviceUUID = serviceUUID;
            return this;
        }

        public Builder validMTULength(int validMTULength) {
            this.validMTULength = validMTULength;
            return this;
        }

        public Builder writeUUID(String writeUUID) {
            this.writeUUID = writeUUID;
            return this;
        }

        /**
         * Copies all seven fields, so unset ones arrive as 0 or null. Each call yields a fresh
         * instance, and later builder calls don't alter it. For example, scanTimeOut(10).build()
         * gives scanTimeOut 10 and sendTimeOut 0.
         */
        public BleConfiguration build() {
            BleConfiguration bleConfiguration = new BleConfiguration();
            bleConfiguration.scanTimeOut = this.scanTimeOut;
            bleConfiguration.serviceUUID = this.serviceUUID;
            bleConfiguration.writeUUID = this.writeUUID;
            bleConfiguration.sendTimeOut = this.sendTimeOut;
            bleConfiguration.MaxMTULength = this.MaxMTULength;
            bleConfiguration.readUUID = this.readUUID;
            bleConfiguration.validMTULength = this.validMTULength;
            return bleConfiguration;
        }
    }
}
