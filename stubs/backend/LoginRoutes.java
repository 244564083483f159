// Stand-in for the app's backend server: login and the user's account (LoginActivity, LoginChangeActivity,
// ForgetPasswordActivity, PersonalDataActivity ...). Users are kept in the "users" table; their passwords only as
// salted hashes in "passwords". SMS codes are kept per phone in "smsCodes" and checked for real: a sent code is
// printed on the server's stdout ("backend stand-in: SMS code for <phone> is <code>") and tests read it with
// smsCode(store, phone). Logging in by SMS code with a new phone creates its user (the app has no other sign-up);
// createAccount(...) is the operator hook that makes an account+password user directly.
// WeChat sign-in never reaches this server: its SDK stand-in reports failure.
package backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Base64;

public final class LoginRoutes {
    /** Error codes (not among the app's silent codes, so the app shows their messages). */
    static final int WRONG_CREDENTIALS = 410001;
    static final int WRONG_CODE = 410002;
    private static final SecureRandom RANDOM = new SecureRandom();

    private LoginRoutes() {}

    static void register(BackendServer server) {
        Store store = server.store;

        // A verification code for `mobile` (type "sms"); a new code replaces the phone's old one.
        server.get("cb/code/{type}", r -> {
            String mobile = r.query("mobile");
            if (mobile == null || !mobile.matches("1\\d{10}")) throw Reply.fail(WRONG_CODE, "请输入正确的手机号码");
            String code = String.format("%04d", RANDOM.nextInt(10000));
            JsonObject row = store.table("smsCodes").first(c -> c.get("mobile").getAsString().equals(mobile));
            if (row == null) row = store.table("smsCodes").insert(new JsonObject());
            row.addProperty("mobile", mobile);
            row.addProperty("code", code);
            row.addProperty("sentAt", System.currentTimeMillis());
            System.out.println("backend stand-in: SMS code for " + mobile + " is " + code);
            return Reply.ok("");
        });

        // Login by phone + SMS code (form: mobile, smsCode); a new phone gets a new user.
        server.post("cb/authentication/mobile", r -> {
            String mobile = r.body().has("mobile") ? r.body().get("mobile").getAsString() : "";
            checkSmsCode(store, mobile, r.body().has("smsCode") ? r.body().get("smsCode").getAsString() : "");
            JsonObject user = store.table("users").first(u -> mobile.equals(str(u, "mobile")));
            if (user == null) {
                JsonObject fields = new JsonObject();
                fields.addProperty("mobile", mobile);
                fields.addProperty("nickName", "用户" + mobile.substring(7));
                user = newUser(store, fields);
            }
            return loginReply(store, user, r);
        });

        // Login by account + password (form: username, password).
        server.post("cb/authentication/form", r -> {
            String account = r.body().has("username") ? r.body().get("username").getAsString() : "";
            String password = r.body().has("password") ? r.body().get("password").getAsString() : "";
            JsonObject user = store.table("users").first(u -> account.equals(str(u, "account")));
            if (account.isEmpty() || user == null || !passwordMatches(store, user.get("id").getAsLong(), password)) {
                throw Reply.fail(WRONG_CREDENTIALS, "账号或密码错误");
            }
            return loginReply(store, user, r);
        });

        // DeviceInfoParams, sent after each login.
        server.post("cb/api/user/terminal", r -> {
            JsonObject terminal = r.body().deepCopy();
            terminal.addProperty("userId", r.userId());
            terminal.addProperty("deviceId", r.header("deviceId"));
            store.table("terminals").insert(terminal);
            return Reply.ok();
        });
    }

    // ---- operator hooks and helpers for tests and other areas ----

    /** Operator hook: a user who logs in with account + password (mobile may be null). */
    public static synchronized JsonObject createAccount(Store store, String account, String password, String mobile) {
        if (store.table("users").first(u -> account.equals(str(u, "account"))) != null) {
            throw new IllegalStateException("account " + account + " exists");
        }
        JsonObject fields = new JsonObject();
        fields.addProperty("account", account);
        fields.addProperty("nickName", account);
        if (mobile != null) fields.addProperty("mobile", mobile);
        JsonObject user = newUser(store, fields);
        setPassword(store, user, password);
        return user;
    }

    /** The SMS code last sent to a phone and not used yet, or null (what the user reads on the phone). */
    public static String smsCode(Store store, String mobile) {
        JsonObject row = store.table("smsCodes").first(c -> c.get("mobile").getAsString().equals(mobile));
        return row == null || !row.has("code") ? null : row.get("code").getAsString();
    }

    /** Checks and uses up a phone's SMS code (for any route that takes one); a wrong code ends the request. */
    public static void checkSmsCode(Store store, String mobile, String code) {
        String sent = smsCode(store, mobile);
        if (sent == null || !sent.equals(code)) throw Reply.fail(WRONG_CODE, "验证码错误");
        store.table("smsCodes").first(c -> c.get("mobile").getAsString().equals(mobile)).remove("code");
    }

