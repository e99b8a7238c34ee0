package protocol;

import connection.DataListener;

/**
 * Stand-in for the EvreZa digital-key SDK (vendor library, not served). The SDK's protocol layer under the keep-alive service: it takes the vehicle's frames and
 * hands frames to send to its DataListener. The stand-in keeps the VIN and the last frame received
 * and sends nothing itself.
 */
public class ProtocolManager {
    private static final ProtocolManager INSTANCE = new ProtocolManager();

    private DataListener dataListener;
    private String vin;
    private byte[] lastReceived;

    public static ProtocolManager getInstance() {
        return INSTANCE;
    }

    public void setDataListener(DataListener dataListener) {
        this.dataListener = dataListener;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public void onReceive(byte[] data) {
        lastReceived = data;
    }

    public void clearState() {
        lastReceived = null;
    }

    public void release() {
        vin = null;
    }
}
