/*
 * Holds the string constants shared by the network code. SP lists the key names under which
 * tokens, certificates, UUIDs, key material and similar values are stored. API lists the full
 * endpoint URLs of the key-management server. The SP keys are literals, so they are compile-time
 * constants copied into each caller. Every API URL is instead computed at run time from the stored
 * domain name.
 */
package com.calleza.blekeylib.network;

import com.calleza.blekeylib.database.SPUtil;

public interface Constant {

    /**
     * Key names only; the values are read and written elsewhere. Because the compiler inlines
     * these literals into callers, changing one needs every using class rebuilt. Renaming a key
     * also stops values saved under the old name from being found.
     */
    interface SP {

        // token
        String SP_TOKEN = "token";
        // auth key
        String SP_AUTH_KEY = "auth_key";
        // https的key，value
        String SP_HTTPS_KEY = "https_key";
        String SP_HTTPS_VALUE = "https_value";
        // 最大mtu
        String SP_VALIDMTULENGTH = "ValidMTULength";
        String SP_MAXMTULENGTH = "maxmtulength";
        // 服务端证书
        String SP_CERTRUSTSTORE = "certruststore";
        // 客户端证书
        String SP_CERCLIENT = "cerclient";
        // 客户端证书密码
        String SP_CERCLIENT_PWD = "cerclientpwd";
        // 和手机绑定的需要发送给服务器的ID
        String SP_MOBILEID = "mobileid";
        // SP_网络请求的随机数
        String SP_NET_REQUEST_RAND = "net_request_rand";
        // uuid
        String SP_SERVICEUUID = "serviceuuid";
        String SP_WRITEUUID = "writeuuid";
        String SP_READUUID = "readuuid";
        // 唤醒信号
        String SP_WAKEUP = "wakepu";

        // 网络访问凭证ID为16进制编码字符串
        String SP_DKId = "dkid";
        // 网络访问唯一凭证Mkey为16进制编码字符串
        String SP_USERMKEY = "userMkey";
        String SP_BEACONFILTER = "beaconfilter";
        String SP_sm2_privatekey = "sm2_privatekey";
        String SP_IS_AUTHPROCESS = "AuthProcess";
        String SP_IS_CONTROL_PROCESS = "ControlProcess";
        String SP_DOMAINNAME = "domainname";
        // 协商密钥
        String SP_COMMUNICATION_KEY = "communicationkey";
        // 轮询次数和rssi距离设置
        String SP_RSSIDISTANCE = "rssidistance";
        String SP_NOTIFICATIONTITLE = "NotificationTitle";
        String SP_NOTIFICATIONCONTEXT = "NotificationContext";
        String SP_NOTIFICATIONPIC = "NotificationPic";
        // 车辆识别码
        String SP_VIN = "vin";

        // 用户ID
        String SP_USERID = "userId";
        // 用户数字钥匙
        String SP_USER_DK = "userdk";
        // 标定值(16进制字符)
        String SP_DEMARCATE = "demarcate";
        // 校验计算出的校验码
        String SP_DEMARCATE_CRC = "demarcate_crc";
        //AuthVerify成功返回true
        String SP_AUTHVERIFYSUCCESS = "AuthVerifySuccess";
        String SP_IDENTITY_KEY = "identitykey";//身份密钥
    }

    /**
     * All fields here are initialized together the first time any one of them is read, and then
     * stay fixed for the life of the process. A domain name stored after that point is not
     * reflected in these URLs.
     */
    interface API {

        /**
         * Evaluated once during interface initialization, so SPUtil must already return the domain
         * name when an API field is first touched. Each path is appended with no separator, so the
         * base must end in a slash; a base ending in '/' followed by 'v1/dkms/mobile/statistics'
         * gives one joined path.
         */
        String BASE_URL = SPUtil.getInstance().getDomainName();

        /**
         * 统计打开次数
         */
        String API_STATISTICS_KEY = BASE_URL + "v1/dkms/mobile/statistics";

        /**
         * 激活数字钥匙
         */
        String API_ACTIVATE_KEY = BASE_URL + "v1/dkms/evreza/active";

        /**
         * 下载数字钥匙
         */
        String API_DOWNLOAD_KEY = BASE_URL + "v1/dkms/evreza/download";

        /**
         * 分享数字钥匙
         */
        String API_SHARE_KEY = BASE_URL + "v1/dkms/evreza/share";

        /**
         * 撤销分享(用车端)
         */
        String API_REVOKESHARED_KEY = BASE_URL + "v1/dkms/evreza/revokeshared";

        /**
         * 注销钥匙(用车端)
         */
        String API_CANCEL_KEY = BASE_URL + "v1/dkms/evreza/cancellation";

        /**
         * 获取我名下的数字钥匙
         */
        String API_GETDIGITAL_DK_LIST = BASE_URL + "v1/dkms/evreza/getvehicledklist";

        /**
         * 查询被分享的数字钥匙列表
         */
        String API_BESHARED_DK_LIST = BASE_URL + "v1/dkms/evreza/getsharedlist";

        /**
         * 删除分享的数字钥匙
         */
        String API_DELETE_SHARED_LIST = BASE_URL + "v1/dkms/evreza/deleteshared";

        /**
         * 获取配置项
         */
        String API_GETPERMISSION_KEY = BASE_URL + "v1/dkms/permission/getpermissionconfig";

        /**
         * 根据车辆钥匙列表获取已绑定的设备列表
         */
        String API_DEVICELIST_KEY = BASE_URL + "v1/dkms/evreza/getdevicelist";
        /**
         * 注销设备
         */
        String API_CANCELDEVICE_KEY = BASE_URL + "v1/dkms/evreza/devicecancel";

        /**
         * 删除数字钥匙
         */
        String API_DELETE_SHARED = BASE_URL + "v1/dkms/evreza/deletedigitalkey";

        /**
         * 获取当前分享数字钥匙限制剩余数量
         */
        String API_SHARE_LIMIT = BASE_URL + "v1/dkms/evreza/availableamount";
        /**
         * 获取推送消息
         */
        String API_TEST_PUSH = BASE_URL + "v1/dkms/evreza/getmessage";

        /**
         * 上传标定值
         */
        String API_UPLOAD_DEMARCATE = BASE_URL + "v1/dkms/evreza/upload/calibration";
    }
}
