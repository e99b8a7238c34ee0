/*
 * Handles frames once their command id is known: it drives a four-step key handshake and decrypts
 * control responses. dispatchExchange passes each handshake message to a fresh
 * SecureSessionHandler along with stored credentials and sends the produced reply over BleChannel.
 * The last step switches SecurityState and reports success to the ScanCallback. dispatchControl
 * decrypts command responses and forwards them to ResponseDataCallback tagged 1, 2 or 3, while
 * handleErrorData only logs the code decoded from an error frame.
 */
package protocol;

import com.calleza.blekeylib.entity.DKError;
import com.calleza.blekeylib.exception.DkException;

import app.safe.SafePreferences;
import app.safe.SecurityState;

import evreza.sdk.EvreZaSdk;
import sdk.Constants.CmdId;

import util.ByteUtils;
import util.HexUtils;
import util.LogUtil;

import java.util.Arrays;

import crypto.AuthCallback;
import crypto.DecryptCallback;
import crypto.ErrorCodeCallback;

import response.ResponseDataCallback;

import protocol.session.SecureSessionHandler;

import scan.ScanCallback;

public class ProtocolParser {
    /**
     * Each call builds a new parser, so identityKey is read again from the SDK every time rather
     * than shared.
     */
    public static ProtocolParser getInstance() {
        return new ProtocolParser();
    }

    /**
     * Built from the SDK's mobile id when the instance is created, and used as the local key in
     * the mutual authentication, key agreement and session key steps.
     */
    public byte[] identityKey = ByteUtils.toBytes(EvreZaSdk.getInstance().getMobileId());

