/*
 * Shared SDK values: a timeout of 10,000,000 ms, a retry count of 300, and error texts for failed
 * pairing and an uninitialised SDK.
 */
package sdk.config;

public class SdkConstants {
    public static final int TIMEOUT_MILLIS = 10000 * 1000;
    //配对失败提示
    public static final String errorMessagePair = "配对失败";
    //sdk未初始化
    public static final String errorMessageInit = "SDK未初始化";
    public static final int RETRY_COUNT = 300;

}
