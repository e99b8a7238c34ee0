/*
 * Groups constant key-name strings and endpoint URLs. ApiUrls builds each endpoint by appending a
 * fixed path to the base URL that SecurityState returns when ApiUrls is first initialized. Because
 * interface fields are static final, later base URL changes are not picked up by these constants.
 */
package app.network;

import app.safe.SecurityState;

public interface ApiConfig {


    /**
     * Values mix lowercase and camelCase and string matching is case-sensitive, so each must be
     * used exactly as written.
     */
    interface KeyNames {
       String  SERVICE_UUID = "serviceuuid";
        String  READ_UUID = "readuuid";
        String  WRITE_UUID = "writeuuid";
        String  BEACON_FILTER = "beaconfilter";
        String  RSSI_DISTANCE = "rssidistance";
        String  CERT_TRUST_STORE = "certruststore";
        String  CER_CLIENT = "cerclient";
        String  CER_CLIENT_PWD = "cerclientpwd";
        String  COMMUNICATION_KEY = "communicationkey";
        String  IDENTITY_KEY = "identitykey";
        String  USER_DK = "userdk";
        String  DK_ID = "dkid";
        String  VIN = "vin";
        String  AUTH_KEY = "auth_key";
        String  AUTH_VERIFY_SUCCESS = "AuthVerifySuccess";
        String  USER_MKEY = "userMkey";
        String  SM2_PRIVATE_KEY = "sm2_privatekey";
        String  NET_REQUEST_RAND = "net_request_rand";
        String  USER_ID = "userId";
        String  TOKEN = "token";
        String  WAKE_PU = "wakepu";
        String  AUTH_PROCESS = "AuthProcess";
        String  CONTROL_PROCESS = "ControlProcess";
        String  DEMARCATE_CRC = "demarcate_crc";
        String  DOMAIN_NAME = "domainname";
        String  MAX_MTU_LENGTH = "maxmtulength";
        String  VALID_MTU_LENGTH = "ValidMTULength";
        String  DK_VERSION = "dk_version";
        String  NOTIFICATION_TITLE = "NotificationTitle";
        String  NOTIFICATION_CONTEXT = "NotificationContext";
        String  NOTIFICATION_PIC = "NotificationPic";
        String  PIN = "pin";
        String  SCAN_TIME_OUT = "scanTimeOut";
        String  SEND_TIME_OUT = "sendTimeOut";
    }

    interface ApiUrls {
        /**
         * This is not a compile-time constant, so it is read once, on first access to any ApiUrls
         * field. Paths are appended with no separator, so the base must end in "/", and a null
         * base would give URLs starting with "null".
         */
        String BASE_URL = SecurityState.getInstance().getBaseUrl();
        // 统计上报
        String STATISTICS_URL = BASE_URL + "v1/dkms/mobile/statistics";
        //激活
        String ACTIVE_URL = BASE_URL + "v1/dkms/evreza/active";
        //下载
        String DOWNLOAD_URL = BASE_URL + "v1/dkms/evreza/download";
        //共享
        String SHARE_URL = BASE_URL + "v1/dkms/evreza/share";
        //撤销共享
        String REVOKE_SHARED_URL = BASE_URL + "v1/dkms/evreza/revokeshared";
        //注销
        String CANCELLATION_URL = BASE_URL + "v1/dkms/evreza/cancellation";
        //查询车辆数字钥匙列表
        String VEHICLE_DK_LIST_URL = BASE_URL + "v1/dkms/evreza/getvehicledklist";
        //查询分享信息
        String SHARED_LIST_URL = BASE_URL + "v1/dkms/evreza/getsharedlist";
        //删除共享
        String DELETE_SHARED_URL = BASE_URL + "v1/dkms/evreza/deleteshared";
        //获取权限配置
        String PERMISSION_CONFIG_URL = BASE_URL + "v1/dkms/permission/getpermissionconfig";
        //获取设备列表
        String DEVICE_LIST_URL = BASE_URL + "v1/dkms/evreza/getdevicelist";
        //设备注销
        String DEVICE_CANCEL_URL = BASE_URL + "v1/dkms/evreza/devicecancel";
        //删除数字钥匙
        String DELETE_DIGITAL_KEY_URL = BASE_URL + "v1/dkms/evreza/deletedigitalkey";
        //查询可用数量
        String AVAILABLE_AMOUNT_URL = BASE_URL + "v1/dkms/evreza/availableamount";
        /**
         * Like the other entries, this is fixed when ApiUrls is initialized.
         */
        String MESSAGE_URL = BASE_URL + "v1/dkms/evreza/getmessage";
    }
}
