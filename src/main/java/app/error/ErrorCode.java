/*
 * Pairs each SDK error case with an int code and a message string in Chinese, all as static
 * constants. Codes are eight digits, and the first two digits give the group. Group 10 covers SDK
 * and Bluetooth readiness, 11 covers argument and setup checks, 12 covers Bluetooth sessions and
 * identity keys, and 13 covers network, signature, master key and IO failures.
 */
package app.error;

/**
 * sdk接口返回的错误码
 */
public class ErrorCode {
    //SDK未初始化
    public static final int SDK_NOT_INIT_CODE = 10000000;
    /**
     * The _MSG string beside each _CODE is that code's text, so keep the two in step when you edit
     * a case.
     */
    public static final String SDK_NOT_INIT_MSG = "SDK未初始化";

    //蓝牙不能用
    public static final int BLUETOOTH_UNUSABLE_CODE = 10000001;
    public static final String BLUETOOTH_UNUSABLE_MSG = "蓝牙不能用";

    //蓝牙厂商配置未初始化
    public static final int BLUETOOTH_VENDOR_CONFIG_NOT_INIT_CODE = 10000002;
    public static final String BLUETOOTH_VENDOR_CONFIG_NOT_INIT_MSG = "蓝牙厂商配置未初始化";

    //参数为空或为null
    public static final int PARAM_EMPTY_CODE = 11000001;
    public static final String PARAM_EMPTY_MSG = "参数为空或为null";

    //参数类型错误
    public static final int PARAM_TYPE_ERROR_CODE = 11000002;
    public static final String PARAM_TYPE_ERROR_MSG = "参数类型错误";

    //参数长度错误
    public static final int PARAM_LENGTH_ERROR_CODE = 11000003;
    public static final String PARAM_LENGTH_ERROR_MSG = "参数长度错误";

    //手机号错误
    public static final int PHONE_NUMBER_ERROR_CODE = 11000004;
    public static final String PHONE_NUMBER_ERROR_MSG = "手机号错误";

    //时间格式错误
    public static final int TIME_FORMAT_ERROR_CODE = 11000005;
    public static final String TIME_FORMAT_ERROR_MSG = "时间格式错误";

    //签名值错误
    public static final int SIGNATURE_VALUE_ERROR_CODE = 11000006;
    public static final String SIGNATURE_VALUE_ERROR_MSG = "签名值错误";

    //application没有初始化
    public static final int APPLICATION_NOT_INIT_CODE = 11000007;
    public static final String APPLICATION_NOT_INIT_MSG = "application没有初始化";


    //身份密钥不存在
    public static final int IDENTITY_KEY_MISSING_CODE = 12000006;
    public static final String IDENTITY_KEY_MISSING_MSG = "身份密钥不存在";

    //蓝牙扫描错误
    public static final int BLUETOOTH_SCAN_ERROR_CODE = 12000012;
    public static final String BLUETOOTH_SCAN_ERROR_MSG = "蓝牙扫描错误";

    //蓝牙连接超时
    public static final int BLUETOOTH_CONNECT_TIMEOUT_CODE = 12000013;
    public static final String BLUETOOTH_CONNECT_TIMEOUT_MSG = "蓝牙连接超时";

    //MTU设置失败
    public static final int MTU_SET_FAILED_CODE = 12000014;
    public static final String MTU_SET_FAILED_MSG = "MTU设置失败";

    //蓝牙通信超时
    public static final int BLUETOOTH_TIMEOUT_CODE = 12000015;
    public static final String BLUETOOTH_TIMEOUT_MSG = "蓝牙通信超时";

    //认证失败
    public static final int AUTH_FAILED_CODE = 12000016;
    public static final String AUTH_FAILED_MSG = "认证失败";

    //ResponseDataCallBack监听为空
    public static final int RESPONSE_LISTENER_EMPTY_CODE = 12000017;
    public static final String RESPONSE_LISTENER_EMPTY_MSG = "ResponseDataCallBack监听为空";

    //ConnectVehicleCallBack监听为空
    public static final int CONNECT_VEHICLE_LISTENER_EMPTY_CODE = 12000018;
    public static final String CONNECT_VEHICLE_LISTENER_EMPTY_MSG = "ConnectVehicleCallBack监听为空";

    //数据超过最大MTU长度
    public static final int DATA_EXCEEDS_MTU_CODE = 12000019;
    public static final String DATA_EXCEEDS_MTU_MSG = "数据超过最大MTU长度";

    //蓝牙连接失败
    public static final int BLUETOOTH_CONNECT_FAILED_CODE = 12000020;
    public static final String BLUETOOTH_CONNECT_FAILED_MSG = "蓝牙连接失败";


    //网络错误
    public static final int NETWORK_ERROR_CODE = 13000001;
    public static final String NETWORK_ERROR_MSG = "网络错误";

    //网络请求参数不正确
    public static final int NETWORK_REQUEST_PARAM_ERROR_CODE = 13000002;
    public static final String NETWORK_REQUEST_PARAM_ERROR_MSG = "网络请求参数不正确";

    //报文解析错误
    public static final int PACKET_PARSE_ERROR_CODE = 13000003;
    public static final String PACKET_PARSE_ERROR_MSG = "报文解析错误";

    //域名错误
    public static final int DOMAIN_ERROR_CODE = 13000004;
    public static final String DOMAIN_ERROR_MSG = "域名错误";

    //主密钥不存在
    public static final int MASTER_KEY_MISSING_CODE = 13000005;
    public static final String MASTER_KEY_MISSING_MSG = "主密钥不存在";

    //网络验签不通过
    public static final int NETWORK_SIGN_VERIFY_FAILED_CODE = 13000006;
    public static final String NETWORK_SIGN_VERIFY_FAILED_MSG = "网络验签不通过";

    //平台返回签名值验签不通过
    public static final int PLATFORM_SIGN_VERIFY_FAILED_CODE = 13000007;
    public static final String PLATFORM_SIGN_VERIFY_FAILED_MSG = "平台返回签名值验签不通过";

    //网络数据格式不正确
    public static final int NETWORK_DATA_FORMAT_ERROR_CODE = 13000008;
    public static final String NETWORK_DATA_FORMAT_ERROR_MSG = "网络数据格式不正确";

    //IO错误
    public static final int IO_ERROR_CODE = 13000009;
    public static final String IO_ERROR_MSG = "IO错误";

}
