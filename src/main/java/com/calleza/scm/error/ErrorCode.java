package com.calleza.scm.error;

/**
 * 错误码定义
 */
public class ErrorCode {

    /* ------------------------------------- 公共 ------------------------------------- */

    public static final int SCM_SUCCESS = 0;

    /**
     * 一般错误
     */
    public static final int SCM_ERR = 1;

    /**
     * 参数无效
     */
    public static final int SCM_ERR_INVALID_PARAMETER = 2 + 0X10000000;

    /**
     * 数据缓冲区无效
     */
    public static final int SCM_ERR_MEMORY = 3 + 0X10000000;

    /**
     * 缓冲区长度太小
     */
    public static final int SCM_ERR_BUFFER_TOO_SMALL = 4 + 0X10000000;

    /**
     * 未初始化
     */
    public static final int SCM_ERR_NOT_INIT = 5 + 0X10000000;

    /**
     * 配置管理错误
     */
    public static final int SCM_ERR_CONFIG = 6 + 0X10000000;

    /**
     * PIN码验证失败
     */
    public static final int SCM_ERR_PIN_VFY  = 7 + 0X10000000;

    /* ------------------------------------- 文件错误 ------------------------------------- */

    /**
     * 文件夹创建失败
     */
    public static final int SCM_ERR_FOLDER_CREATE  = 0 + 0X20000000;

    /**
     * 导入文件缓存溢出
     */
    public static final int SCM_ERR_FILE_MEMORY  = 1 + 0X20000000;

    /**
     * 文件名无效
     */
    public static final int SCM_ERR_FILE_INVALID  = 2 + 0X20000000;

    /**
     * 打开文件失败
     */
    public static final int SCM_ERR_FILE_OPEN  = 3 + 0X20000000;

    /**
     * 文件太大
     */
    public static final int SCM_ERR_FILE_SIZE  = 4 + 0X20000000;

    /**
     * 文件写失败
     */
    public static final int SCM_ERR_FILE_WRITE  = 5 + 0X20000000;

    /**
     * 文件读失败
     */
    public static final int SCM_ERR_FILE_READ  = 6 + 0X20000000;

    /* ------------------------------------- 证书相关 ------------------------------------- */

    /**
     * 证书不存在
     */
    public static final int SCM_ERR_CERT_NOT_EXIST  = 0 + 0X40000000;

    /**
     * 证书链不存在
     */
    public static final int SCM_ERR_CERT_CHAIN_NOT_EXIST  = 1 + 0X40000000;

    /**
     * 证书校验错误
     */
    public static final int SCM_ERR_CERT_VERIFY_ERR  = 2 + 0X40000000;

    /**
     * 证书格式错误
     */
    public static final int SCM_ERR_CERT_FORMAT_ERR  = 3 + 0X40000000;

    /**
     * 证书解析错误
     */
    public static final int SCM_ERR_CERT_PARSE  = 4 + 0X40000000;

    /**
     * 证书链解析错误
     */
    public static final int SCM_ERR_CERT_CHAIN_PARSE  = 5 + 0X40000000;

    /**
     * 获取证书信息错误
     */
    public static final int SCM_ERR_CERT_GET_INFO  = 6 + 0X40000000;

    /**
     * 获取颁发者信息错误
     */
    public static final int SCM_ERR_CERT_GET_ISSUER  = 7 + 0X40000000;

    /**
     * 证书已过期
     */
    public static final int SCM_ERR_CERT_EXPIRATION  = 8 + 0X40000000;

    /**
     * 证书被吊销
     */
    public static final int SCM_ERR_CERT_REVOKE  = 9 + 0X40000000;

    /* ------------------------------------- CSR相关 ------------------------------------- */

    /**
     * 设置版本错误
     */
    public static final int SCM_ERR_CSR_SET_VERSION  = 0X10 + 0X40000000;