    /**
     * 身份认证与密钥协商数据解析
     */
    public void dispatchExchange(byte[] data, byte[] cmdId, ScanCallback connectCallback) {
        // The log messages name the step each reply starts: EXCHANGE leads to mutual
        // authentication, then authentication key agreement, then session key agreement. Other
        // handshake ids that reach this method, such as AUTH_START, match no branch and do
        // nothing.
        if (Arrays.equals(cmdId, CmdId.EXCHANGE)) {//特征交换
            LogUtil.debug("EasyBLE", "====================特征交换解析======================");
            try {
                String dkVersion = SafePreferences.getInstance().getDkVersion();
                SecureSessionHandler.create().verifyVin(data, dkVersion, new AuthCallback() {
                    @Override
                    public void onData(byte[] bytes) {
                        LogUtil.debug("EasyBLE", "====================特征交换解析成功，发送双向认证数据======================");
                        // At this step only onData sends anything; onComplete is empty, so a reply
                        // delivered through it would be dropped.
                        BleChannel.getInstance().send(bytes, true);
                    }

                    @Override
                    public void onError(int errCode, String msg) {
                        LogUtil.error("EasyBLE", "特征交换解析错误====" + msg + "====");
                        // Every failure path in this method reports the same code and
                        // identity-key-missing message, whatever errCode or msg the handler gave,
                        // so the caller cannot tell from the error which step failed.
                        DKError dkError = new DKError(12000006, "身份密钥不存在");
                        connectCallback.onFailure(dkError);
                    }

                    @Override
                    public void onComplete(byte[] bytes) {
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                // An exception thrown while reading preferences or calling verifyVin is mapped to
                // the same failure as a callback error.
                connectCallback.onFailure(new DKError(12000006, "身份密钥不存在"));
            }
        } else if (Arrays.equals(cmdId, CmdId.MUTUAL_AUTH)) {
            LogUtil.debug("EasyBLE", "=========================双向身份认证解析=========================");
            // Unlike the other steps, this call has no try/catch, so a synchronous exception here
            // propagates to the caller of dispatchExchange.
            SecureSessionHandler.create().verifyMobileId(identityKey, data, new AuthCallback() {
                @Override
                public void onData(byte[] bytes) {
                    LogUtil.debug("EasyBLE", "=========================双向身份认证解析完成，发送认证密钥协商=========================");
                    BleChannel.getInstance().send(bytes, true);
                }

                @Override
                public void onError(int errCode, String msg) {
                    LogUtil.error("EasyBLE", "双向身份认证解析错误====" + msg + "====");
                    DKError dkError = new DKError(12000006, "身份密钥不存在");
                    connectCallback.onFailure(dkError);
                }

                @Override
                public void onComplete(byte[] bytes) {
                }
            });
        } else if (Arrays.equals(cmdId, CmdId.AUTH_KEY_AGREE)) {
            LogUtil.debug("EasyBLE", "======================认证密钥协商解析===================");
            try {
                // All four credentials come from SafePreferences. getBytes uses the platform
                // default charset, which is UTF-8 on Android. A failure while reading them is
                // caught below and reported as the same error.
                byte[] vin = SafePreferences.getInstance().getVin().getBytes();
                byte[] token = SafePreferences.getInstance().getUserDkSlice();
                byte[] deviceId = SafePreferences.getInstance().getDkId();
                byte[] blePk = SafePreferences.getInstance().getIdentityKey();
                SecureSessionHandler.create().authenticate(identityKey, data, vin, token, deviceId, blePk, new AuthCallback() {
                    @Override
                    public void onData(byte[] bytes) {
                        LogUtil.debug("EasyBLE", "======================认证密钥协商解析完成，发送会话密钥===================");
                        BleChannel.getInstance().send(bytes, true);
                    }

                    @Override
                    public void onError(int errCode, String msg) {
                        LogUtil.error("EasyBLE", "认证密钥协商解析错误====" + msg + "====");
                        DKError dkError = new DKError(12000006, "身份密钥不存在");
                        connectCallback.onFailure(dkError);

                    }

                    @Override
                    public void onComplete(byte[] bytes) {
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                connectCallback.onFailure(new DKError(12000006, "身份密钥不存在"));
            }
        } else if (Arrays.equals(cmdId, CmdId.SESSION_KEY_AGREE)) {
            LogUtil.debug("EasyBLE", "==========================会话密钥协商解析==========================");
            try {
                // This final step replies through onComplete rather than onData.
                SecureSessionHandler.create().exchangeKeys(identityKey, data, new AuthCallback() {
                    @Override
                    public void onData(byte[] bytes) {
                    }

                    @Override
                    public void onError(int errCode, String msg) {
                        LogUtil.error("EasyBLE", "会话密钥协商解析错误====" + msg + "====");
                        DKError dkError = new DKError(12000006, "身份密钥不存在");
                        connectCallback.onFailure(dkError);
                    }

                    @Override
                    public void onComplete(byte[] bytes) {
                        LogUtil.debug("EasyBLE", "==========================会话密钥协商解析完成，发送会话密钥==========================");
                        // The reply is handed to BleChannel before SecurityState is switched and
                        // before onSuccess, so it is queued before the app is told the handshake
                        // finished.
                        BleChannel.getInstance().send(bytes, true);
                        SecurityState.getInstance().setVerbose(true);
                        LogUtil.info("====认证完成====");
                        connectCallback.onSuccess();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                connectCallback.onFailure(new DKError(12000006, "身份密钥不存在"));
            }
        }

    }

    /**
     * 解析指令回应数据
     */
    public void dispatchControl(byte[] data, byte[] cmdId, ResponseDataCallback responseCallback) {
        // Each command id uses its own SecureSessionHandler decrypt method, and the first argument
        // to ResponseData tags the source: 1 for vehicle control, 2 for data transfer, 3 for phone
        // model.
        if (Arrays.equals(cmdId, CmdId.VEHICLE_CONTROL)) {
            LogUtil.debug("EasyBLE", "===================车控指令开始解析=======================");
            try {
                SecureSessionHandler.create().decryptWithSessionKey(data, new DecryptCallback() {
                    @Override
                    public void onDecrypted(byte[] bytes) {
                        // A null plaintext is dropped without any callback, so the caller receives
                        // neither data nor an error.
                        if (bytes != null) {
                            LogUtil.info("车控指令回应数据 " + HexUtils.toHexString(bytes));
                            responseCallback.ResponseData(1,bytes);
                        }
                    }

                    @Override
                    public void onError(int i, String str) {
                        LogUtil.debug("EasyBLE", "====" + str + "====");
                        // The handler's error is rethrown as a DkException with its code and
                        // message, instead of going through the response callback.
                        throw new DkException(i, str);
                    }
                });
            } catch (Exception e) {
                // Exceptions caught here are only printed, and no callback is informed.
                e.printStackTrace();
            }
        } else if (Arrays.equals(cmdId, CmdId.DATA_TRANSFER)) {
            LogUtil.debug("EasyBLE", "====================数据传输指令开始解析==========================");
            try {
                SecureSessionHandler.create().decryptSessionData(data, new DecryptCallback() {
                    @Override
                    public void onDecrypted(byte[] bytes) {
                        if (bytes != null) {
                            LogUtil.info("透传指令回应数据 " + HexUtils.toHexString(bytes));
                            responseCallback.ResponseData(2,bytes);
                        }
                    }

                    @Override
                    public void onError(int i, String str) {
                        LogUtil.debug("EasyBLE", "====" + str + "====");
                        throw new DkException(i, str);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (Arrays.equals(cmdId, CmdId.PHONE_MODEL)) {
            LogUtil.debug("EasyBLE", "====================手机型号传输指令开始解析==========================");
            try {
                SecureSessionHandler.create().decryptSessionBytes(data, new DecryptCallback() {
                    @Override
                    public void onDecrypted(byte[] bytes) {
                        if (bytes != null) {
                            LogUtil.info("手机上次指令回应数据 " + HexUtils.toHexString(bytes));
                            responseCallback.ResponseData(3,bytes);
                        }
                    }

                    @Override
                    public void onError(int i, String str) {
                        LogUtil.debug("EasyBLE", "====" + str + "====");
                        throw new DkException(i, str);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 错误数据
     */
    public void handleErrorData(byte[] data) {
        try {
            LogUtil.debug("EasyBLE", "=============开始解析错误数据============");
            // The stored communication key is used to decode the error frame. The decoded code is
            // only logged, and no callback hears of it.
            byte[] commenKey = SafePreferences.getInstance().getCommunicationKeyBytes();
            SecureSessionHandler.create().decodeDeviceId(data, commenKey, new ErrorCodeCallback() {
                @Override
                public void onErrorCode(String s) {
                    LogUtil.error("EasyBLE", "=============错误数据Code============" + s);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
