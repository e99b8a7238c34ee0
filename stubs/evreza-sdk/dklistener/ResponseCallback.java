package dklistener;

/** Stand-in for the EvreZa digital-key SDK (vendor library, not served). The vehicle's answer to a command, or its time-out. */
public interface ResponseCallback {
    void ResponseData(int type, byte[] data);

    void ResponseTimeOut();
}