    /**
     * 设置信息主题错误
     */
    public static final int SCM_ERR_CSR_GET_SUBJECT  = 0X11 + 0X40000000;

    /**
     * 设置密钥错误
     */
    public static final int SCM_ERR_CSR_SET_PKEY  = 0X12 + 0X40000000;

    /**
     * 获取证书请求错误
     */
    public static final int SCM_ERR_CSR_GET_REQ  = 0X13 + 0X40000000;

    /* ------------------------------------- OCSP相关 ------------------------------------- */

    /**
     * 未找到CRL
     */
    public static final int SCM_ERR_CERT_OCSP_CRL_NOT_FOUND = 0X20 + 0X40000000;

    /**
     * 获取OCSP_REQUEST错误
     */
    public static final int SCM_ERR_CERT_OCSP_REQUEST = 0X21 + 0X40000000;

    /**
     * 获取OCSP_RESPONSE
     */
    public static final int SCM_ERR_CERT_OCSP_RESPONSE = 0X22 + 0X40000000;

    /**
     * 验证OCSP响应错误
     */
    public static final int SCM_ERR_CERT_OCSP_VFY_SIGN = 0X23 + 0X40000000;

    /**
     * OCSP响应状态错误
     */
    public static final int SCM_ERR_CERT_OCSP_RESP_STATUS_ERR = 0X24 + 0X40000000;


    /* ------------------------------------- 引擎相关 ------------------------------------- */

    /**
     * 加载加密引擎错误
     */
    public static final int SCM_ERR_ENGINE_LOAD_ERR = 0 + 0X5D000000;

    /* ------------------------------------- 密钥相关 ------------------------------------- */

    /**
     * 密钥对产生错误
     */
    public static final int SCM_ERR_KEY_GEN = 0 + 0X30000000;

    /**
     * 密钥对设置错误
     */
    public static final int SCM_ERR_KEY_SET_PARAMETER = 1 + 0X30000000;

    /**
     * 密钥对保存错误
     */
    public static final int SCM_ERR_KEY_COVER = 2 + 0X30000000;

    /**
     * 不支持的算法
     */
    public static final int SCM_ERR_UNSUPPORT_ALG = 0X10 + 0X30000000;

    /**
     * 不支持的哈希算法
     */
    public static final int SCM_ERR_UNSUPPORT_HASH_ALG = 0X11 + 0X30000000;

    /**
     * 不支持的密钥大小
     */
    public static final int SCM_ERR_UNSUPPORT_KEY_SIZE = 0X13 + 0X30000000;

    /**
     * 不支持的方法
     */
    public static final int SCM_ERR_UNSUPPORT_METHOD = 0X12 + 0X30000000;

    /**
     * 哈希失败
     */
    public static final int SCM_ERR_DIGEST = 0X20 + 0X30000000;

    /**
     * 签名错误
     */
    public static final int SCM_ERR_SIGN = 0X40 + 0X30000000;

    /**
     * 验签错误
     */
    public static final int SCM_ERR_VERIFY_SIGN = 0X41 + 0X30000000;

    /**
     * 加密初始化错误
     */
    public static final int SCM_ERR_ENCRYPT_INIT = 0X30 + 0X30000000;

    /**
     * 加密设置错误
     */
    public static final int SCM_ERR_ENCRYPT_SET_PARAMETER = 0X31 + 0X30000000;

    /**
     * 加密错误
     */
    public static final int SCM_ERR_ENCRYPT = 0X32 + 0X30000000;

    /**
     * 解密初始化错误
     */
    public static final int SCM_ERR_DECRYPT_INIT = 0X33 + 0X30000000;

    /**
     * 解密设置错误
     */
    public static final int SCM_ERR_DECRYPT_SET_PARAMETER = 0X34 + 0X30000000;

    /**
     * 解密错误
     */
    public static final int SCM_ERR_DECRYPT = 0X35 + 0X30000000;

}
