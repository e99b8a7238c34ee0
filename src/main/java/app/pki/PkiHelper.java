/*
 * Applies for a user certificate. On a background thread, the ScmApi security module makes an
 * ECC_256V1 key pair and a certificate request under the user id and PIN. The request is posted as
 * JSON to the "tsp" service, and the returned certificate is Base64-decoded and imported into the
 * module. On success the user id and PIN go into the static keyId and pin fields, which SignUtils
 * reads to sign. The constructor initialises the SDK before any application.
 */
package app.pki;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.calleza.scm.ScmApi;
import com.calleza.scm.alg.KeyAlgorithm;
import com.calleza.scm.csr.CSRInfo;
import com.calleza.scm.csr.SubjectInfo;
import com.nordarex.lib_https.constans.HTTPUrlMannage;

import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 用户证书申请：生成密钥对和证书请求，向服务端申请证书并导入安全模块。
 */
public class PkiHelper {

    public static final String APPLY_PATH = "/safe/nordarex-app/v1/pki/certificate/apply";

    public interface ApplyCallback {
        void onResult(boolean isSuccess, String msg);
    }

    /** The key pair of the last certificate applied for, used by SignUtils. */
    static volatile String keyId;
    /**
     * Held with keyId so that SignUtils passes the same PIN the key pair was made under.
     */
    static volatile String pin;

    /**
     * Results are posted through this handler, so the callback runs on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final OkHttpClient client = new OkHttpClient();

    public PkiHelper(Context context) {
        ScmApi.getInstance().initSDK(context);
    }

    /**
     * The key pair is made under the user id and the PIN; the answer comes on the main thread,
     * with the server's message on failure.
     */
    public void applyCertificate(String userId, String token, String userPin, ApplyCallback callback) {
        // Key generation and OkHttp's blocking execute() run off the caller's thread.
        new Thread(() -> {
            String failure;
            try {
                ScmApi api = ScmApi.getInstance();
                api.generateKeyPair(userId, userPin, KeyAlgorithm.SCM_KEY_ALG_ECC_256V1);
                SubjectInfo subject = new SubjectInfo();
                subject.setCommonName(userId);
                CSRInfo csrInfo = new CSRInfo();
                csrInfo.setSubjectInfo(subject);
                String csr = api.generateCSR(userId, userPin, csrInfo);

                String body = new JSONObject().put("userId", userId).put("csr", csr).toString();
                Request request = new Request.Builder()
                        .url(HTTPUrlMannage.INSTANCE.getUrl("tsp") + APPLY_PATH)
                        .header("authorization", token == null ? "" : token)
                        .post(RequestBody.create(body, MediaType.get("application/json;charset=UTF-8")))
                        .build();
                try (Response response = client.newCall(request).execute()) {
                    // A missing body is read as an empty object. The code check then fails, and
                    // the message falls back to the HTTP status, for example "HTTP 500".
                    JSONObject result = new JSONObject(response.body() == null ? "{}" : response.body().string());
                    // Only the code "00000" counts as success; any other value, or no code, is a
                    // failure.
                    if ("00000".equals(result.optString("code"))) {
                        String certificate = result.getJSONObject("data").getString("certificate");
                        api.importCertificate(userId, api.base64Decode(certificate));
                        // keyId and pin are set only after the import returns, so a failed import
                        // leaves the earlier values in place.
                        keyId = userId;
                        pin = userPin;
                        mainHandler.post(() -> callback.onResult(true, "success"));
                        return;
                    }
                    failure = result.optString("message", "HTTP " + response.code());
                }
            } catch (Exception e) {
                Log.e("PKIHelper", "applyCertificate failed", e);
                // String.valueOf gives "null" for an exception without a message.
                failure = String.valueOf(e.getMessage());
            }
            // failure is assigned on two paths, so it is copied into an effectively final local
            // that the lambda can capture.
            String message = failure;
            mainHandler.post(() -> callback.onResult(false, message));
        }).start();
    }
}
