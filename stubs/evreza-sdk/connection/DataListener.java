package connection;

/** Stand-in for the EvreZa digital-key SDK (vendor library, not served). Frames the protocol layer wants written to the vehicle. */
public interface DataListener {
    void onData(byte[] data);
}
