/*
 * The paths of the back-end stand-in (see StubServer): every path that the app's Retrofit
 * interfaces declare (lib_common CommonApi, lib_update ApkUpdateApi, module_login LoginApi,
 * module_main MainApi, module_truck TruckApi/TruckLoginApi, module_serve ServiceApi, module_mine
 * MineApi, module_msg MsgApi, iwall VehicleApi) and the raw calls of iwall's GMControlRepository
 * and PkiHelper (signed requests carry the client certificate and a signature of the body),
 * each mapped to a handler over the in-memory store, plus a plain page for each H5Url path. Paths
 * are taken after StubServer.normalize. Handlers run under StubServer.LOCK.
 */
package com.nordarex.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.nordarex.stub.server.StubServer.Fail;
import com.nordarex.stub.server.StubServer.Req;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import static com.nordarex.stub.server.StubServer.*;

final class Api {

    interface Route {
        Object run(Req r);
    }

    static final Map<String, Route> ROUTES = new HashMap<>();
    static final Map<String, String> PAGES = new HashMap<>();

    private static final long DAY = 86_400_000L;
    private static final String[] RUN_STATE = {"离线", "行驶中", "静止中", "充电中"};

    private Api() {
    }

    private static void on(Route route, String... paths) {
        for (String p : paths) ROUTES.put(p, route);
    }

    static {
        // lib_common/constant/H5Url.kt
        String[] pages = {"/about", "关于我们", "/sdk-list", "第三方SDK列表", "/agreement-user", "用户协议", "/agreement", "隐私政策",
                "/personal-info", "个人信息收集清单", "/third-list", "第三方信息共享清单", "/cancellation", "账号注销须知",
                "/bluetooth-desc", "蓝牙钥匙说明", "/order/record", "订单记录", "/order/after-sale", "售后订单",
                "/suspension-desc", "空气悬架说明", "/auto-exam", "车辆自检", "/realtime-condition", "实时车况",
                "/vehicle-report", "车辆报告", "/vehicle-control-record", "车控记录", "/vehicle-manage-detail", "运营详情",
                "/vehicle-control-instructions", "车控说明"};
        for (int i = 0; i < pages.length; i += 2) PAGES.put(pages[i], pages[i + 1]);
        login();
        mine();
        messages();
        fleet();
        charging();
        truck();
        vehicleControl();
    }

    // ---- users and sign-in (LoginApi, CommonApi, ApkUpdateApi, MainApi) ----

    private static void login() {
        on(r -> {
            JsonObject u = userByPhone(r.need("loginUser"));
            String pw = r.need("password");
            if (!bool(u, "passwordExist")) throw new Fail(BAD_PASSWORD, "该账号未设置密码，请使用验证码登录");
            // The app encrypts the password with its RSA public key, whose private key is not in
            // the tree: a ciphertext of the key's size passes, plain text is compared.
            if (!pw.matches("[0-9A-Fa-f]+") || pw.length() % 128 != 0) {
                if (!pw.equals(str(u, "password"))) throw new Fail(BAD_PASSWORD, "账号或密码错误");
            }
            return signIn(u);
        }, "/idaasweb/user/login/pwd");
        on(r -> {
            String phone = phone(r.need("loginUser"));
            checkCode(phone, r.need("verifyCode"));
            JsonObject u = find("users", "mobile", phone);
            if (u == null) {
                long id = id();
                u = obj("userId", id, "mobile", phone, "password", "", "passwordExist", false, "token", "",
                        "nickName", "用户" + phone.substring(7), "avatar", "", "securePassword", "", "cancellationApplying", false,
                        "icaLearn", false, "defaultTenantId", 0, "selectedVin", "", "follows", new JsonArray());
                list("users").add(u);
            }
            return signIn(u);
        }, "/idaasweb/user/login/verifyCode");
        // One-key sign-in: the carrier's auth code stands for the phone number here.
        on(r -> {
            JsonObject u = find("users", "mobile", r.need("authCode"));
            if (u == null) throw new Fail(NO_USER, "一键登录失败，请使用验证码登录");
            return signIn(u);
        }, "/idaasweb/user/login/3rd");
        on(r -> sendCode(phone(r.need("loginUser"))), "/idaasweb/user/login/sendVerifyCode");
        on(r -> {
            r.need("scene");
            return sendCode(str(r.user(), "mobile"));
        }, "/idaasweb/user/sendVerifyCodeWithAuth", "/nordarex-app/sms/sendVerifyCode");
        on(r -> {
            JsonObject u = r.user();
            checkCode(str(u, "mobile"), r.need("verifyCode"));
            if (r.opt("newPwd") != null) setPassword(u, r.need("newPwd"));
            return null;
        }, "/idaasweb/user/resetPwdByVerifyCode");
        on(r -> {
            String phone = phone(r.need("loginUser"));
            JsonObject u = userByPhone(phone);
            checkCode(phone, r.need("verifyCode"));
            if (r.opt("newPwd") != null) setPassword(u, r.need("newPwd"));
            return null;
        }, "/idaasweb/user/retrievePwd");
        on(r -> setPassword(r.user(), r.need("password")), "/idaasweb/user/setPassword");
        on(r -> setPassword(r.user(), r.opt("newPwd") != null ? r.need("newPwd") : r.need("password")), "/idaasweb/user/resetPassword");
        on(r -> {
            r.user();
            tokens.remove(r.header("Authorization"));
            return null;
        }, "/idaasweb/user/login/logout");
        on(r -> userInfo(r.user(), r.header("version")), "/nordarex-app/login/user/getOne");
        on(r -> {
            JsonObject u = r.user();
            JsonArray items = r.body != null && r.body.isJsonArray() ? r.body.getAsJsonArray() : new JsonArray();
            if (r.body != null && r.body.isJsonObject()) items.add(r.body);
            if (items.isEmpty()) throw new Fail(MISSING, "缺少参数 msgDeviceId");
            for (JsonObject d : objects(items)) {
                String device = str(d, "msgDeviceId").isEmpty() ? str(d, "deviceId") : str(d, "msgDeviceId");
                if (device.isEmpty()) throw new Fail(MISSING, "缺少参数 msgDeviceId");
                JsonArray devices = list("devices");
                devices.remove(find("devices", "key", device + "|" + str(d, "channel")));
                if (!"UNBOUND".equals(str(d, "operateType")))
                    devices.add(obj("key", device + "|" + str(d, "channel"), "msgDeviceId", device, "channel", str(d, "channel"),
                            "userId", num(u, "userId")));
            }
            return null;
        }, "/msg-manager/device/operate/batch");
        on(r -> {
            JsonObject u = r.user();
            checkCode(str(u, "mobile"), r.need("verifyCode"));
            u.addProperty("cancellationApplying", true);
            return null;
        }, "/nordarex-app/login/v1/closeAccount");
        on(r -> {
            r.user().addProperty("cancellationApplying", false);
            return null;
        }, "/nordarex-app/login/v1/cancelLogout");
        on(r -> {
            JsonObject update = db.getAsJsonObject("appUpdate");
            if (num(update, "versionCode") <= r.num("versionCode")) return null;
            JsonObject bean = update.deepCopy();
            bean.addProperty("downloadUrl", abs(str(update, "downloadUrl")));
            return bean;
        }, "/nordarex-app/index/v1/appUpdate");
        on(r -> db.get("config"), "/nordarex-app/index/v1/configInfo");
        on(r -> {
            JsonObject u = r.user();
            return obj("unreadCount", messages(u, "").stream().filter(m -> !bool(m, "read")).count());
        }, "/msg-manager/msg/dw/unreadCount");
        on(r -> {
            String mobileId = r.need("mobileId");
            JsonObject report = r.body.getAsJsonObject().deepCopy();
            String token = r.header("Authorization");
            report.addProperty("userId", token == null ? null : tokens.get(token));
            list("mobiles").remove(find("mobiles", "mobileId", mobileId));
            list("mobiles").add(report);
            return null;
        }, "/nordarex-app/v1/mobile/report");
        on(r -> withUrl(db.getAsJsonObject("survey")), "/nordarex-app/survey/getSurveyInfo");
    }

    static JsonObject userByPhone(String phone) {
        JsonObject u = find("users", "mobile", phone);
        if (u == null) throw new Fail(NO_USER, "该手机号未注册");
        return u;
    }

    static String phone(String phone) {
        if (!phone.matches("1\\d{10}")) throw new Fail(BAD_VALUE, "请输入正确的手机号");
        return phone;
    }

