/*
 * Sends JSON POST requests to the key-management server and turns the signed replies into typed
 * callbacks. doPost builds an envelope with setRequest on the calling thread, then hands it to
 * http or https on a pooled thread. Both transports read a 200 reply and pull out respHead's
 * resultCode and resultMsg plus respBody and signatureValue. They check the HMAC with verifySign
 * using the identity key from SPUtil, parse respBody with Gson and report through ResponseCall.
 * Each envelope's random is saved via SPUtil, so only the latest request's value stays stored.
 */
package com.calleza.blekeylib.network;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.calleza.blekeylib.algorithm.util.HMACUtil;
import com.calleza.blekeylib.database.MemoryCache;
import com.calleza.blekeylib.database.SPUtil;
import com.calleza.blekeylib.network.callback.HttpCallbackModelListener;
import com.calleza.blekeylib.network.reponse.ResponseCall;
import com.calleza.blekeylib.util.HexUtil;
import com.calleza.blekeylib.util.SdkTools;
import com.calleza.blekeylib.util.TransitionUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpUtils {

    /**
     * A cached pool reuses idle threads and otherwise creates new ones with no fixed limit, so
     * concurrent posts run in parallel.
     */
    static ExecutorService threadPool = Executors.newCachedThreadPool();
    /**
     * A single Gson instance is shared by all pool threads; Gson is thread-safe.
     */
    static Gson gson = new Gson();

    /**
     * Returns at once; the outcome reaches listener later on a pool thread. isSign decides whether
     * setRequest attaches an HMAC made with the identity key read here.
     */
    public static <T> void doPost(final Context context, final String urlString,
                                  final JSONObject body, final Class<T> cls, boolean isSign, final HttpCallbackModelListener listener) {
        byte[] dk_key = SPUtil.getInstance().getIdentityKey();
        // String.valueOf on a null envelope yields the text "null", and that text is what gets
        // posted.
        final String paramsStr = String.valueOf(setRequest(body, dk_key, isSign));
        Map<String, String> head = new HashMap<String, String>();
        final Map<String, String> finalHead = MemoryCache.getInstance().getRequestHeader();
        Log.e("net", "map长度 " + finalHead.size());
        log_request("POST", urlString, paramsStr, finalHead);
        threadPool.execute(new Runnable() {
            @Override
            public void run() {
                // The transport is chosen by a substring test on the stored domain name, not on
                // urlString.
                if (SPUtil.getInstance().getDomainName().contains("https")) {
                    https(context, urlString, paramsStr, finalHead, cls, listener);
                } else {
                    http(context, urlString, paramsStr, finalHead, cls, listener);
                }
            }
        });
    }

    /**
     * Blocks the calling thread until the exchange ends, and every path ends in a doSuccess or
     * doFail call on that same thread.
     */
    public static <T> void http(Context context, String urlString, String paramsStr,
                                Map<String, String> head, final Class<T> cls, HttpCallbackModelListener listener) {
        HttpURLConnection con = null;
        int resultCode = 0;//返回码
        String resultMsg = "";//返回提示信息
        String respBody = null;//返回json的body部分
        String result = "";//返回的json字符串
        String signatureValue = "";//返回的json的签名值
        try {
            URL url = new URL(urlString);
            con = (HttpURLConnection) url.openConnection();
            con.setRequestMethod("POST");
            // Connecting may take 5 s and each read 8 s; a timeout is an IOException and is
            // reported through doFail.
            con.setConnectTimeout(5000);
            con.setReadTimeout(8000);
            //添加head
            if (head != null && head.size() > 0) {
                for (String key : head.keySet()) {
                    String value = head.get(key);
                    con.setRequestProperty(key, value);
                }
            }
            con.setRequestProperty("Content-Type", "application/json");
            con.setDoInput(true);
            con.setDoOutput(true);
            /**提交参数设置**/
            PrintWriter printWriter = new PrintWriter(con.getOutputStream());
            printWriter.write(paramsStr);
            // flush输出流的缓冲
            printWriter.flush();
            printWriter.close();
            // getResponseCode sends the request and waits for the status. Only exactly 200 is
            // parsed; any other status goes to doFail.
            if (con.getResponseCode() == 200) {
                InputStream is = con.getInputStream();
                BufferedReader br = new BufferedReader(new InputStreamReader(is, "UTF-8"));
                StringBuffer sb = new StringBuffer();
                String temp;
                // readLine strips the line breaks, so result is the reply's lines joined together.
                while ((temp = br.readLine()) != null) {
                    sb.append(temp);
                }
                result = sb.toString();
                log_response(result);
                br.close();
                is.close();
                // Starts as an empty object so jsonobject is never null. On a parse failure, e.g.
                // a non-JSON reply, resultCode stays 0 and signatureValue stays "", so the check
                // below calls doFail(0, "").
                JSONObject jsonobject = new JSONObject();//获取的整个json对象
                try {
                    jsonobject = new JSONObject(result);
                    JSONObject head2 = jsonobject.getJSONObject("respHead");
                    resultCode = head2.getInt("resultCode");
                    resultMsg = head2.getString("resultMsg");
                    respBody = jsonobject.getString("respBody");
                    signatureValue = jsonobject.getString("signatureValue");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (resultCode == 0) {
                    byte[] dk_key = SPUtil.getInstance().getIdentityKey();
                    // A reply is accepted only if signatureValue is non-empty and either the
                    // identity key is empty or verifySign passes. verifySign runs over the
                    // re-serialized respHead object, not its raw text, followed by respBody.
                    if (!TextUtils.isEmpty(signatureValue) && (dk_key.length == 0 || verifySign(jsonobject.optJSONObject("respHead").toString().getBytes(),
                            respBody.getBytes(), signatureValue, dk_key))) {
                        // 解析
                        final T t = gson.fromJson(respBody, cls);
                        new ResponseCall<T>(context, listener).doSuccess(resultCode, resultMsg, t);
                    } else {
                        new ResponseCall<T>(context, listener).doFail(resultCode, resultMsg);
                    }
                } else {
                    new ResponseCall<T>(context, listener).doFail(resultCode, resultMsg);
                }
            } else {
                // The HTTP status becomes the failure code, e.g. a 404 reply gives doFail(404,
                // "").
                new ResponseCall<T>(context, listener).doFail(con.getResponseCode(), "");
            }
            log_success(resultCode, resultMsg, con.getResponseCode());
        } catch (MalformedURLException e) {
            // resultCode here is whatever was parsed before the failure, 0 if nothing was.
            new ResponseCall<T>(context, listener).doFail(resultCode, e.getMessage());
        } catch (IOException | RuntimeException e) {
            new ResponseCall<T>(context, listener).doFail(resultCode, e.getMessage());
        } finally {
            // Runs on every path, including after an exception.
            if (con != null) {
                // 一定注意关闭Http链接
                con.disconnect();
            }
        }
    }

    /**
     * Same exchange as http, but the connection is an HttpsURLConnection, so it picks up the
     * default socket factory and hostname verifier that CerUtil.initSSlSocketFactory installs.
     */
    public static <T> void https(Context context, String urlString, String paramsStr,
                                 Map<String, String> head, final Class<T> cls, HttpCallbackModelListener listener) {
        HttpsURLConnection con = null;
        int resultCode = 0;//返回码
        String resultMsg = "";//返回提示信息
        String respBody = null;//返回json的body部分
        String result = "";//返回的json字符串
        String signatureValue = "";//返回的json的签名值
        try {
            URL url = new URL(urlString);
            con = (HttpsURLConnection) url.openConnection();
            con.setRequestMethod("POST");
            con.setConnectTimeout(5000);
            con.setReadTimeout(8000);
            //添加head
            if (head != null && head.size() > 0) {
                for (String key : head.keySet()) {
                    String value = head.get(key);
                    con.setRequestProperty(key, value);
                }
            }
            con.setRequestProperty("Content-Type", "application/json");
            con.setDoInput(true);
            con.setDoOutput(true);
            /**提交参数设置**/
            PrintWriter printWriter = new PrintWriter(con.getOutputStream());
            printWriter.write(paramsStr);
            // flush输出流的缓冲
            printWriter.flush();
            printWriter.close();
            // As in http, a status other than 200 skips parsing and fails with the status code.
            if (con.getResponseCode() == 200) {
                InputStream is = con.getInputStream();
                BufferedReader br = new BufferedReader(new InputStreamReader(is, "UTF-8"));
                StringBuffer sb = new StringBuffer();
                String temp;
                while ((temp = br.readLine()) != null) {
                    sb.append(temp);
                }
                result = sb.toString();
                log_response(result);
                br.close();
                is.close();
                JSONObject jsonobject = new JSONObject();//获取的整个json对象
                try {
                    jsonobject = new JSONObject(result);
                    JSONObject head2 = jsonobject.getJSONObject("respHead");
                    resultCode = head2.getInt("resultCode");
                    resultMsg = head2.getString("resultMsg");
                    respBody = jsonobject.getString("respBody");
                    signatureValue = jsonobject.getString("signatureValue");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The acceptance rule matches http: a non-empty signature, plus a passing HMAC
                // unless the identity key is empty.
                if (resultCode == 0) {
                    byte[] dk_key = SPUtil.getInstance().getIdentityKey();
                    if (!TextUtils.isEmpty(signatureValue) && (dk_key.length == 0 || verifySign(jsonobject.optJSONObject("respHead").toString().getBytes(),
                            respBody.getBytes(), signatureValue, dk_key))) {
                        // 解析
                        final T t = gson.fromJson(respBody, cls);
                        new ResponseCall<T>(context, listener).doSuccess(resultCode, resultMsg, t);
                    } else {
                        new ResponseCall<T>(context, listener).doFail(resultCode, resultMsg);
                    }
                } else {
                    new ResponseCall<T>(context, listener).doFail(resultCode, resultMsg);
                }
            } else {
                new ResponseCall<T>(context, listener).doFail(con.getResponseCode(), "");
            }
            log_success(resultCode, resultMsg, con.getResponseCode());
        } catch (MalformedURLException e) {
            new ResponseCall<T>(context, listener).doFail(resultCode, e.getMessage());
        } catch (IOException | RuntimeException e) {
            new ResponseCall<T>(context, listener).doFail(resultCode, e.getMessage());
        } finally {
            if (con != null) {
                // 一定注意关闭Http链接
                con.disconnect();
            }
        }
    }

    /**
     * Writes the method, the URL, every header with its value and the full body to the log.
     */
    public static void log_request(String type, String url, String paramsStr, Map<String, String> head) {
        Log.i("network", "=====================网络请求开始========================");
        Log.i("network", "type: " + type);
        Log.i("network", "url: " + url);
        if (head != null && head.size() > 0) {
            for (String key : head.keySet()) {
                Log.i("network", "请求头: " + key + " " + head.get(key));
            }
        }
        Log.i("network", "请求参数: " + paramsStr);
    }

    public static void log_response(String result) {
        Log.i("network", "response: " + result);
    }

    /**
     * Logs the parsed result along with the HTTP status; for non-200 replies resultCode is still 0
     * here.
     */
    public static void log_success(int resultCode, String resultMsg, int responseCode) {
        try {
            Log.i("network", "resultCode: " + resultCode);
            Log.i("network", "resultMsg: " + resultMsg);
            Log.i("network", "response Code: " + responseCode);
            Log.i("network", "====================网络返回结束==========================");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes one block combining the URL, the status code and the reply text.
     */
    public static void log_network_get(String urlString, int responseCode, String result) {
        try {
            Log.i("network", "======================网络请求开始=========================");
            Log.i("network", "请求地址: " + urlString);
            Log.i("network", "请求码: " + responseCode);
            Log.i("network", "返回数据: " + result);
            Log.i("network", "======================网络请求结束=========================");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 设置网络请求
     *
     * @param reqBody 请求体
     * @param smdkId  签名密钥
     * @param isSign  是否签名
     * @return 请求json，出错时为null
     */
    public static JSONObject setRequest(JSONObject reqBody, byte[] smdkId, boolean isSign) {
        JSONObject rs = null;
        try {
            // 10 random bytes become 20 hex characters in reqHead.random. They are stored through
            // SPUtil first, overwriting the previous request's value.
            byte[] random = SdkTools.getRand(10);
            SPUtil.getInstance().setNetRequestRand(random);
            rs = new JSONObject();
            JSONObject reqHead = new JSONObject();
            reqHead.put("transitionId", getCurrentTime());
            reqHead.put("random", TransitionUtil.parseByte2HexStr(random));
            reqHead.put("signatureAlg", "HmacSHA256");
            rs.put("reqHead", reqHead);
            rs.put("reqBody", reqBody);
            // There are three outcomes. isSign false sends an empty signatureValue. isSign true
            // with a key sends the hex HMAC of the reqHead text followed by the reqBody text.
            // isSign true with an empty key omits the field entirely.
            if (!isSign) {
                rs.put("signatureValue", "");
            } else {
                if (smdkId.length > 0) {
                    rs.put("signatureValue", getSignatureValue(reqHead.toString().getBytes(),
                            reqBody.toString().getBytes(), smdkId));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Callers get null instead of a partial envelope.
            return null;
        }
        return rs;
    }

    /**
     * Returns 23 digits: a 17-digit local timestamp followed by 6 random digits. Math.random() in
     * [0,1) times 9 plus 1 lies in [1,10); multiplied by 100000 and truncated, that gives 100000
     * to 999999.
     */
    public static String getCurrentTime() {
        // A fresh formatter per call, since SimpleDateFormat must not be shared between threads.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS"); // 设置时间格式
        String date = sdf.format(new Date()); // 当前时间
        int i = (int) ((Math.random() * 9 + 1) * 100000); // 6位随机数
        String currentTime = date + i; // 时间戳加随机数
        return currentTime;
    }

    /**
     * 计算签名值
     */
    public static String getSignatureValue(byte[] reHead, byte[] reBody, byte[] smdkId) {
        // Head bytes come first, then body bytes. For a 40-byte head and a 60-byte body, the
        // 100-byte buffer holds the head at 0–39 and the body at 40–99 before HMACUtil signs it
        // and the result is hex-encoded.
        byte[] HeadBodyCount = new byte[reHead.length + reBody.length];
        System.arraycopy(reHead, 0, HeadBodyCount, 0, reHead.length);
        System.arraycopy(reBody, 0, HeadBodyCount, reHead.length, reBody.length);
        return TransitionUtil.parseByte2HexStr(HMACUtil.encodeHmac(HeadBodyCount, smdkId));
    }

    /**
     * @return true为签名验证通过,false为签名验证不通过
     */
    public static boolean verifySign(byte[] respHead, byte[] respBody, String sign, byte[] smdkId) {
        // Rebuilds the buffer in the same head-then-body layout that getSignatureValue uses, so
        // both sides sign identical byte sequences.
        byte[] HeadBodyCount = new byte[respHead.length + respBody.length];
        System.arraycopy(respHead, 0, HeadBodyCount, 0, respHead.length);
        System.arraycopy(respBody, 0, HeadBodyCount, respHead.length, respBody.length);
        byte[] ret = HMACUtil.encodeHmac(HeadBodyCount, smdkId);

        // The hex signature is decoded and compared byte by byte; a length mismatch makes
        // Arrays.equals return false.
        byte[] signture = HexUtil.hexStringToBytes(sign);
        if (Arrays.equals(ret, signture)) {
            return true;
        } else {
            return false;
        }
    }
}
