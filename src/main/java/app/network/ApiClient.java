/*
 * Sends JSON POST requests on a shared thread pool and turns the replies into callback results.
 * postAsync builds the envelope with buildRequestBody (reqHead, reqBody and an optional MAC). On a
 * pool thread, sendHttp or sendHttps then posts it, chosen by whether the stored base URL contains
 * "https", and both hand a 200 reply to parseResponse. parseResponse checks resultCode and the
 * response MAC before Gson turns respBody into the caller's class. The static session key is set
 * by postAsync and read again by parseResponse, so a reply is verified with whichever key
 * postAsync stored last.
 */
package app.network;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;

import app.safe.SafePreferences;
import app.safe.SecurityState;
import callback.ResultDispatcher;
import crypto.MacSigner;
import http.HttpRequester;
import result.ResultCallback;
import tools.HexUtils;
import tools.RandomUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiClient {
    /**
     * Cached pool: each postAsync runs its HTTP exchange on a pooled or new thread, so
     * ResultDispatcher is invoked from pool threads.
     */
    public static ExecutorService executor;
    /**
     * Identity key from SafePreferences. An empty array turns off request signing and skips the
     * MAC comparison on replies, though replies still need a non-empty signatureValue.
     */
    public static byte[] session;
    /**
     * Copied from SecurityState on every postAsync. Only its "https" substring is used, to pick
     * the transport; the request URL itself is passed in whole.
     */
    public static String baseUrl = "";
    /**
     * Gson instances are thread-safe, so all pool threads share this one.
     */
    public static Gson gson;

    static {
        executor = Executors.newCachedThreadPool();
        gson = new Gson();
    }

    /**
     * url is used exactly as given, and baseUrl only selects the transport. Random generation,
     * envelope building and request logging all run on the caller's thread.
     */
    public static <T> void postAsync(Context ctx, String url, JSONObject jObj, Class<T> clazz, boolean isSign, ResultCallback callback) {
        // Overwrites the shared key on every call; any request still in flight verifies its reply
        // against this new value.
        session = SafePreferences.getInstance().getIdentityKey();
        JSONObject body = buildRequestBody(jObj, session, isSign);
        // If buildRequestBody returned null after a JSONException, String.valueOf yields the text
        // "null", and that is what gets posted.
        String jsonBody = String.valueOf(body);
        Map<String, String> headers = SecurityState.getInstance().getHeaders();
        baseUrl = SecurityState.getInstance().getBaseUrl();

        NetworkLogger.logRequest("POST", url, jsonBody, headers);

        executor.execute(new Runnable() {
            @Override
            public void run() {
                // contains is case-sensitive, so a base URL with "HTTPS" in capitals goes to
                // sendHttp.
                if(ApiClient.getBaseUrl().contains("https")){
                   sendHttps(ctx,url,jsonBody,headers,clazz,callback);
                }
                else {
                  sendHttp(ctx,url,jsonBody,headers,clazz,callback);
                }


            }


        });
    }

    /**
     * The 17-digit timestamp is to the millisecond. (Math.random()*9+1) lies in [1,10), so times
     * 100000 and truncated it gives 100000 to 999999, for 23 characters in all.
     */
    public static String generateTransitionId() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String formattedDate = sdf.format(new Date());
        int randomPart = (int) ((Math.random() * 9 + 1) * 100000);
        return formattedDate + randomPart;
    }

    /**
     * MACs the header bytes followed by the body bytes and returns hex; buildRequestBody and
     * parseResponse both depend on this head-then-body order.
     */
    public static String signPayload(byte[] header, byte[] body, byte[] key) {
        byte[] combined = new byte[header.length + body.length];
        System.arraycopy(header, 0, combined, 0, header.length);
        System.arraycopy(body,0,combined,header.length,body.length);
        return HexUtils.toHexString(MacSigner.sign(combined, key));
    }

    public static <T> void sendHttp(Context ctx, String url, String jsonBody, Map<String, String> headers,Class<T> clazz,ResultCallback callback) {
        HttpURLConnection conn = null;
        try {
            // A null connection ends the call with no callback at all.
            conn = HttpRequester.post(url,headers,jsonBody);
            if (conn != null){
                // Only 200 is parsed. Any other status is reported with the HTTP code and an empty
                // message, and logged with resultCode -1.
                if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    parseResponse(ctx,conn.getInputStream(),-1,"",clazz,callback);
                }
                else {
                    ResultDispatcher<T> success = new ResultDispatcher<T>(ctx, callback);
                    success.onFailure(conn.getResponseCode(),"");
                    NetworkLogger.logResponse(-1,"",conn.getResponseCode());
                }

            }

        } catch (MalformedURLException e) {
           // MalformedURLException is a subclass of IOException, so its catch must come first to
           // keep code 13000004 apart from 13000009.
           if (callback != null){
               ResultDispatcher<T> success = new ResultDispatcher<>(ctx, callback);
               success.onFailure(13000004,""+e);
           }
        } catch (IOException e) {
            if (callback != null){
                ResultDispatcher<T> success = new ResultDispatcher<>(ctx, callback);
                success.onFailure(13000009,""+e);
            }
        }finally {
            // Runs on every path, so the connection is released whether parsing succeeded or
            // failed.
            if (conn != null) {
                conn.disconnect();
            }
        }

    }

    /**
     * The code and message arguments are defaults (-1 and "" from both callers). They stay in
     * place when resultCode or resultMsg is missing, which sends the reply to the failure branch
     * with code -1.
     */
    public static <T> void  parseResponse(Context ctx, InputStream content, int originalResultCode, String originalResultMessage, Class<T> clazz, ResultCallback callback) {
        try {
            BufferedReader br = new BufferedReader(new InputStreamReader(content, "UTF-8"));
            byte[] resp = {(byte) 0x01};
            String respstr = new String(resp);
            StringBuffer sb = new StringBuffer();
            String line;

            // readLine drops line breaks, so a multi-line body is joined into one string.
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }

            NetworkLogger.logResponseBody(sb.toString());

            br.close();
            content.close();

            JSONObject respHead = null;
            String respBody = null;
            String sign = "";
            // Fields are read in this order; a JSONException stops at the first missing one and
            // keeps whatever was read before it.
            try {
                JSONObject respObj = new JSONObject(sb.toString());
                respHead = respObj.getJSONObject("respHead");
                originalResultCode = respHead.getInt("resultCode");
                originalResultMessage = respHead.getString("resultMsg");
                respBody = respObj.getString("respBody");
                sign = respObj.getString("signatureValue");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // No respHead means the reply is not JSON of the expected shape. This path returns
            // before logResponse.
            if(respHead == null){
                ResultDispatcher<T> failed = new ResultDispatcher<>(ctx, callback);
                failed.onFailure(13000008, "网络数据格式不正确");
                return;
            }

            if(originalResultCode == 0){
                // When a key exists, the check compares against the MAC of respHead as org.json
                // re-serializes it, followed by respBody. If respBody is missing, sign was never
                // read and is still empty, so the test short-circuits before respBody.getBytes().
                if (!TextUtils.isEmpty(sign) && (session.length == 0 || sign.equalsIgnoreCase(signPayload(respHead.toString().getBytes(), respBody.getBytes(), session)))){
                    ResultDispatcher<T> success = new ResultDispatcher<>(ctx, callback);
                    // A Gson JsonSyntaxException here reaches the outer catch and is reported as
                    // 13000008.
                    T entity = gson.fromJson(respBody,clazz);
                    success.onSuccess(originalResultCode,originalResultMessage,entity);
                }
                else {
                    ResultDispatcher<T> failed = new ResultDispatcher<>(ctx, callback);
                    failed.onFailure(13000008, "网络数据格式不正确");
                }
            }
            else {
                // A non-zero server resultCode is forwarded unchanged with its message.
                ResultDispatcher<T> success = new ResultDispatcher<>(ctx, callback);
                success.onFailure(originalResultCode,originalResultMessage);
            }
            NetworkLogger.logResponse(originalResultCode,originalResultMessage,HttpURLConnection.HTTP_OK);
        } catch (Exception e) {
            // Any other failure, including a read error or a Gson error, is reported as 13000008
            // with the exception text.
            e.printStackTrace();
            ResultDispatcher<T> failed = new ResultDispatcher<>(ctx, callback);
            failed.onFailure(13000008, ""+e);
        }
    }


    /**
     * Same flow as sendHttp, but through HttpRequester.postHttps and HttpsURLConnection.
     */
    public static <T> void sendHttps(Context ctx, String url, String jsonBody, Map<String, String> headers,Class<T> clazz,ResultCallback callback) {
        HttpsURLConnection conn = null;
        try {
            conn = HttpRequester.postHttps(url,headers,jsonBody);
            if (conn != null){
                if (conn.getResponseCode() == HttpsURLConnection.HTTP_OK) {
                    parseResponse(ctx,conn.getInputStream(),-1,"",clazz,callback);
                }
                else {
                    ResultDispatcher<T> success = new ResultDispatcher<T>(ctx, callback);
                    success.onFailure(conn.getResponseCode(),"");
                    NetworkLogger.logResponse(-1,"",conn.getResponseCode());
                }

            }

        } catch (MalformedURLException e) {
            if (callback != null){
                ResultDispatcher<T> success = new ResultDispatcher<>(ctx, callback);
                success.onFailure(13000004,""+e);
            }
        } catch (IOException e) {
            if (callback != null){
                ResultDispatcher<T> success = new ResultDispatcher<>(ctx, callback);
                success.onFailure(13000009,""+e);
            }
        }finally {
            if (conn != null) {
                conn.disconnect();
            }
        }

    }

    /**
     * Envelope shape is reqHead (transitionId, random, signatureAlg), reqBody and signatureValue.
     * signatureValue is "" when isSign is false and is left out when isSign is true but the key is
     * empty. Otherwise it holds the hex MAC.
     */
    public static JSONObject buildRequestBody(JSONObject reqBody, byte[] session, boolean isSign) {
        try {
            // The ten fresh bytes are saved in SafePreferences, replacing the previous request's
            // value, and are sent as hex in reqHead.random.
            byte[] rand = RandomUtils.randomBytes(10);
            SafePreferences.getInstance().setNetRequestRand(rand);

            JSONObject jObjRoot = new JSONObject();
            JSONObject reqHead = new JSONObject();

            reqHead.put("transitionId", generateTransitionId());
            reqHead.put("random", HexUtils.toHexString(rand));
            reqHead.put("signatureAlg", "HmacSHA256");
            jObjRoot.put("reqHead", reqHead);
            jObjRoot.put("reqBody", reqBody);
            if (!isSign) {
                jObjRoot.put("signatureValue", "");
            } else if(session.length > 0){
                // reqHead is complete by this point, so the MAC covers all three head fields. Both
                // parts are encoded with getBytes in the platform default charset.
                String sv = signPayload(reqHead.toString().getBytes(), reqBody.toString().getBytes(), session);
                jObjRoot.put("signatureValue", sv);
            }
            return jObjRoot;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getBaseUrl(){
        return baseUrl;
    }
}
