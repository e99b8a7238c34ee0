package cn.wandersnail.ble;

/** Stand-in for EasyBLE (library not served; the callers use its minified names). Write options and their builder (n0_2.b: i() packet size, j()/k() delays, l() wait, m() write type). */
public class n0_2 {
    int packetSize = 20;

    public static class b {
        private final n0_2 options = new n0_2();

        public b i(int packetSize) {
            options.packetSize = packetSize;
            return this;
        }

        public b j(int delay) {
            return this;
        }

        public b k(int delay) {
            return this;
        }

        public b l(boolean waitWriteResult) {
            return this;
        }

        public b m(int writeType) {
            return this;
        }

        public n0_2 g() {
            return options;
        }
    }
}
