package cn.wandersnail.ble;

/** Stand-in for EasyBLE (library not served). Write options and their builder. */
public class WriteOptions {
    int packetSize = 20;

    public static class Builder {
        private final WriteOptions options = new WriteOptions();

        public Builder setPackageSize(int packetSize) {
            options.packetSize = packetSize;
            return this;
        }

        /**
         * This stub drops the delays, wait flag and write type, which EasyBLE's writes obey.
         */
        public Builder setPackageWriteDelayMillis(int delay) {
            return this;
        }

        public Builder setRequestWriteDelayMillis(int delay) {
            return this;
        }

        public Builder setWaitWriteResult(boolean waitWriteResult) {
            return this;
        }

        public Builder setWriteType(int writeType) {
            return this;
        }

        public WriteOptions build() {
            return options;
        }
    }
}
