package connection;

/** Stand-in for the EvreZa digital-key SDK (vendor library, not served). The keep-alive connection's state: 1 connected, 2 not connected. */
public interface ConnectionCallback {
    void onState(int state);
}