    public static void setPassword(Store store, JsonObject user, String password) {
        long userId = user.get("id").getAsLong();
        JsonObject row = store.table("passwords").first(p -> p.get("userId").getAsLong() == userId);
        if (row == null) row = store.table("passwords").insert(new JsonObject());
        byte[] salt = new byte[8];
        RANDOM.nextBytes(salt);
        row.addProperty("userId", userId);
        row.addProperty("salt", Base64.getEncoder().encodeToString(salt));
        row.addProperty("hash", hash(salt, password));
        user.addProperty("passwordSet", 1);
    }

    public static boolean passwordMatches(Store store, long userId, String password) {
        JsonObject row = store.table("passwords").first(p -> p.get("userId").getAsLong() == userId);
        return row != null && row.get("hash").getAsString()
                .equals(hash(Base64.getDecoder().decode(row.get("salt").getAsString()), password));
    }

    private static String hash(byte[] salt, String password) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(salt);
            return Base64.getEncoder().encodeToString(digest.digest(password.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String str(JsonObject row, String key) {
        return row.has(key) && !row.get(key).isJsonNull() ? row.get(key).getAsString() : null;
    }

    /** A new user (entity.User fields) with the display and record-item settings the app starts with. */
    private static JsonObject newUser(Store store, JsonObject fields) {
        fields.addProperty("gender", 0);
        fields.addProperty("avatar", "");
        fields.addProperty("passwordSet", 0);
        JsonObject user = store.createUser(fields);
        JsonObject custom = new JsonObject();
        custom.addProperty("userId", user.get("id").getAsLong());
        custom.addProperty("mode", 1);
        custom.addProperty("sumDate", "today");
        custom.addProperty("isShowStatus", 1);
        custom.addProperty("sortType", 1);
        custom.addProperty("isSum", 0);
        custom.addProperty("sumItem", 3);
        custom.addProperty("isShowNum", 1);
        custom.addProperty("isShowTarget", 1);
        custom.addProperty("isShowPlatformImg", 0);
        custom.addProperty("isLastAccount", 0);
        store.table("userCustoms").insert(custom);
        JsonObject items = new JsonObject();
        items.addProperty("userId", user.get("id").getAsLong());
        for (String key : new String[]{"taskType", "principal", "commission", "isRebates", "status", "goodReturn",
                "taskAccount", "platformAccount", "shop", "goods", "orderTask", "orderElectricity", "asset",
                "paymentMethod", "received", "remark"}) {
            items.addProperty(key, 1);
        }
        store.table("userRecordItems").insert(items);
        return user;
    }

    /**
     * LoginDataItem: a new token and the user's data; the user's default cash book (of the type the app sends in
     * `cashbookTypeCode`) and default asset account are made on the first login.
     */
    private static Reply loginReply(Store store, JsonObject user, Request r) {
        long userId = user.get("id").getAsLong();
        JsonObject asset = store.table("assetAccounts").first(a -> a.get("userId").getAsLong() == userId);
        if (asset == null) {
            asset = new JsonObject();
            asset.addProperty("userId", userId);
            asset.addProperty("name", "现金");
            asset.addProperty("typeCode", "CASH");
            asset.addProperty("typeName", "现金");
            asset.addProperty("parentTypeCode", "CASH");
            asset.addProperty("parentTypeName", "现金");
            asset.addProperty("balance", "0");
            asset.addProperty("isHide", 0);
            asset.addProperty("isSum", 1);
            asset.addProperty("sort", 0);
            store.table("assetAccounts").insert(asset);
        }
        JsonObject book = null;
        for (JsonObject b : store.cashbooksOf(userId)) if (b.get("isDefault").getAsInt() == 1 && book == null) book = b;
        if (book == null) {
            boolean brush = "WZZB".equals(r.header("cashbookTypeCode"));
            JsonObject fields = new JsonObject();
            fields.addProperty("name", brush ? "网赚账本" : "日常账本");
            fields.addProperty("typeId", brush ? 2 : 1);
            fields.addProperty("typeCode", brush ? "WZZB" : "RCZB");
            fields.addProperty("pageCode", "default");
            fields.addProperty("defaultMember", "SELF");
            fields.addProperty("budget", "0");
            fields.addProperty("isDefault", 1);
            fields.addProperty("defaultAssetAccount", asset.get("id").getAsLong());
            fields.addProperty("defaultAssetAccountName", asset.get("name").getAsString());
            book = store.addCashbook(userId, fields);
        }
        JsonObject token = new JsonObject();
        token.addProperty("access_token", store.issueToken(userId));
        token.addProperty("token_type", "bearer");
        token.addProperty("expires_in", 30L * 24 * 3600);
        JsonObject data = new JsonObject();
        data.add("userDetail", user);
        data.add("defaultCashbook", book);
        data.add("defaultAssetAccount", asset);
        data.add("userCustom", store.table("userCustoms").first(c -> c.get("userId").getAsLong() == userId));
        data.add("userRecordItem", store.table("userRecordItems").first(c -> c.get("userId").getAsLong() == userId));
        JsonObject weChat = store.table("weChatCustoms").first(c -> c.get("userId").getAsLong() == userId);
        if (weChat != null) data.add("weChatCustom", weChat);
        JsonObject login = new JsonObject();
        login.add("token", token);
        login.add("data", data);
        return "1".equals(r.header("compress")) ? Reply.compressed(login) : Reply.ok(login);
    }
}