    static Object sendCode(String phone) {
        // No SMS is sent here, unlike a real verification service, which texts the code to the
        // phone. The code is drawn as a number below one million and zero-padded to six digits, so
        // a draw of 42 gives "000042". It is kept in codes under the phone, replacing any earlier
        // one, and is only written to the log, so a test reads it from there. checkCode compares
        // against it and does not remove it, so one code passes every later check for that phone
        // until sendCode runs again.
        String code = String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1_000_000));
        codes.put(phone, code);
        log("SMS verification code for " + phone + ": " + code);
        return null;
    }

    /** The secure password travels as Base64 of its UTF-8 bytes (TruckViewModel, SetSecurePwdActivity). */
    static String base64(String text) {
        try {
            return new String(Base64.getDecoder().decode(text.trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    static void checkCode(String phone, String code) {
        if (!code.equals(codes.get(phone))) throw new Fail(BAD_CODE, "验证码错误或已失效");
    }

    static Object setPassword(JsonObject u, String password) {
        u.addProperty("password", password);
        u.addProperty("passwordExist", true);
        return null;
    }

    static JsonObject signIn(JsonObject u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, num(u, "userId"));
        return obj("userId", num(u, "userId"), "token", token, "mobile", str(u, "mobile"), "nickName", str(u, "nickName"),
                "avatar", str(u, "avatar"), "passwordExist", bool(u, "passwordExist"));
    }

    /** UserInfo (LoginApi) and UserEntity (TruckApi) read the same path. */
    static JsonObject userInfo(JsonObject u, String appVersion) {
        boolean secure = !str(u, "securePassword").isEmpty();
        String latest = str(db.getAsJsonObject("appUpdate"), "version");
        return obj("userId", num(u, "userId"), "mobile", str(u, "mobile"), "nickName", str(u, "nickName"),
                "avatar", str(u, "avatar"), "avatarUrl", str(u, "avatar"), "passwordExist", bool(u, "passwordExist"),
                "isSetPassword", bool(u, "passwordExist"), "isSetSecurePassword", secure,
                "cancellationApplying", bool(u, "cancellationApplying"), "icaLearn", bool(u, "icaLearn"),
                "vehicleCount", access(u).size(), "hasNewVersion", appVersion != null && newer(latest, appVersion));
    }

    static boolean newer(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parseInt(x[i]) : 0, q = i < y.length ? parseInt(y[i]) : 0;
            if (p != q) return p > q;
        }
        return false;
    }

    static int parseInt(String s) {
        String digits = s.replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    /** A path of the store made absolute under this server's base URL. */
    static String abs(String url) {
        return url.startsWith("/") ? base + url : url;
    }

    static JsonObject withUrl(JsonObject o) {
        JsonObject c = o.deepCopy();
        c.addProperty("url", abs(str(o, "url")));
        return c;
    }

    // ---- vehicles and who may use them ----

    /** A vehicle as one user may use it: type 0 own, 1 shared to the user, 2 fleet vehicle. */
    static final class Acc {
        final JsonObject v;
        final int type;
        final JsonObject share;
        final JsonObject auth;

        Acc(JsonObject v, int type, JsonObject share, JsonObject auth) {
            this.v = v;
            this.type = type;
            this.share = share;
            this.auth = auth;
        }

        String vin() {
            return str(v, "vin");
        }

        int flag(String key) {
            return bool(auth, key) ? 1 : 0;
        }
    }

    static final JsonObject ALL = obj("remoteControl", true, "blueTooth", true, "ivi", true, "ota", true);

    static List<Acc> access(JsonObject u) {
        long uid = num(u, "userId");
        List<Acc> out = new ArrayList<>();
        for (JsonObject v : each("vehicles")) {
            JsonObject share = activeShare(str(v, "vin"), str(u, "mobile"));
            JsonObject m = num(v, "tenantId") == 0 ? null : member(find("tenants", "tenantId", num(v, "tenantId")), uid);
            if (num(v, "ownerId") == uid) out.add(new Acc(v, 0, null, ALL));
            else if (share != null) out.add(new Acc(v, 1, share, share.getAsJsonObject("sharedAuth")));
            else if (m != null && m.getAsJsonArray("vins").contains(new JsonPrimitive(str(v, "vin"))))
                out.add(new Acc(v, 2, null, m.has("auth") ? m.getAsJsonObject("auth") : ALL));
        }
        return out;
    }

    static Acc access(JsonObject u, String vin) {
        for (Acc a : access(u)) if (a.vin().equals(vin)) return a;
        get("vehicles", "vin", vin, "车辆");
        throw new Fail(DENIED, "您无权使用该车辆");
    }

    static Acc owned(JsonObject u, String vin) {
        Acc a = access(u, vin);
        if (a.type != 0) throw new Fail(DENIED, "仅车主可进行此操作");
        return a;
    }

    static JsonObject activeShare(String vin, String phone) {
        long now = System.currentTimeMillis() / 1000;
        for (JsonObject s : each("shares"))
            if (str(s, "vin").equals(vin) && str(s, "receiverPhone").equals(phone)
                    && num(s, "sharedStartTime") <= now && now < num(s, "sharedEndTime")) return s;
        return null;
    }

    static List<JsonObject> sharesOf(String vin) {
        return each("shares").stream().filter(s -> str(s, "vin").equals(vin)).collect(Collectors.toList());
    }

    static JsonObject member(JsonObject tenant, long uid) {
        if (tenant == null) return null;
        for (JsonObject m : objects(tenant.getAsJsonArray("members"))) if (num(m, "userId") == uid) return m;
        return null;
    }

    static int remainDays(long end) {
        return (int) Math.max(0, Math.ceil((end - System.currentTimeMillis()) / (double) DAY));
    }

    static JsonObject vehicleEntity(JsonObject u, Acc a, boolean full) {
        JsonObject v = a.v;
        String pic = abs(str(v, "picUrl"));
        JsonObject key = find2("dkeys", "userId", num(u, "userId"), "vin", a.vin());
        int shared = sharesOf(a.vin()).size(), max = (int) num(v, "maxShareAmount");
        JsonObject o = obj("baseInfo", obj("name", str(v, "name"), "picUrl", pic, "picUrlLocation", pic, "picUrlBleCtrl", pic,
                        "picUrlShare", pic, "picUrlSelect", pic, "plateNumber", str(v, "plate"), "vin", a.vin(), "bleMac", str(v, "bleMac")),
                "bleInfo", obj("dkID", str(key, "dkId"), "isActivatedBlueToothKey", key != null && num(key, "status") == 1,
                        "sn", str(v, "sn"), "type", 1, "mac", str(v, "bleMac")),
                "isOwner", a.type == 0, "updateTime", millis(str(v, "uploadTime")) / 1000,
                "modelInfo", obj("brandConfig", str(v, "brandConfig"), "modelSn", str(v, "modelSn"), "topModelSn", str(v, "topModelSn"),
                        "confType", str(v, "confType"), "qz", num(v, "qz"), "al", num(v, "al")),
                "authInfo", obj("blueTooth", a.flag("blueTooth"), "remoteControl", a.flag("remoteControl"), "ivi", a.flag("ivi"),
                        "ota", a.flag("ota"), "fastCoolHeat", num(v, "fastCoolHeat")),
                "shareInfo", a.type == 0 ? obj("shareCount", shared, "maxSharedCount", max, "availableCount", max - shared) : null);
        if (full) {
            int state = (int) num(v, "state");
            o.add("realInfo", obj("enduranceMileage", str(v, "enduranceMileage"),
                    "position", obj("latitude", real(v, "lat"), "longitude", real(v, "lng"), "address", str(v, "address")),
                    "remainingCapacity", str(v, "soc"), "vehicleRunState", state, "vehicleRunStateDesc", RUN_STATE[state]));
            o.add("vehicleState", vehicleState(v));
        }
        return o;
    }

    static JsonObject vehicleState(JsonObject v) {
        JsonObject s = v.getAsJsonObject("vehicleState").deepCopy();
        s.addProperty("soc", real(v, "soc"));
        return s;
    }

    static JsonObject find2(String key, String f1, Object v1, String f2, Object v2) {
        for (JsonObject o : each(key)) if (same(o.get(f1), v1) && same(o.get(f2), v2)) return o;
        return null;
    }

    /** Epoch milliseconds of a number or of a date text ("yyyy-MM-dd[ HH:mm[:ss]]"); 0 if neither. */
    static long millis(String s) {
        if (s == null || s.isEmpty()) return 0;
        if (s.matches("\\d+")) return Long.parseLong(s);
        for (String f : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            try {
                return new SimpleDateFormat(f).parse(s).getTime();
            } catch (ParseException ignored) {
                // next format
            }
        }
        return 0;
    }

    static String fmt(double d) {
        return String.format(Locale.ROOT, "%.2f", d);
    }

    static double round1(double d) {
        return Math.round(d * 10) / 10.0;
    }

    // ---- "mine": vehicles, sharing, profile, OTA (MineApi) ----

    private static void mine() {
        on(r -> {
            JsonObject u = r.user();
            List<JsonObject> out = new ArrayList<>();
            for (Acc a : access(u)) {
                JsonObject v = a.v;
                boolean permanent = a.type != 1;
                out.add(obj("id", out.size() + 1, "driverTenantRelId", a.type == 2 ? num(v, "tenantId") : 0, "tenantId", num(v, "tenantId"),
                        "phone", str(u, "mobile"), "userId", num(u, "userId"), "vin", a.vin(), "sourceType", a.type, "userType", a.type,
                        "driverName", str(u, "nickName"), "permissionType", a.type, "startTime", permanent ? "" : day(num(a.share, "sharedStartTime") * 1000),
                        "endTime", permanent ? "" : day(num(a.share, "sharedEndTime") * 1000), "effectiveState", 1,
                        "auth", obj("remoteControl", bool(a.auth, "remoteControl"), "ivi", bool(a.auth, "ivi"), "ota", bool(a.auth, "ota"),
                                "blueTooth", bool(a.auth, "blueTooth"), "tenant", a.type == 2, "share", a.type == 0),
                        "createBy", num(v, "ownerId"), "createName", "", "updateBy", num(v, "ownerId"), "updateName", "",
                        "createTime", "", "updateTime", str(v, "uploadTime"), "plate", str(v, "plate"),
                        "maxShareAmount", num(v, "maxShareAmount"), "shareCount", sharesOf(a.vin()).size(), "vehicleName", str(v, "name"),
                        "remainDay", permanent ? 0 : remainDays(num(a.share, "sharedEndTime") * 1000), "permanent", permanent,
                        "picUrl", abs(str(v, "picUrl"))));
            }
            return out;
        }, "/nordarex-app/myVehicle/v1/myVehicleList");
        on(r -> {
            List<JsonObject> out = new ArrayList<>();
            for (Acc a : access(r.user())) {
                if (a.type != 1) continue;
                out.add(obj("picUrl", abs(str(a.v, "picUrl")), "plateNumber", str(a.v, "plate"), "sharedAuth", intAuth(a.auth),
                        "sharedEndTime", num(a.share, "sharedEndTime"), "remainDay", remainDays(num(a.share, "sharedEndTime") * 1000),
                        "sharedStartTime", num(a.share, "sharedStartTime"), "vehicleName", str(a.v, "name"), "vin", a.vin()));
            }
            return obj("vehicleList", out);
        }, "/nordarex-app/myVehicle/v1/getDriverVehicleList");
        on(r -> {
            List<JsonObject> out = new ArrayList<>();
            for (Acc a : access(r.user())) {
                if (a.type != 0) continue;
                out.add(obj("hasSharedCount", sharesOf(a.vin()).size(), "maxSharedCount", num(a.v, "maxShareAmount"),
                        "picUrl", abs(str(a.v, "picUrl")), "plateNumber", str(a.v, "plate"), "vehicleName", str(a.v, "name"), "vin", a.vin()));
            }
            return obj("vehicleList", out);
        }, "/nordarex-app/myVehicle/v1/getOwnerVehicleList");
        on(r -> {
            owned(r.user(), r.need("vin")).v.addProperty("name", r.need("vehicleName"));
            return null;
        }, "/nordarex-app/myVehicle/v1/updateMyVehicle");
        on(r -> {
            Acc a = owned(r.user(), r.need("vin"));
            String plate = r.need("plateNumber");
            if (plate.length() < 7 || plate.length() > 8) throw new Fail(BAD_VALUE, "请输入正确的车牌号");
            a.v.addProperty("plate", plate);
            return null;
        }, "/nordarex-app/myVehicle/v1/updatePlateNumber");
        on(r -> {
            Acc a = access(r.user(), r.need("vin"));
            JsonObject v = a.v;
            return obj("picUrl", abs(str(v, "picUrl")), "detailInfoList", List.of(
                    obj("title", "基本信息", "items", List.of(item("车辆名称", str(v, "name")), item("车牌号", str(v, "plate")),
                            item("VIN", a.vin()), item("车型", str(v, "modelSn")), item("配置", str(v, "brandConfig")))),
                    obj("title", "电池信息", "items", List.of(item("电量", str(v, "soc") + "%"),
                            item("电池容量", str(v, "batteryCapacity") + "kWh"), item("续航里程", str(v, "enduranceMileage") + "km"),
                            item("总里程", str(v, "totalMileage") + "km")))));
        }, "/nordarex-app/myVehicle/v1/getVehicleDetail");
        on(r -> {
            JsonObject u = r.user();
            String nick = r.opt("nickName"), avatar = r.opt("avatar");
            if (nick == null && avatar == null) throw new Fail(MISSING, "缺少参数 nickName");
            if (nick != null) u.addProperty("nickName", nick);
            if (avatar != null) u.addProperty("avatar", avatar);
            return null;
        }, "/idaasweb/user/update");
        on(r -> {
            JsonObject u = r.user();
            checkReceiver(u, owned(u, r.need("vin")), r.need("receiverPhone"));
            return null;
        }, "/nordarex-app/myVehicle/v1/checkReceiverPhone");
        on(r -> {
            if (r.need("receiverName").length() > 10) throw new Fail(BAD_VALUE, "姓名不能超过10个字");
            return null;
        }, "/nordarex-app/myVehicle/v1/checkReceiverName");
        on(r -> {
            JsonObject u = r.user();
            Acc a = owned(u, r.need("vin"));
            String name = r.need("receiverName"), phone = r.need("receiverPhone");
            checkReceiver(u, a, phone);
            long start = r.num("sharedStartTime"), end = r.num("sharedEndTime");
            if (end <= start) throw new Fail(BAD_VALUE, "结束时间须晚于开始时间");
            if (sharesOf(a.vin()).size() >= num(a.v, "maxShareAmount")) throw new Fail(BAD_VALUE, "分享人数已达上限");
            JsonObject auth = r.object("sharedAuth");
            String id = "S" + id();
            list("shares").add(obj("id", id, "vin", a.vin(), "ownerId", num(u, "userId"), "receiverName", name, "receiverPhone", phone,
                    "sharedStartTime", start, "sharedEndTime", end, "dkId", "", "dkShareState", false,
                    "sharedAuth", obj("blueTooth", bool(auth, "blueTooth"), "remoteControl", bool(auth, "remoteControl"),
                            "ivi", bool(auth, "ivi"), "ota", bool(auth, "ota"))));
            JsonObject receiver = find("users", "mobile", phone);
            if (receiver != null) addMessage(num(receiver, "userId"), "1", "车辆分享", str(u, "nickName") + " 向您分享了车辆 " + str(a.v, "plate"),
                    obj("mobile", str(u, "mobile"), "plateNumber", str(a.v, "plate"), "vin", a.vin()));
            return obj("id", id);
        }, "/nordarex-app/myVehicle/v1/shareVehicle");
        on(r -> {
            JsonObject s = ownShare(r);
            boolean on = Boolean.parseBoolean(r.need("dkShareState"));
            s.addProperty("dkShareState", on);
            s.addProperty("dkId", on ? str(find2("sharedKeys", "vin", str(s, "vin"), "phone", str(s, "receiverPhone")), "dkId") : "");
            return obj("id", str(s, "id"));
        }, "/nordarex-app/myVehicle/v1/uploadDkShare");
        on(r -> {
            JsonObject s = ownShare(r);
            list("shares").remove(s);
            list("sharedKeys").remove(find2("sharedKeys", "vin", str(s, "vin"), "phone", str(s, "receiverPhone")));
            return null;
        }, "/nordarex-app/myVehicle/v1/cancelShare");
        on(r -> {
            Acc a = owned(r.user(), r.need("vin"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject s : sharesOf(a.vin()))
                rows.add(obj("dkId", str(s, "dkId"), "id", str(s, "id"), "receiverName", str(s, "receiverName"),
                        "receiverPhone", str(s, "receiverPhone"), "sharedAuth", intAuth(s.getAsJsonObject("sharedAuth")),
                        "sharedEndTime", num(s, "sharedEndTime"), "sharedStartTime", num(s, "sharedStartTime")));
            int max = (int) num(a.v, "maxShareAmount");
            return obj("sharedList", rows, "shareInfo", obj("shareCount", rows.size(), "maxAmount", max, "useAmount", rows.size(),
                    "availableCount", max - rows.size()));
        }, "/nordarex-app/myVehicle/v1/shareListByVin");
        on(Api::upload, "/arch-middle/v1/upload/file", "/arch-middle/v1/upload/biz-object-pri/file");

        on(r -> obj("upgradeList", ota(r.user(), "pending")), "/nordarex-app/ota/v1/getUpgradeList");
        on(r -> obj("appointList", ota(r.user(), "appointed")), "/nordarex-app/ota/v1/getAppointList");
        on(r -> obj("upgradingList", ota(r.user(), "upgrading")), "/nordarex-app/ota/v1/getUpgradingList");
        on(r -> obj("handleList", ota(r.user(), "failed")), "/nordarex-app/ota/v1/getHandleList");
        on(r -> {
            JsonObject u = r.user();
            // The app sends the picked day (1 = tomorrow), hour and minute as minutes: days x 1440 + hours x 60 + minutes.
            long time = r.num("upgradeTime");
            List<JsonObject> picked = new ArrayList<>();
            for (JsonElement name : r.array("vehicleNameList")) {
                JsonObject task = null;
                for (Acc a : access(u)) {
                    if (!str(a.v, "name").equals(name.getAsString()) || !bool(a.auth, "ota")) continue;
                    for (JsonObject t : each("ota"))
                        if (str(t, "vin").equals(a.vin()) && (time == 0 ? state(t, "appointed") : state(t, "pending", "appointed")
                                || state(t, "failed") && num(t, "operateType") == 1)) task = t;
                }
                if (task == null) throw new Fail(NOT_FOUND, "车辆 " + name.getAsString() + " 没有可预约的升级");
                picked.add(task);
            }
            for (JsonObject t : picked) {
                t.addProperty("state", time == 0 ? "pending" : "appointed");
                t.addProperty("upgradeTime", time == 0 ? 0 : LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond() + time * 60);
                t.addProperty("failMsg", "");
            }
            return null;
        }, "/nordarex-app/ota/v1/appointmentManage");
    }

    static JsonObject item(String key, String value) {
        return obj("key", key, "linkUrl", "", "value", value);
    }

    static JsonObject intAuth(JsonObject auth) {
        return obj("blueTooth", bool(auth, "blueTooth") ? 1 : 0, "ivi", bool(auth, "ivi") ? 1 : 0, "ota", bool(auth, "ota") ? 1 : 0,
                "remoteControl", bool(auth, "remoteControl") ? 1 : 0);
    }

    static String day(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd").format(millis);
    }

    static void checkReceiver(JsonObject u, Acc a, String phone) {
        phone(phone);
        if (phone.equals(str(u, "mobile"))) throw new Fail(BAD_VALUE, "不能分享给自己");
        for (JsonObject s : sharesOf(a.vin()))
            if (str(s, "receiverPhone").equals(phone)) throw new Fail(BAD_VALUE, "该车辆已分享给此手机号");
    }

    static JsonObject ownShare(Req r) {
        JsonObject u = r.user(), s = get("shares", "id", r.need("id"), "分享记录");
        if (num(s, "ownerId") != num(u, "userId")) throw new Fail(DENIED, "仅车主可进行此操作");
        return s;
    }

    static Object upload(Req r) {
        r.user();
        byte[] file = r.file();
        String id = "F" + id();
        // The uploaded bytes are kept in the in-memory files map and served from this server's own
        // /files/ path, not from an object store. authUrl and url are therefore the same unsigned
        // link. A given dir only prefixes objectId, for example "avatar/F17", and never changes
        // the url.
        files.put(id, file);
        String url = base + "/files/" + id;
        String dir = r.opt("dir");
        return obj("objectId", (dir == null ? "" : dir + "/") + id, "authUrl", url, "url", url, "size", file.length,
                "etag", hex(digest("MD5", file)));
    }

    static boolean state(JsonObject t, String... states) {
        for (String s : states) if (str(t, "state").equals(s)) return true;
        return false;
    }

    static List<JsonObject> ota(JsonObject u, String state) {
        List<JsonObject> out = new ArrayList<>();
        for (Acc a : access(u)) {
            if (!bool(a.auth, "ota")) continue;
            for (JsonObject t : each("ota")) {
                if (!str(t, "vin").equals(a.vin()) || !state(t, state)) continue;
                out.add(obj("content", t.get("content"), "plateNumber", str(a.v, "plate"), "publishDate", num(t, "publishDate"),
                        // Handled (failed) upgrades give their time in milliseconds, the others in seconds.
                        "upgradeDuration", str(t, "upgradeDuration"), "upgradeTime", num(t, "upgradeTime") * (state.equals("failed") ? 1000 : 1), "progress", num(t, "progress"),
                        "upgradeVersion", str(t, "upgradeVersion"), "vehicleName", str(a.v, "name"), "failMsg", str(t, "failMsg"),
                        "operateType", num(t, "operateType"), "phoneNumber", str(u, "mobile")));
            }
        }
        return out;
    }

    // ---- messages (MsgApi) ----

    private static void messages() {
        on(r -> {
            JsonObject u = r.user();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : each("msgTypes")) {
                List<JsonObject> msgs = messages(u, str(t, "msgSubType"));
                JsonObject first = msgs.isEmpty() ? null : msgs.get(0);
                out.add(obj("displayOrder", num(t, "displayOrder"), "firstMsgContent", str(first, "content"),
                        "firstMsgCreateTime", millis(str(first, "createTime")) / 1000, "icon", str(t, "icon"),
                        "msgSubType", str(t, "msgSubType"), "msgSubTypeCode", num(t, "msgSubTypeCode"),
                        "msgSubTypeDesc", str(t, "msgSubTypeDesc"), "unreadCount", msgs.stream().filter(m -> !bool(m, "read")).count()));
            }
            return out;
        }, "/msg-manager/msg/dw/index");
        on(r -> {
            List<JsonObject> msgs = messages(r.user(), r.opt("type") == null ? "" : r.opt("type"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : msgs)
                rows.add(obj("content", str(m, "content"), "createTime", seconds(m), "id", num(m, "id"),
                        "msgType", num(m, "msgType"), "read", bool(m, "read"), "title", str(m, "title"),
                        "extras", obj("label", str(m.getAsJsonObject("extras"), "label"), "type", str(m.getAsJsonObject("extras"), "type"))));
            JsonObject p = page(rows, r.num("page", 1), r.num("pageSize", 10), "records");
            return obj("currentPage", p.get("pageNo"), "pageSize", p.get("pageSize"), "records", p.get("records"),
                    "totalPage", p.get("totalPage"), "totalRecord", rows.size(), "unreadRecord", msgs.stream().filter(m -> !bool(m, "read")).count());
        }, "/msg-manager/msg/dw/list/v2");
        on(r -> {
            JsonObject u = r.user(), m = get("messages", "id", r.num("messageId"), "消息");
            if (num(m, "userId") != num(u, "userId")) throw new Fail(NOT_FOUND, "消息不存在");
            m.addProperty("read", true);
            JsonObject x = m.getAsJsonObject("extras");
            return obj("content", str(m, "content"), "createTime", seconds(m), "id", num(m, "id"), "pushType1", num(m, "pushType1"),
                    "read", true, "title", str(m, "title"), "extras", obj("mobile", str(x, "mobile"), "plateNumber", str(x, "plateNumber"),
                            "vin", str(x, "vin"), "journeyId", num(x, "journeyId")));
        }, "/msg-manager/msg/dw/getDetail");
    }

    static List<JsonObject> messages(JsonObject u, String type) {
        return each("messages").stream()
                .filter(m -> num(m, "userId") == num(u, "userId") && (type.isEmpty() || str(m, "msgSubType").equals(type)))
                .sorted(Comparator.comparing((JsonObject m) -> str(m, "createTime")).thenComparing(m -> num(m, "id")).reversed())
                .collect(Collectors.toList());
    }

    /** A message's time as the app reads it: epoch seconds in a text. */
    static String seconds(JsonObject m) {
        return String.valueOf(millis(str(m, "createTime")) / 1000);
    }

    static void addMessage(long userId, String type, String title, String content, JsonObject extras) {
        extras.addProperty("type", type);
        list("messages").add(obj("id", id(), "userId", userId, "msgSubType", type, "msgType", Integer.parseInt(type),
                "pushType1", Integer.parseInt(type), "title", title, "content", content, "createTime", now(), "read", false, "extras", extras));
    }

    // ---- fleets: map, ranking, journeys, vehicle lists (ServiceApi) ----

    /** The user's place in a fleet: the tenant, the membership, the vehicles the user sees in it. */
    static final class Team {
        final JsonObject tenant;
        final JsonObject member;
        final List<JsonObject> vehicles = new ArrayList<>();

        Team(JsonObject tenant, JsonObject member) {
            this.tenant = tenant;
            this.member = member;
            for (JsonObject v : each("vehicles"))
                if (num(v, "tenantId") == num(tenant, "tenantId")
                        && (bool(member, "admin") || member.getAsJsonArray("vins").contains(new JsonPrimitive(str(v, "vin")))))
                    vehicles.add(v);
        }

        JsonObject vehicle(String vin) {
            for (JsonObject v : vehicles) if (str(v, "vin").equals(vin)) return v;
            get("vehicles", "vin", vin, "车辆");
            throw new Fail(DENIED, "该车辆不属于当前车队");
        }
    }

    static List<Team> teams(JsonObject u) {
        List<Team> out = new ArrayList<>();
        for (JsonObject t : each("tenants")) {
            JsonObject m = member(t, num(u, "userId"));
            if (m != null) out.add(new Team(t, m));
        }
        return out;
    }

    /** The fleet named by the tenantId parameter (0 or none: the user's default fleet). */
    static Team team(JsonObject u, Req r) {
        long asked = r.num("tenantId", 0), id = asked != 0 ? asked : num(u, "defaultTenantId");
        List<Team> teams = teams(u);
        for (Team t : teams) if (num(t.tenant, "tenantId") == id) return t;
        if (asked != 0) throw new Fail(DENIED, "您不是该车队成员");
        if (teams.isEmpty()) throw new Fail(NOT_FOUND, "您还没有加入车队");
        return teams.get(0);
    }

    static JsonObject teamView(Team t) {
        List<JsonObject> services = new ArrayList<>();
        for (JsonObject s : objects(t.tenant.getAsJsonArray("openService")))
            services.add(obj("svcName", str(s, "svcName"), "svcUrl", abs(str(s, "svcUrl"))));
        return obj("tenantId", num(t.tenant, "tenantId"), "admin", bool(t.member, "admin"), "driver", bool(t.member, "driver"),
                "entName", str(t.tenant, "entName"), "driverHasVinCount", t.member.getAsJsonArray("vins").size(), "openService", services);
    }

    static boolean matches(JsonObject v, String vin, String plate) {
        return (vin == null || vin.isEmpty() || str(v, "vin").contains(vin))
                && (plate == null || plate.isEmpty() || str(v, "plate").contains(plate));
    }

    static List<JsonObject> vinAndPlate(List<JsonObject> vehicles, Req r) {
        return vehicles.stream().filter(v -> matches(v, r.opt("vin"), r.opt("licensePlate")))
                .map(v -> obj("licensePlate", str(v, "plate"), "vin", str(v, "vin"))).collect(Collectors.toList());
    }

    static JsonObject mapDetail(JsonObject v) {
        return obj("address", str(v, "address"), "electricity", num(v, "soc"), "latitude", real(v, "lat"), "licensePlate", str(v, "plate"),
                "longitude", real(v, "lng"), "speed", num(v, "speed"), "speedStr", String.valueOf(num(v, "speed")), "totalMileage", num(v, "totalMileage"),
                "uploadTime", str(v, "uploadTime"), "vehicleStatus", str(v, "state"), "vin", str(v, "vin"),
                "recorderOnlineState", bool(v, "recorderOnline"), "lockState", str(v, "lockState"), "certState", str(v, "certState"),
                "suspendState", str(v, "suspendState"));
    }

    /**
     * Energy used over [from, to]: the vehicle's daily mileage at its kWh/100 km, varied by day; none on
     * the days ("yyyy-MM-dd") of its idleDays, when it stood idle.
     */
    static double kwh(JsonObject v, long from, long to) {
        // These consumption figures are made up, not measured. Each day's energy is dailyMileage /
        // 100 × hundredKwh, scaled by a factor from 0.80 to 1.19 taken from the hash of the VIN
        // joined with the epoch day, so a vehicle gets the same figure for the same day on every
        // call. With dailyMileage 200 and hundredKwh 100 the base is 200 kWh, and a hash remainder
        // of 15 gives 200 × 0.95 = 190 kWh for that day. The loop covers at most 401 days and
        // skips idleDays, and the total is rounded to one decimal.
        double daily = real(v, "dailyMileage") / 100 * real(v, "hundredKwh"), sum = 0;
        JsonArray idle = v.has("idleDays") ? v.getAsJsonArray("idleDays") : new JsonArray();
        for (long d = epochDay(from), last = Math.min(epochDay(to), d + 400); d <= last; d++)
            if (!idle.contains(new JsonPrimitive(LocalDate.ofEpochDay(d).toString())))
                sum += daily * (0.8 + Math.floorMod((str(v, "vin") + d).hashCode(), 40) / 100.0);
        return round1(sum);
    }

    /** The day of a time on the phone's calendar (the app sends its days' bounds in local time), as an epoch day. */
    static long epochDay(long millis) {
        return Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate().toEpochDay();
    }

    static List<JsonObject> ranking(JsonObject u, Team t, long from, long to, boolean desc) {
        List<JsonObject> rows = new ArrayList<>();
        List<String> mine = access(u).stream().map(Acc::vin).collect(Collectors.toList());
        JsonArray follows = u.getAsJsonArray("follows");
        for (JsonObject v : each("vehicles")) {
            double kwh = kwh(v, from, to);
            // only the vehicles with mileage in the range: with none they used no energy
            if (num(v, "tenantId") == num(t.tenant, "tenantId") && kwh > 0)
                rows.add(obj("plateNo", str(v, "plate"), "powerConsumptionKwh", kwh, "vin", str(v, "vin"),
                        "belongMy", mine.contains(str(v, "vin")), "follow", follows.contains(new JsonPrimitive(str(v, "vin"))), "rank", 0));
        }
        // a vehicle's rank is its place by lowest consumption, whichever order the rows are asked in (the driver's own rank is asked with none)
        rows.sort(Comparator.comparingDouble(o -> real(o, "powerConsumptionKwh")));
        for (int i = 0; i < rows.size(); i++) rows.get(i).addProperty("rank", i + 1);
        if (desc) Collections.reverse(rows);
        return rows;
    }

    static Object rankingPage(Req r, boolean followedOnly) {
        JsonObject u = r.user();
        List<JsonObject> rows = ranking(u, team(u, r), millis(r.need("startDate")), millis(r.need("endDate")),
                "desc".equalsIgnoreCase(r.opt("powerConsumeKwhOrder")));
        String plate = r.opt("plateNo");
        rows.removeIf(o -> followedOnly && !bool(o, "follow") || plate != null && !str(o, "plateNo").contains(plate));
        return page(rows, r.num("pageNo", 1), r.num("pageSize", 10), "rows");
    }

    static JsonObject journeyView(JsonObject j) {
        JsonObject route = find("routes", "id", num(j, "routeId")), v = find("vehicles", "vin", str(j, "vin"));
        return obj("beginTime", str(j, "beginTime"), "endStation", route.get("endStation"), "firstEnterTime", str(j, "firstEnterTime"),
                "arrivedTime", str(j, "arrivedTime"), "journeyId", num(j, "journeyId"), "plate", str(v, "plate"),
                "routeId", num(route, "id"), "routeName", str(route, "routeName"), "startStation", route.get("startStation"),
                "state", num(j, "state"), "vin", str(j, "vin"));
    }

    static JsonObject currentJourney(JsonObject u, long tenantId) {
        for (JsonObject j : each("journeys"))
            if (num(j, "userId") == num(u, "userId") && num(j, "state") <= 2 && (tenantId == 0 || num(j, "tenantId") == tenantId)) return j;
        return null;
    }

    /** Moves the user's journey (journeyId, or the current one) on to a state, stamping a time field. */
    static Object moveJourney(Req r, int state, String timeField) {
        JsonObject u = r.user();
        JsonObject j = r.opt("journeyId") == null ? currentJourney(u, 0) : get("journeys", "journeyId", r.num("journeyId"), "行程");
        if (j == null) throw new Fail(NOT_FOUND, "没有进行中的行程");
        if (num(j, "userId") != num(u, "userId")) throw new Fail(DENIED, "您无权操作该行程");
        if (num(j, "state") > 2) throw new Fail(BAD_VALUE, "行程已结束");
        j.addProperty("state", state);
        if (timeField != null) j.addProperty(timeField, now());
        if (r.opt("type") != null) j.addProperty("arriveType", r.num("type"));
        return null;
    }

    private static void fleet() {
        on(r -> teamView(team(r.user(), r)), "/nordarex-app/team/global/v1/getDefaultTeam");
        on(r -> {
            JsonObject u = r.user();
            r.need("tenantId");
            Team t = team(u, r);
            u.addProperty("defaultTenantId", num(t.tenant, "tenantId"));
            return teamView(t);
        }, "/nordarex-app/team/global/v1/selectTeam");
        on(r -> teams(r.user()).stream().map(t -> obj("entName", str(t.tenant, "entName"), "tenantId", num(t.tenant, "tenantId")))
                .collect(Collectors.toList()), "/nordarex-app/team/global/v1/getBelongEnt");
        on(r -> {
            JsonObject u = r.user();
            return vinAndPlate(team(u, r).vehicles, r);
        }, "/nordarex-app/team/global/v1/getAllVinAndPlate");
        on(r -> {
            JsonObject u = r.user();
            List<JsonObject> vs = r.opt("tenantId") != null ? team(u, r).vehicles
                    : access(u).stream().map(a -> a.v).collect(Collectors.toList());
            return vinAndPlate(vs, r);
        }, "/nordarex-app/team/charge/v2/getChargeVinList");
        on(r -> {
            JsonObject u = r.user();
            int[] n = new int[4];
            Team t = team(u, r);
            for (JsonObject v : t.vehicles) n[(int) num(v, "state")]++;
            return obj("offline", n[0], "running", n[1], "stop", n[2], "recharging", n[3], "total", t.vehicles.size());
        }, "/nordarex-app/team/mapMonitor/v2/statusCount");
        on(r -> {
            JsonObject u = r.user();
            return team(u, r).vehicles.stream().map(v -> obj("latitude", real(v, "lat"), "licensePlate", str(v, "plate"),
                    "longitude", real(v, "lng"), "vehicleState", str(v, "state"), "vin", str(v, "vin"), "soc", num(v, "soc")))
                    .collect(Collectors.toList());
        }, "/nordarex-app/team/mapMonitor/v2/allVehicleStatus");
        on(r -> {
            JsonObject u = r.user();
            return mapDetail(team(u, r).vehicle(r.need("vin")));
        }, "/nordarex-app/team/mapMonitor/v2/vehicleDetail");
        on(r -> {
            JsonObject u = r.user();
            String plate = r.opt("licensePlate"), state = r.opt("vehicleState");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject v : team(u, r).vehicles) {
                if (!(matches(v, plate, null) || matches(v, null, plate)) || state != null && !state.isEmpty() && !state.equals(str(v, "state")))
                    continue;
                rows.add(obj("address", str(v, "address"), "dailyMileage", num(v, "dailyMileage"), "hundredKwh", real(v, "hundredKwh"),
                        "latitude", real(v, "lat"), "licensePlate", str(v, "plate"), "longitude", real(v, "lng"), "soc", num(v, "soc"),
                        "totalMileage", str(v, "totalMileage"), "vehicleState", num(v, "state"), "vin", str(v, "vin"),
                        "onlineState", bool(v, "online"), "lockState", str(v, "lockState"), "certState", str(v, "certState"),
                        "suspendState", str(v, "suspendState")));
            }
            return page(rows, r.num("page", 1), r.num("size", Math.max(1, rows.size())), "rows");
        }, "/nordarex-app/team/vehicleList/v2/vinList");
        on(r -> {
            JsonObject u = r.user();
            List<JsonObject> cams = new ArrayList<>();
            Acc a = access(u, r.need("vin"));
            for (JsonElement c : a.v.getAsJsonArray("cameras"))
                cams.add(obj("onlineState", bool(a.v, "online") && bool(a.v, "recorderOnline"), "videoUrl",
                        base + "/video/" + a.vin() + "/" + c.getAsInt(), "viewType", c.getAsInt()));
            return cams;
        }, "/tms/monitor/v1/realVideo");

        on(r -> rankingPage(r, false), "/nordarex-app/team/powerConsume/v3/powerConsumeRanking");
        on(r -> rankingPage(r, true), "/nordarex-app/team/powerConsume/v3/followVin/powerConsumeRanking");
        on(r -> {
            JsonObject u = r.user();
            List<JsonObject> out = new ArrayList<>();
            List<String> mine = access(u).stream().map(Acc::vin).collect(Collectors.toList());
            for (JsonObject o : ranking(u, team(u, r), millis(r.need("startTime")), millis(r.need("endTime")), false))
                if (mine.contains(str(o, "vin")))
                    out.add(obj("plateNo", str(o, "plateNo"), "vin", str(o, "vin"), "rank", num(o, "rank"),
                            "powerConsumptionKwh", real(o, "powerConsumptionKwh")));
            return out;
        }, "/nordarex-app/team/powerConsume/v3/getTeamDriverVehiclePowerRank");
        on(r -> follow(r, true), "/nordarex-app/team/powerConsume/v1/followVin/save");
        on(r -> follow(r, false), "/nordarex-app/team/powerConsume/v1/followVin/cancel");

        on(r -> {
            JsonObject u = r.user();
            JsonObject j = currentJourney(u, num(team(u, r).tenant, "tenantId"));
            return j == null ? null : journeyView(j);
        }, "/nordarex-app/team/journey/v1/getJourney");
        on(r -> {
            JsonObject u = r.user();
            JsonObject j = get("journeys", "journeyId", r.num("journeyId"), "行程");
            if (num(j, "userId") != num(u, "userId") && teams(u).stream().noneMatch(t -> bool(t.member, "admin")
                    && num(t.tenant, "tenantId") == num(j, "tenantId"))) throw new Fail(DENIED, "您无权查看该行程");
            return journeyView(j);
        }, "/nordarex-app/team/journey/v1/detail");
        on(r -> {
            JsonObject u = r.user();
            r.need("tenantId");
            Team t = team(u, r);
            String vin = r.need("vin");
            if (!t.member.getAsJsonArray("vins").contains(new JsonPrimitive(vin))) throw new Fail(DENIED, "您不是该车辆的司机");
            JsonObject route = get("routes", "id", r.num("routeId"), "路线");
            if (num(route, "tenantId") != num(t.tenant, "tenantId")) throw new Fail(NOT_FOUND, "路线不存在");
            if (currentJourney(u, 0) != null) throw new Fail(BAD_VALUE, "您有进行中的行程");
            long id = id();
            list("journeys").add(obj("journeyId", id, "tenantId", num(t.tenant, "tenantId"), "userId", num(u, "userId"), "vin", vin,
                    "routeId", num(route, "id"), "state", 0, "weight", r.opt("weight"), "beginTime", "", "firstEnterTime", "", "arrivedTime", ""));
            return obj("journeyId", id);
        }, "/nordarex-app/team/journey/v1/createJourney");
        on(r -> moveJourney(r, 5, null), "/nordarex-app/team/journey/v1/cancelJourney");
        on(r -> moveJourney(r, 1, "beginTime"), "/nordarex-app/team/journey/v1/moving");
        on(r -> moveJourney(r, 2, "firstEnterTime"), "/nordarex-app/team/journey/v1/firstEnter");
        on(r -> moveJourney(r, 3, "arrivedTime"), "/nordarex-app/team/journey/v1/confirmArrived");
        on(r -> moveJourney(r, 4, "arrivedTime"), "/nordarex-app/team/journey/v1/replenishArrived");
        on(r -> {
            JsonObject u = r.user();
            long tenantId = num(team(u, r).tenant, "tenantId");
            List<JsonObject> rows = each("routes").stream().filter(x -> num(x, "tenantId") == tenantId)
                    .map(x -> obj("id", num(x, "id"), "routeName", str(x, "routeName"))).collect(Collectors.toList());
            return page(rows, r.num("pageNo", 1), r.num("pageSize", 10), "rows");
        }, "/nordarex-app/team/journey/v1/routeList");
    }

    static Object follow(Req r, boolean on) {
        JsonObject u = r.user();
        String vin = r.need("vin");
        JsonObject v = get("vehicles", "vin", vin, "车辆");
        if (teams(u).stream().noneMatch(t -> num(t.tenant, "tenantId") == num(v, "tenantId"))) throw new Fail(DENIED, "该车辆不属于您的车队");
        JsonArray follows = u.getAsJsonArray("follows");
        follows.remove(new JsonPrimitive(vin));
        if (on) follows.add(vin);
        return null;
    }

    // ---- charging: stations, guns, orders, records (ServiceApi, TruckApi.scanQr) ----

    private static final String[] GUN_STATE = {"离线", "空闲", "已插枪", "充电中", "已预约"};

    static String gunState(long status) {
        return status >= 0 && status < GUN_STATE.length ? GUN_STATE[(int) status] : "故障";
    }

    /** The price period that holds the present time, from "HH:mm" bounds. */
    static boolean present(JsonObject p) {
        String now = new SimpleDateFormat("HH:mm").format(System.currentTimeMillis());
        return str(p, "begin").compareTo(now) <= 0 && now.compareTo(str(p, "end")) < 0;
    }

    static List<JsonObject> prices(JsonObject st) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : objects(st.getAsJsonArray("prices")))
            out.add(obj("begin", str(p, "begin"), "end", str(p, "end"), "elePrice", str(p, "elePrice"), "servicePrice", str(p, "servicePrice"),
                    "totalPrice", fmt(real(p, "elePrice") + real(p, "servicePrice")), "present", present(p)));
        return out;
    }

    static JsonObject price(JsonObject st) {
        List<JsonObject> all = prices(st);
        return all.stream().filter(p -> bool(p, "present")).findFirst().orElse(all.get(0));
    }

    static JsonObject stationView(JsonObject st, String lat, String lng) {
        Map<Long, int[]> busy = new HashMap<>();
        for (JsonObject c : objects(st.getAsJsonArray("connectors"))) {
            int[] n = busy.computeIfAbsent(num(c, "connectorType"), k -> new int[2]);
            n[1]++;
            if (num(c, "status") == 1 || num(c, "status") == 2) n[0]++;
        }
        List<JsonObject> stats = new ArrayList<>();
        busy.forEach((type, n) -> stats.add(obj("connectorType", type, "freeNum", n[0], "totalNum", n[1])));
        String distance = "";
        try {
            distance = String.format(Locale.ROOT, "%.1f", km(Double.parseDouble(lat), Double.parseDouble(lng), real(st, "lat"), real(st, "lng")));
        } catch (RuntimeException ignored) {
            // no position given
        }
        JsonObject p = price(st);
        boolean open = "1".equals(str(st, "stationStatus"));
        return obj("address", str(st, "address"), "busyStatistic", stats, "distance", distance, "eleFee", str(p, "elePrice"),
                "lat", str(st, "lat"), "lng", str(st, "lng"), "serviceFee", str(p, "servicePrice"), "stationId", str(st, "stationId"),
                "stationName", str(st, "stationName"), "stationStatusDesc", open ? "营业中" : "暂停营业", "stationStatus", str(st, "stationStatus"),
                "totalFee", str(p, "totalPrice"), "type", num(st, "type"), "typeDesc", num(st, "type") == 1 ? "充电站" : "换电站",
                "supplyType", num(st, "type"), "businessTime", str(st, "businessTime"), "parkFee", str(st, "parkFee"),
                "stationTel", str(st, "stationTel"), "swapFee", str(st, "swapFee"), "batteryTotal", str(st, "batteryTotal"),
                "batteryFree", str(st, "batteryFree"), "queueNum", str(st, "queueNum"));
    }

    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** {station, connector} for a connector id. */
    static JsonObject[] gun(String connectorId) {
        for (JsonObject st : each("stations"))
            for (JsonObject c : objects(st.getAsJsonArray("connectors")))
                if (str(c, "connectorId").equals(connectorId)) return new JsonObject[]{st, c};
        throw new Fail(NOT_FOUND, "充电枪不存在");
    }

    static JsonObject gunView(JsonObject c) {
        return obj("connectorId", str(c, "connectorId"), "connectorName", str(c, "connectorName"), "connectorType", num(c, "connectorType"),
                "current", str(c, "current"), "nationalStandard", str(c, "nationalStandard"), "power", str(c, "power"),
                "status", num(c, "status"), "statusDesc", gunState(num(c, "status")), "voltageLowerLimits", str(c, "voltageLowerLimits"),
                "voltageUpperLimits", str(c, "voltageUpperLimits"));
    }

    static JsonObject ongoingOrder(JsonObject u) {
        return find2("orders", "userId", num(u, "userId"), "status", 2);
    }

    /** A charging order's progress push (2/502): energy, time and fee so far at the gun's power, and the SOC reached. */
    static JsonObject chargingProgress(JsonObject o) {
        JsonObject[] g = gun(str(o, "connectorId"));
        JsonObject v = find("vehicles", "vin", str(o, "vin")), p = price(g[0]);
        // The progress is worked out from the time elapsed at the gun's rated power, not read from
        // a charger. The minutes elapsed count as at least 1. At power 60 after 30 minutes, kwh is
        // 30. With beforeSoc 50 and batteryCapacity 300, soc becomes round(50 + 30 × 100 / 300) =
        // 60, capped at 100. The time left is then (100 − 60) × 300 / 100 / 60 × 60 = 120 minutes,
        // which is shown as "02:00".
        long minutes = Math.max(1, (System.currentTimeMillis() - num(o, "startMillis")) / 60_000);
        double kwh = minutes / 60.0 * real(g[1], "power");
        long soc = Math.min(100, Math.round(real(o, "beforeSoc") + kwh * 100 / real(v, "batteryCapacity")));
        long left = Math.round((100 - soc) * real(v, "batteryCapacity") / 100 / real(g[1], "power") * 60);
        JsonObject content = obj("orderId", str(o, "orderId"), "stationId", str(g[0], "stationId"), "connectorId", str(o, "connectorId"),
                "stationName", str(g[0], "stationName"), "charged", fmt(kwh), "chargeTime", String.valueOf(minutes),
                "chargeFee", fmt(kwh * (real(p, "elePrice") + real(p, "servicePrice"))), "voltage", str(g[1], "voltageUpperLimits"),
                "current", str(g[1], "current"), "power", str(g[1], "power"), "soc", String.valueOf(soc),
                "remainingTime", String.format("%02d:%02d", left / 60, left % 60), "vin", str(o, "vin"), "plateNumber", str(o, "plateNumber"));
        return obj("messageId", String.valueOf(id()), "title", "充电中", "content", GSON.toJson(content), "pushType1", 2,
                "pushType2", 502, "sendTime", now());
    }

    static JsonObject order(JsonObject u, String id) {
        JsonObject o = get("orders", "orderId", id, "订单");
        if (num(o, "userId") != num(u, "userId")) throw new Fail(NOT_FOUND, "订单不存在");
        return o;
    }

    static String orderState(long status) {
        return status == 0 ? "已完成" : status == 2 ? "充电中" : "异常结束";
    }

    static JsonObject recordRow(JsonObject c) {
        JsonObject row = c.deepCopy();
        row.addProperty("licensePlate", str(find("vehicles", "vin", str(c, "vin")), "plate"));
        // Kept in the minutes that the app sends, answered in the seconds that the detail reads
        row.addProperty("chargingTime", num(c, "chargingTime") * 60);
        return row;
    }

    private static final String[] RECORD_FIELDS = {"vin", "userId", "chargingStartTime", "chargingEndTime", "chargingTime",
        "chargingStartSoc", "chargingEndSoc", "chargingPower", "eleFee", "serviceFee", "totalFee", "chargingAddr", "refCharging",
        "recommendedChargingStartTime", "recommendedChargingEndTime"};

    private static void charging() {
        on(r -> {
            String lat = r.need("lat"), lng = r.need("lng");
            long type = r.num("stationType", -1);
            List<JsonObject> out = each("stations").stream().filter(st -> type <= 0 || num(st, "type") == type)
                    .map(st -> stationView(st, lat, lng)).collect(Collectors.toList());
            out.sort(Comparator.comparingDouble(s -> real(s, "distance")));
            return obj("stationList", out);
        }, "/nordarex-app/energyStation/v1/list");
        on(r -> stationView(get("stations", "stationId", r.need("stationId"), "站点"), r.opt("lat"), r.opt("lng")),
                "/nordarex-app/energyStation/v1/chargeStationDetail", "/nordarex-app/energyStation/v1/swapStationDetail");
        on(r -> obj("chargePriceDetailList", prices(get("stations", "stationId", r.need("stationId"), "站点"))),
                "/nordarex-app/energyStation/v1/chargePrice");
        on(r -> obj("stationConnectorList", objects(get("stations", "stationId", r.need("stationId"), "站点").getAsJsonArray("connectors"))
                .stream().map(Api::gunView).collect(Collectors.toList())), "/nordarex-app/energyStation/v1/connector");
        on(r -> {
            JsonObject u = r.user();
            JsonObject[] g = gun(r.need("connectorId"));
            JsonObject st = g[0], c = g[1];
            long status = num(c, "status");
            String reason = ongoingOrder(u) != null ? "您有进行中的充电订单" : status == 2 ? "" : status == 1 ? "请将充电枪插入车辆后点击刷新"
                    : status == 3 || status == 4 ? "充电枪正在使用中，请更换充电枪或点击刷新" : "充电枪暂不可用，请更换充电枪";
            return obj("canCharge", reason.isEmpty(), "canNotChargeReason", reason, "connectorId", str(c, "connectorId"),
                    "connectorName", str(c, "connectorName"), "connectorStatus", status, "connectorStatusDesc", gunState(status),
                    "connectorType", num(c, "connectorType"), "current", str(c, "current"), "fees", prices(st),
                    "nationalStandard", str(c, "nationalStandard"), "parkFee", str(st, "parkFee"), "power", str(c, "power"),
                    "stationAddress", str(st, "address"), "stationId", str(st, "stationId"), "stationName", str(st, "stationName"),
                    "voltageLowerLimits", str(c, "voltageLowerLimits"), "voltageUpperLimits", str(c, "voltageUpperLimits"));
        }, "/nordarex-app/terminal/v1/detail");
        on(r -> {
            String code = r.need("qrCode");
            for (JsonObject st : each("stations"))
                for (JsonObject c : objects(st.getAsJsonArray("connectors")))
                    if (code.equals(str(c, "qrCode")) || code.equals(str(c, "connectorId")))
                        return obj("connectorId", str(c, "connectorId"), "reason", "", "status", 0);
            return obj("connectorId", "", "reason", "无效的充电二维码", "status", 1);
        }, "/nordarex-app/terminal/v1/scanQr");
        on(r -> {
            JsonObject u = r.user();
            JsonObject[] g = gun(r.need("connectorId"));
            JsonObject c = g[1];
            if (ongoingOrder(u) != null) throw new Fail(BAD_VALUE, "您有进行中的充电订单");
            if (num(c, "status") != 2) throw new Fail(BAD_VALUE, num(c, "status") == 1 ? "请先将充电枪插入车辆" : "充电枪不可用");
            JsonObject v = find("vehicles", "vin", str(u, "selectedVin"));
            String id = "CO" + id();
            list("orders").add(obj("orderId", id, "userId", num(u, "userId"), "type", 1, "stationId", str(g[0], "stationId"),
                    "connectorId", str(c, "connectorId"), "plateNumber", str(v, "plate"), "vin", str(v, "vin"), "status", 2,
                    "createTime", now(), "startTime", now(), "startMillis", System.currentTimeMillis(), "stopTime", "",
                    "beforeSoc", str(v, "soc"), "afterSoc", "", "addPower", "0.00", "orderEleFee", "0.00", "orderServiceFee", "0.00",
                    "orderParkFee", "0.00", "orderFee", "0.00", "stopReason", ""));
            c.addProperty("status", 3);
            push(num(u, "userId"), 2, 503, "充电已启动", obj("chargeOrderId", id, "connectorId", str(c, "connectorId"), "reason", "",
                    "status", 0, "userId", str(u, "userId")));
            return obj("chargeOrderId", id);
        }, "/nordarex-app/charge/v1/start");
        on(r -> {
            JsonObject u = r.user();
            JsonObject o = order(u, r.need("chargeOrderId"));
            String cid = r.need("connectorId");
            if (num(o, "status") != 2) throw new Fail(BAD_VALUE, "订单已结束");
            if (!cid.equals(str(o, "connectorId"))) throw new Fail(BAD_VALUE, "充电枪与订单不符");
            JsonObject[] g = gun(cid);
            // The bill is computed at stop time and no meter is read. The duration counts as at
            // least one minute, and the whole session is charged at the price period in force now,
            // with no split across periods. For example, 90 minutes at power 40 is 1.5 h × 40 = 60
            // kWh. At elePrice 1.00 and servicePrice 0.50 that gives orderEleFee 60.00,
            // orderServiceFee 30.00 and orderFee 90.00. The vehicle's soc rises by 60 × 100 /
            // batteryCapacity, capped at 100, and the gun goes back to status 2, still plugged in.
            double hours = Math.max(60_000, System.currentTimeMillis() - num(o, "startMillis")) / 3_600_000.0;
            double kwh = hours * real(g[1], "power");
            JsonObject p = price(g[0]);
            double ele = kwh * real(p, "elePrice"), svc = kwh * real(p, "servicePrice");
            JsonObject v = find("vehicles", "vin", str(o, "vin"));
            if (v != null) {
                v.addProperty("soc", Math.min(100, Math.round(real(v, "soc") + kwh * 100 / real(v, "batteryCapacity"))));
                o.addProperty("afterSoc", str(v, "soc"));
            }
            o.addProperty("status", 0);
            o.addProperty("stopTime", now());
            o.addProperty("addPower", fmt(kwh));
            o.addProperty("orderEleFee", fmt(ele));
            o.addProperty("orderServiceFee", fmt(svc));
            o.addProperty("orderFee", fmt(ele + svc));
            o.addProperty("stopReason", "用户主动结束");
            g[1].addProperty("status", 2);
            push(num(u, "userId"), 2, 504, "充电已结束", obj("chargeOrderId", str(o, "orderId"), "reason", "", "status", 0,
                    "userId", str(u, "userId")));
            return obj("chargeOrderId", str(o, "orderId"), "connectorId", cid);
        }, "/nordarex-app/charge/v1/stop");
        on(r -> {
            JsonObject u = r.user();
            long type = r.num("orderType");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : each("orders")) {
                if (num(o, "userId") != num(u, "userId") || num(o, "type") != type) continue;
                rows.add(obj("createTime", str(o, "createTime"), "orderFee", str(o, "orderFee"), "orderId", str(o, "orderId"),
                        "stationName", str(find("stations", "stationId", str(o, "stationId")), "stationName"),
                        "status", num(o, "status"), "statusDesc", orderState(num(o, "status")), "type", type,
                        "typeDesc", type == 1 ? "充电" : "换电", "connectorId", str(o, "connectorId")));
            }
            rows.sort(Comparator.comparing((JsonObject o) -> str(o, "createTime")).reversed());
            return page(rows, r.num("page", 1), r.num("size", 10), "records");
        }, "/nordarex-app/energyOrder/v1/page");
        on(r -> {
            JsonObject o = order(r.user(), r.need("orderId"));
            long type = num(o, "type");
            if (r.opt("orderType") != null && r.num("orderType") != type) throw new Fail(NOT_FOUND, "订单不存在");
            return obj("addPower", str(o, "addPower"), "afterSoc", str(o, "afterSoc"), "beforeSoc", str(o, "beforeSoc"),
                    "orderCreateTime", str(o, "createTime"), "orderEleFee", str(o, "orderEleFee"), "orderFee", str(o, "orderFee"),
                    "orderId", str(o, "orderId"), "orderParkFee", str(o, "orderParkFee"), "orderServiceFee", str(o, "orderServiceFee"),
                    "plateNumber", str(o, "plateNumber"), "startTime", str(o, "startTime"),
                    "stationName", str(find("stations", "stationId", str(o, "stationId")), "stationName"), "status", num(o, "status"),
                    "statusDesc", orderState(num(o, "status")), "stopReason", str(o, "stopReason"), "stopTime", str(o, "stopTime"),
                    "type", type, "typeDesc", type == 1 ? "充电" : "换电");
        }, "/nordarex-app/energyOrder/v1/detail");
        on(r -> {
            String code = r.need("labelCode");
            JsonObject label = find("labels", "labelCode", code);
            return label != null ? label : obj("labelCode", code, "labelState", 2, "labelStateResult", "验证失败，未查询到该标签");
        }, "/nordarex-app/afterSale/getSaleLabelState");

        on(r -> {
            JsonObject u = r.user();
            List<String> vins = (r.opt("tenantId") != null ? team(u, r).vehicles : access(u).stream().map(a -> a.v).collect(Collectors.toList()))
                    .stream().filter(v -> matches(v, r.opt("vin"), r.opt("licensePlate"))).map(v -> str(v, "vin")).collect(Collectors.toList());
            List<JsonObject> rows = each("chargeRecords").stream().filter(c -> vins.contains(str(c, "vin"))).map(Api::recordRow)
                    .sorted(Comparator.comparing((JsonObject c) -> str(c, "chargingStartTime"))).collect(Collectors.toList());
            if (r.num("sortType", 1) != 2) java.util.Collections.reverse(rows);
            return page(rows, r.num("pageNo", 1), r.num("pageSize", 10), "rows");
        }, "/nordarex-app/team/charge/v2/page");
        on(r -> {
            JsonObject u = r.user(), c = get("chargeRecords", "id", r.num("id"), "充电记录");
            access(u, str(c, "vin"));
            list("chargeRecords").remove(c);
            return null;
        }, "/nordarex-app/team/charge/v1/delete");
        on(r -> {
            JsonObject u = r.user();
            access(u, r.need("vin"));
            r.need("chargingStartTime");
            r.need("chargingEndTime");
            JsonObject c;
            if (r.opt("id") != null) {
                c = get("chargeRecords", "id", r.num("id"), "充电记录");
                access(u, str(c, "vin"));
            } else {
                list("chargeRecords").add(c = obj("id", id(), "createBy", num(u, "userId"), "createName", str(u, "nickName"), "createTime", now()));
            }
            for (String f : RECORD_FIELDS) if (r.field(f) != null) c.add(f, r.field(f).deepCopy());
            c.addProperty("updateBy", num(u, "userId"));
            c.addProperty("updateName", str(u, "nickName"));
            c.addProperty("updateTime", now());
            return null;
        }, "/nordarex-app/team/charge/v1/saveOrUpdate");
        on(r -> {
            Acc a = access(r.user(), r.need("vin"));
            long start = r.num("chargingStartSoc"), end = r.num("chargingEndSoc");
            if (start < 0 || end > 100 || end <= start) throw new Fail(BAD_VALUE, "结束电量须大于开始电量");
            return obj("chargePower", round1((end - start) / 100.0 * real(a.v, "batteryCapacity")));
        }, "/nordarex-app/team/charge/v1/calChargePower");
        on(r -> {
            Acc a = access(r.user(), r.need("vin"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject s : objects(a.v.getAsJsonArray("chargeSessions"))) {
                long minutes = (millis(str(s, "chargeStopTime")) - millis(str(s, "chargeStartTime"))) / 60_000;
                out.add(obj("chargeAddr", str(s, "chargeAddr"), "chargeCapacity", real(s, "chargeCapacity"),
                        "chargeDuraTime", String.format(Locale.ROOT, "%02d:%02d", minutes / 60, minutes % 60),
                        "chargeSoc", num(s, "chargeStopSoc") - num(s, "chargeStartSoc"), "chargeStartSoc", num(s, "chargeStartSoc"),
                        "chargeStartTime", str(s, "chargeStartTime"), "chargeStopSoc", num(s, "chargeStopSoc"),
                        "chargeStopTime", str(s, "chargeStopTime"), "plate", str(a.v, "plate"), "vin", a.vin()));
            }
            return out;
        }, "/nordarex-app/team/charge/v1/upChargeRecord");
    }

    // ---- the home page: vehicles, secure password, battery, QR sign-in (TruckApi, TruckLoginApi) ----

    private static void truck() {
        on(r -> {
            JsonObject u = r.user();
            String wanted = r.opt("vins");
            boolean full = Boolean.parseBoolean(r.opt("ifGetFullData"));
            List<JsonObject> out = new ArrayList<>();
            for (Acc a : access(u))
                if (wanted == null || wanted.isEmpty() || List.of(wanted.split(",")).contains(a.vin())) out.add(vehicleEntity(u, a, full));
            return obj("vehicleList", out);
        }, "/nordarex-app/index/v1/getVehicleList");
        on(r -> {
            JsonObject u = r.user();
            // the app's last vehicle (vin) while the user may still use it (a revoked share's is gone, one not begun or ended
            // is not in effect), else the selected one, which the app takes as a change of vehicle
            String vin = r.opt("vin");
            List<Acc> all = access(u);
            for (Acc a : all) if (a.vin().equals(vin)) return vehicleEntity(u, a, true);
            for (Acc a : all) if (a.vin().equals(str(u, "selectedVin"))) return vehicleEntity(u, a, true);
            // no vehicle: success without data, which the truck page shows as its empty (virtual truck) state
            if (all.isEmpty()) return null;
            return vehicleEntity(u, all.get(0), true);
        }, "/nordarex-app/index/v1/getSelectedVehicle");
        on(r -> {
            JsonObject u = r.user();
            access(u, r.need("vin"));
            u.addProperty("selectedVin", r.need("vin"));
            return null;
        }, "/nordarex-app/index/v1/selectCurrentVin");
        on(r -> vehicleState(access(r.user(), r.need("vin")).v), "/nordarex-app/index/v1/vehicle/state");
        on(r -> obj("code", str(db, "calibrationCode")), "/nordarex-app/config/v1/getCalibrationCode");
        on(r -> {
            JsonObject u = r.user(), v = get("vehicles", "vin", r.need("vin"), "车辆");
            JsonObject owner = find("users", "userId", num(v, "ownerId"));
            long type = r.num("type");
            addMessage(num(owner, "userId"), "1", "联系车主", "用户 " + str(u, "mobile") + (type == 1 ? " 请求登录 " : " 请求使用 ")
                    + str(v, "plate") + (type == 1 ? " 的中控屏" : ""), obj("mobile", str(u, "mobile"), "plateNumber", str(v, "plate"), "vin", str(v, "vin")));
            return true;
        }, "/nordarex-app/index/v1/contactOwner");
        on(r -> {
            Acc a = access(r.user(), r.need("vin"));
            return obj("mobile", str(find("users", "userId", num(a.v, "ownerId")), "mobile"));
        }, "/nordarex-app/index/v1/getOwnerTel");
        on(r -> {
            JsonObject u = r.user();
            if (str(u, "securePassword").isEmpty()) throw new Fail(BAD_VALUE, "请先设置安防密码");
            if (!base64(r.need("password")).equals(str(u, "securePassword"))) throw new Fail(BAD_PASSWORD, "安防密码错误");
            u.addProperty("secureCheckedAt", System.currentTimeMillis());
            return null;
        }, "/nordarex-app/index/checkSecurePassword");
        on(r -> {
            JsonObject u = r.user();
            String pw = base64(r.need("password"));
            r.need("scene");
            checkCode(str(u, "mobile"), r.need("verifyCode"));
            if (!pw.matches("\\d{4}")) throw new Fail(BAD_VALUE, "安防密码须为4位数字");
            u.addProperty("securePassword", pw);
            return null;
        }, "/nordarex-app/mine/setSecurePassword");
        on(r -> {
            r.need("scene");
            checkCode(str(r.user(), "mobile"), r.need("verifyCode"));
            return null;
        }, "/nordarex-app/sms/verifyCode");
        on(r -> {
            boolean valid = System.currentTimeMillis() - num(r.user(), "secureCheckedAt") < 5 * 60_000;
            return obj("result", valid ? 1 : 0, "message", valid ? "" : "请输入安防密码");
        }, "/nordarex-app/mine/verifyWhetherPasswordIsValid");
        on(r -> {
            JsonObject u = r.user();
            String id = r.need("qrCodeId"), tag = r.need("modifiedTag"), op = r.need("operateType");
            JsonObject q = find("qrcodes", "qrCodeId", id);
            if (op.equals("1")) {
                if (q != null && !state(q, "SCANNED")) throw new Fail(BAD_VALUE, "二维码已失效");
                if (q == null) list("qrcodes").add(q = obj("qrCodeId", id, "userId", num(u, "userId")));
            } else if (op.equals("2") || op.equals("3")) {
                if (q == null || !tag.equals(str(q, "modifiedTag")) || num(q, "userId") != num(u, "userId") || !state(q, "SCANNED"))
                    throw new Fail(BAD_VALUE, "二维码已失效，请重新扫码");
            } else {
                throw new Fail(BAD_VALUE, "不支持的操作类型");
            }
            q.addProperty("state", op.equals("1") ? "SCANNED" : op.equals("2") ? "CONFIRMED" : "CANCELED");
            q.addProperty("modifiedTag", String.valueOf(id()));
            return obj("qrCodeId", id, "modifiedTag", str(q, "modifiedTag"), "state", str(q, "state"));
        }, "/idaasweb/user/login/qrcode/operate");

        // a vehicle whose T-box sleeps (online false) reports no battery data until /v1/battery/wakeup wakes it
        on(r -> {
            Acc a = access(r.user(), r.need("vin"));
            JsonObject b = a.v.getAsJsonObject("battery"), conf = db.getAsJsonObject("batteryConf");
            long appoint = Math.max(num(b, "heatAppoint"), num(b, "coolAppoint"));
            return obj("functionDescHtml", str(conf, "functionDescHtml"), "tempAxis", conf.get("tempAxis"),
                    "reportData", obj("batHeatSt", num(b, "heatSt"), "batCoolSt", num(b, "coolSt"), "batTempMax", num(b, "maxTemp"),
                            "batTempMin", num(b, "minTemp"), "batTempAvg", num(b, "avgTemp"), "batLastExecSuccVer", num(b, "lastEvent"),
                            "batLastExecSuccVerSrc", 1, "batSchedHeatTime", str(b, "schedHeatTime"), "batSchedCoolTime", str(b, "schedCoolTime"),
                            "batLastSchedVer", num(b, "lastEvent"), "batLastSchedVerSrc", 1, "batSoc", bool(a.v, "online") ? str(a.v, "soc") : "",
                            "totalMileage", str(a.v, "totalMileage")),
                    "issuedCommand", obj("reservingHeating", false, "reservingCooling", false, "modifyingHeating", false,
                            "modifyingCooling", false, "cancellingHeating", false, "cancellingCooling", false,
                            "reservedHeating", !str(b, "schedHeatTime").isEmpty(), "reservedCooling", !str(b, "schedCoolTime").isEmpty(),
                            "appointTime", appoint));
        }, "/nordarex-app/v1/battery/conf/control");
        on(r -> battery(r, "heat", true), "/nordarex-app/battery/immediateStartOrStopHeating");
        on(r -> battery(r, "cool", true), "/nordarex-app/battery/immediateStartOrStopCooling");
        on(r -> battery(r, "heat", false), "/nordarex-app/battery/makeOrCancelAppointmentHeating");
        on(r -> battery(r, "cool", false), "/nordarex-app/battery/makeOrCancelAppointmentCooling");
        on(r -> {
            JsonObject u = r.user();
            Acc a = access(u, r.need("vin"));
            List<JsonObject> rows = each("heatingRecords").stream().filter(h -> str(h, "vin").equals(a.vin()))
                    .sorted(Comparator.comparing((JsonObject h) -> str(h, "heatingStartTime")).reversed())
                    .map(h -> obj("userId", str(h, "userId"), "heatingStartTime", str(h, "heatingStartTime"), "heatingEndTime",
                            str(h, "heatingEndTime"), "heatingType", str(h, "heatingType"), "heatingResult", str(h, "heatingResult")))
                    .collect(Collectors.toList());
            return page(rows, r.num("pageNo", 1), r.num("pageSize", 10), "rows");
        }, "/nordarex-app/v1/battery/heating/records");
        // GMControlRepository's signed battery-heating calls
        on(r -> {
            Acc a = access(r.user(), r.need("vin"));
            JsonObject b = a.v.getAsJsonObject("battery");
            // heatingStatus and reservationResult as OrderWarmActivity reads them: 0 idle, 1 heating; 1 none, 3 booked
            return obj("soc", num(a.v, "soc"), "maxTemp", num(b, "maxTemp"), "minTemp", num(b, "minTemp"), "dataTime", str(a.v, "uploadTime"),
                    "heatingStatus", num(b, "heatSt"), "reservationResult", str(b, "schedHeatTime").isEmpty() ? 1 : 3,
                    "scheduledHeatingTime", str(b, "schedHeatTime"), "heatingTime", num(b, "heatingTime"));
        }, "/nordarex-app/v1/battery/latest");
        on(r -> heating(r, "schedule"), "/nordarex-app/v1/battery/heating/schedule");
        on(r -> heating(r, "update"), "/nordarex-app/v1/battery/heating/schedule/updateTime");
        on(r -> heating(r, "cancel"), "/nordarex-app/v1/battery/heating/schedule/cancel");
        on(r -> heating(r, "immediate"), "/nordarex-app/v1/battery/heating/immediate");
        on(r -> heating(r, "close"), "/nordarex-app/v1/battery/heating/close");
    }

    /** TruckApi's battery heating/cooling: action 0 starts (or books at appointTime), 1 stops (or cancels). */
    static Object battery(Req r, String kind, boolean immediate) {
        JsonObject u = r.user();
        Acc a = access(u, r.need("vin"));
        if (!bool(a.auth, "remoteControl")) throw new Fail(DENIED, "无远程控制权限");
        JsonObject b = a.v.getAsJsonObject("battery");
        boolean start = r.num("action") == 0;
        String name = kind.equals("heat") ? "电池加热" : "电池冷却", sched = kind.equals("heat") ? "schedHeatTime" : "schedCoolTime";
        String done;
        if (immediate) {
            b.addProperty(kind + "St", start ? 1 : 0);
            if (start) b.addProperty(kind.equals("heat") ? "coolSt" : "heatSt", 0);
            if (kind.equals("heat")) heatingRecord(a, u, start, "立即加热");
            done = name + (start ? "已开启" : "已关闭");
        } else if (start) {
            long at = r.num("appointTime");
            if (at <= System.currentTimeMillis()) throw new Fail(BAD_VALUE, "预约时间须晚于当前时间");
            b.addProperty(sched, new SimpleDateFormat("yyyy-MM-dd HH:mm").format(at));
            b.addProperty(kind + "Appoint", at);
            done = name + "预约成功";
        } else {
            if (str(b, sched).isEmpty()) throw new Fail(BAD_VALUE, "当前没有" + name + "预约");
            b.addProperty(sched, "");
            b.addProperty(kind + "Appoint", 0);
            done = name + "预约已取消";
        }
        long id = record(r.ex.getRequestURI().getPath(), a.vin(), u, r.body);
        b.addProperty("lastEvent", id);
        push(num(u, "userId"), 2, 507, name, obj("id", id, "result", 1, "reason", done));
        return obj("eventId", id);
    }

    static void heatingRecord(Acc a, JsonObject u, boolean start, String type) {
        if (start) {
            list("heatingRecords").add(obj("vin", a.vin(), "userId", str(u, "userId"), "heatingStartTime", now(), "heatingEndTime", "",
                    "heatingType", type, "heatingResult", "加热中"));
            return;
        }
        for (JsonObject h : each("heatingRecords"))
            if (str(h, "vin").equals(a.vin()) && str(h, "heatingEndTime").isEmpty()) {
                h.addProperty("heatingEndTime", now());
                h.addProperty("heatingResult", "加热完成");
            }
    }

    /** GMControlRepository's heating paths: the body carries vin (and heatingTime to book). */
    static Object heating(Req r, String op) {
        JsonObject u = r.user();
        checkSign(r);
        Acc a = access(u, r.need("vin"));
        if (!bool(a.auth, "remoteControl")) throw new Fail(DENIED, "无远程控制权限");
        JsonObject b = a.v.getAsJsonObject("battery");
        boolean booked = !str(b, "schedHeatTime").isEmpty();
        switch (op) {
            case "update":
            case "cancel":
                if (!booked) throw new Fail(BAD_VALUE, "当前没有电池加热预约");
                if (op.equals("cancel")) {
                    b.addProperty("schedHeatTime", "");
                    break;
                }
                // fall through: a new time for the booking
            case "schedule":
                String time = r.need("heatingTime");
                b.addProperty("schedHeatTime", time);
                b.addProperty("heatAppoint", millis(time));
                break;
            case "immediate":
                b.addProperty("heatSt", 1);
                heatingRecord(a, u, true, "立即加热");
                break;
            default:
                b.addProperty("heatSt", 0);
                heatingRecord(a, u, false, "");
        }
        record(r.ex.getRequestURI().getPath(), a.vin(), u, r.body);
        return null;
    }

    // ---- remote control and digital keys (VehicleApi, GMControlRepository) ----

    private static void vehicleControl() {
        on(r -> {
            r.user();
            String token = UUID.randomUUID().toString();
            list("requestTokens").add(token);
            return token;
        }, "/arch-middle/preRequestToken");
        on(r -> {
            JsonObject u = r.user();
            String token = r.header("X-Request-Token");
            if (token == null || !list("requestTokens").remove(new JsonPrimitive(token))) throw new Fail(DENIED, "请求令牌无效，请重试");
            checkSign(r);
            Acc a = access(u, r.need("vin"));
            if (!bool(a.auth, "remoteControl")) throw new Fail(DENIED, "无远程控制权限");
            JsonElement body = r.field("body");
            // No vehicle is contacted. The command is applied at once to the stored vehicleState,
            // and a successful result (result 1, no reason) is stored in controls and pushed as
            // 2/506. This happens even when the vehicle's online flag is false; isOnline only
            // reports that flag.
            control(a.v, (int) r.num("controlType"), body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject());
            long id = record("/vehicleControl/v2/controlAsync", a.vin(), u, r.body);
            list("controls").add(obj("id", id, "vin", a.vin(), "result", 1, "reason", ""));
            push(num(u, "userId"), 2, 506, "车辆控制结果", obj("id", id, "result", 1, "reason", ""));
            return obj("id", id, "isOnline", bool(a.v, "online"));
        }, "/nordarex-app/vehicleControl/v2/controlAsync");
        on(r -> {
            r.user();
            JsonObject c = find2("controls", "id", r.num("id"), "vin", r.need("vin"));
            if (c == null) throw new Fail(NOT_FOUND, "控制指令不存在");
            return obj("hasResult", true, "controlResult", obj("result", num(c, "result"), "reason", str(c, "reason")));
        }, "/nordarex-app/vehicleControl/remote/vehicle/getResult");
        on(r -> {
            JsonObject u = r.user();
            Acc a = access(u, r.need("vin"));
            a.v.addProperty("online", true);
            record("/v1/battery/wakeup", a.vin(), u, null);
            return true;
        }, "/nordarex-app/v1/battery/wakeup");
        on(r -> {
            JsonObject u = r.user();
            r.need("logFileUrl");
            JsonObject log = r.body.getAsJsonObject().deepCopy();
            log.addProperty("userId", num(u, "userId"));
            list("appLogs").add(log);
            return true;
        }, "/nordarex-app/vehicleControl/saveAppFileLog");
        on(r -> {
            r.user();
            String code = hex(digest("SHA-256", UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8))).substring(0, 32);
            list("authCodes").add(code);
            return obj("code", code);
        }, "/nordarex-app/oauth/authorize");
        // PkiHelper: a certificate {sn, subject, publicKey, notAfter} (Base64) for the key pair of the
        // CSR {subject, publicKey, signature} (the formats of the ScmLib stand-in)
        on(r -> {
            r.user();
            JsonObject csr = JsonParser.parseString(r.need("csr")).getAsJsonObject();
            String subject = str(csr, "subject"), key = str(csr, "publicKey");
            if (!verified(key, (subject + key).getBytes(StandardCharsets.UTF_8), str(csr, "signature"))) throw new Fail(BAD_VALUE, "证书请求签名无效");
            JsonObject cert = obj("sn", String.valueOf(id()), "subject", subject, "publicKey", key, "notAfter", time(System.currentTimeMillis() + 365 * DAY));
            return obj("certificate", Base64.getEncoder().encodeToString(GSON.toJson(cert).getBytes(StandardCharsets.UTF_8)));
        }, "/nordarex-app/v1/pki/certificate/apply");
        // long poll: the user's next push (control and charging results); with none after 1.5 s, a
        // charging order in progress reports where it stands, else "nothing new"
        on(r -> {
            JsonObject u = r.user();
            try {
                return nextPush(num(u, "userId"));
            } catch (Fail f) {
                JsonObject o = ongoingOrder(u);
                if (o == null || !NO_MESSAGE.equals(f.code)) throw f;
                return chargingProgress(o);
            }
        }, "/dw-push/long-poll/receive");

        // the key state as BleKeyHelper.status reads it: 0 no key (no Bluetooth right), 1 not activated,
        // 2 issued (to download on this phone), 4 frozen, 5 revoked, 6 expired; from the key record
        // (status 0 none issued, 1 valid, 2 frozen, 3 revoked; endTime in seconds), seeded or activated
        on(r -> {
            JsonObject u = r.user();
            Acc a = access(u, r.need("vin"));
            JsonObject k = key(u, a.vin()), view = dkView(k, false);
            long s = num(k, "status"), end = num(k, "endTime");
            view.addProperty("status", !bool(a.auth, "blueTooth") ? 0 : s == 0 ? 1 : s == 2 ? 4 : s == 3 ? 5
                    : end > 0 && end < System.currentTimeMillis() / 1000 ? 6 : 2);
            return view;
        }, "/nordarex-app/v1/dk/authState");
        on(r -> {
            JsonObject u = r.user(), k = get("dkeys", "dkId", r.need("dkId"), "钥匙");
            if (num(k, "userId") != num(u, "userId")) throw new Fail(NOT_FOUND, "钥匙不存在");
            return dkView(k, false);
        }, "/nordarex-app/v1/dk/check");
        on(r -> {
            JsonObject u = r.user();
            Acc a = access(u, r.need("vin"));
            if (!bool(a.auth, "blueTooth")) throw new Fail(DENIED, "无蓝牙钥匙权限");
            return issue(key(u, a.vin()), a, r.need("tempPublicKey"));
        }, "/nordarex-app/v1/dk/activate");
        on(r -> {
            JsonObject u = r.user(), k = get("dkeys", "userDkAcqId", r.num("userDkAcqId"), "钥匙");
            if (num(k, "userId") != num(u, "userId")) throw new Fail(NOT_FOUND, "钥匙不存在");
            return issue(k, access(u, str(k, "vin")), r.need("tempPublicKey"));
        }, "/nordarex-app/v1/dk/download");
        // the key SDK's key server (EvreZaSdk at DKHelper's base URL): an owner whose key is activated shares it
        // with a phone (one key per VIN and phone), that phone's user lists the keys shared with them, the owner
        // revokes one; cancelShare withdraws the key of the share it cancels
        on(r -> {
            JsonObject u = r.user();
            Acc a = owned(u, r.need("vin"));
            String phone = phone(r.need("phone"));
            if (num(find2("dkeys", "userId", num(u, "userId"), "vin", a.vin()), "status") != 1) throw new Fail(DENIED, "车主蓝牙钥匙未激活");
            list("sharedKeys").remove(find2("sharedKeys", "vin", a.vin(), "phone", phone));
            String dkId = "DK" + id();
            list("sharedKeys").add(obj("dkId", dkId, "vin", a.vin(), "address", str(a.v, "bleMac"), "ownerId", num(u, "userId"), "phone", phone,
                    "permissionCode", r.need("permissionCode"), "startTime", r.need("startTime"), "endTime", r.need("endTime")));
            return obj("dkId", dkId);
        }, "/nordarex-app/v1/dkms/evreza/share");
        on(r -> {
            JsonObject u = r.user();
            String vin = r.need("vin");
            return each("sharedKeys").stream().filter(k -> str(k, "vin").equals(vin) && str(k, "phone").equals(str(u, "mobile")))
                    .collect(Collectors.toList());
        }, "/nordarex-app/v1/dkms/evreza/getsharedlist");
        on(r -> {
            JsonObject u = r.user(), k = get("sharedKeys", "dkId", r.need("dkId"), "钥匙");
            if (num(k, "ownerId") != num(u, "userId") || !str(k, "vin").equals(r.need("vin"))) throw new Fail(NOT_FOUND, "钥匙不存在");
            list("sharedKeys").remove(k);
            return null;
        }, "/nordarex-app/v1/dkms/evreza/revokeshared");
        on(r -> {
            r.user();
            JsonObject c = find2("calibrations", "modelSn", r.need("modelSn"), "mobileModel", r.need("mobileModel"));
            return obj("status", c == null ? 0 : 1, "userDkAcqId", 0, "dkId", "", "dk", "", "userMKey", "", "bleMarkData", str(c, "bleMarkData"));
        }, "/nordarex-app/v1/ble/mobileMarkGet");
        on(r -> {
            r.user();
            String model = r.need("modelSn"), phone = r.need("mobileModel");
            r.need("bleMarkData");
            list("calibrations").remove(find2("calibrations", "modelSn", model, "mobileModel", phone));
            list("calibrations").add(r.body.getAsJsonObject().deepCopy());
            return null;
        }, "/nordarex-app/v1/ble/mobileMarkReport");
    }

    /** A signed request (a sign header over a body) must be signed by the key of its client certificate. */
    static void checkSign(Req r) {
        String sign = r.header("sign"), cert = r.header("X-Client-Certificate");
        if (sign == null || r.raw.length == 0) return;
        String key = cert == null ? "" : str(JsonParser.parseString(new String(Base64.getDecoder().decode(cert), StandardCharsets.UTF_8)).getAsJsonObject(), "publicKey");
        if (!verified(key, r.raw, sign)) throw new Fail(DENIED, "请求签名无效");
    }

    static boolean verified(String publicKey, byte[] data, String signature) {
        try {
            Signature s = Signature.getInstance("SHA256withECDSA");
            s.initVerify(KeyFactory.getInstance("EC").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(publicKey))));
            s.update(data);
            return s.verify(Base64.getDecoder().decode(signature));
        } catch (java.security.GeneralSecurityException | IllegalArgumentException e) {
            return false;
        }
    }

    /** controlType 1/7 air conditioning (aCOpType 1/2 quick cold on/off, 3/4 quick heat, 5/6 A/C), 3 doors, 5 windows. */
    static void control(JsonObject v, int type, JsonObject body) {
        JsonObject s = v.getAsJsonObject("vehicleState");
        int on = num(body, "onOff") == 1 ? 1 : 0;
        if (type == 1 || type == 7) {
            long op = num(body, "aCOpType");
            if (op == 1 || op == 2) s.addProperty("isQuickCold", op == 1 ? 1 : 0);
            if (op == 3 || op == 4) s.addProperty("isQuickHot", op == 3 ? 1 : 0);
            if (op == 5 || op == 6) s.addProperty("acState", op == 5 ? 1 : 0);
            if (real(body, "temp") > 0) s.addProperty("temp", real(body, "temp"));
            if (op % 2 == 1) s.addProperty("remainingTime", num(body, "time"));
        } else if (type == 3) {
            s.addProperty("doorLockState", on);
        } else if (type == 5) {
            s.addProperty("windwState", on);
        }
    }

    /** The user's digital-key record for a vehicle, made (not yet issued, status 0) on first ask. */
    static JsonObject key(JsonObject u, String vin) {
        JsonObject k = find2("dkeys", "userId", num(u, "userId"), "vin", vin);
        if (k == null) list("dkeys").add(k = obj("userDkAcqId", id(), "userId", num(u, "userId"), "vin", vin, "status", 0, "dkId", ""));
        return k;
    }

    /** The security password as the app sends it: Base64 of its digits. */
    static JsonObject dkView(JsonObject k, boolean withKey) {
        return obj("status", num(k, "status"), "userDkAcqId", num(k, "userDkAcqId"), "dkId", str(k, "dkId"),
                "dk", withKey ? str(k, "dk") : "", "userMKey", withKey ? str(k, "userMKey") : "", "bleMarkData", "");
    }

    /**
     * Issues the key as BleKeyHelper.parseDkEntity reads it: dk is 100 bytes (start and end time in
     * seconds at 17..20 and 21..24, a SHA-256 at 36..67, an HMAC signature at 68..99) and userMKey
     * 16 bytes, each RSA-encrypted with the app's temporary public key and Base64-coded.
     */
    static JsonObject issue(JsonObject k, Acc a, String publicKey) {
        byte[] dk = new byte[100], mk = new byte[16];
        // The key material here is random filler, not issued by a key-management service. Only the
        // time fields, the digest and the HMAC carry meaning. Both times are written big-endian,
        // one byte per loop step. For a start of 1,000,000 s (0x000F4240), bytes 17 to 20 hold 00
        // 0F 42 40. The SHA-256 covers bytes 0 to 35. The HMAC, keyed with the VIN's UTF-8 bytes,
        // covers bytes 0 to 67, so it must be computed after the digest is copied in. A shared
        // vehicle's key ends with its share, and any other key ends 365 days from now.
        RANDOM.nextBytes(dk);
        RANDOM.nextBytes(mk);
        long start = System.currentTimeMillis() / 1000;
        long end = a.type == 1 ? num(a.share, "sharedEndTime") : start + 365 * 86_400L;
        for (int i = 0; i < 4; i++) {
            dk[17 + i] = (byte) (start >>> (24 - 8 * i));
            dk[21 + i] = (byte) (end >>> (24 - 8 * i));
        }
        System.arraycopy(digest("SHA-256", java.util.Arrays.copyOf(dk, 36)), 0, dk, 36, 32);
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(a.vin().getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            mac.update(dk, 0, 68);
            System.arraycopy(mac.doFinal(), 0, dk, 68, 32);
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(publicKey))));
            k.addProperty("dk", Base64.getEncoder().encodeToString(rsa.doFinal(dk)));
            k.addProperty("userMKey", Base64.getEncoder().encodeToString(rsa.doFinal(mk)));
        } catch (java.security.GeneralSecurityException | IllegalArgumentException e) {
            throw new Fail(BAD_VALUE, "tempPublicKey 无效");
        }
        k.addProperty("status", 1);
        k.addProperty("endTime", end);
        k.addProperty("dkId", "DK" + num(k, "userDkAcqId"));
        return dkView(k, true);
    }

    static byte[] digest(String algorithm, byte[] data) {
        try {
            return MessageDigest.getInstance(algorithm).digest(data);
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String hex(byte[] b) {
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format(Locale.ROOT, "%02x", x));
        return s.toString();
    }
}
