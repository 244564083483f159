// Stand-in for the app's backend server: login, the user's account and the "mine" area (LoginActivity,
// LoginChangeActivity, ForgetPasswordActivity, PersonalDataActivity, the settings screens, feedback, messages, bill
// export). Users are kept in "users"; their passwords only as salted hashes in "passwords". SMS codes are kept per
// phone in "smsCodes" and checked for real: a sent code is printed on the server's stdout ("backend stand-in: SMS
// code for <phone> is <code>") and tests read it with smsCode(store, phone). Logging in by SMS code with a new phone
// creates its user (the app has no other sign-up); createAccount(...) is the operator hook that makes an
// account+password user directly. Exported bills are "mailed" into the "mails" table. Pictures (avatar, feedback
// photos) come through the OSS client: this server hands out its credentials and keeps the objects ("ossObjects")
// when OssUploader.endpoint points here. WeChat sign-in never reaches this server: its SDK stand-in reports failure.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class LoginRoutes {
    /** Error codes (not among the app's silent codes, so the app shows their messages). */
    static final int WRONG_CREDENTIALS = 410001;
    static final int WRONG_CODE = 410002;
    static final int REFUSED = 410010;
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
            String mobile = field(r.body(), "mobile");
            checkSmsCode(store, mobile, field(r.body(), "smsCode"));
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
            String account = field(r.body(), "username");
            String password = field(r.body(), "password");
            JsonObject user = store.table("users").first(u -> account.equals(str(u, "account")));
            if (account.isEmpty() || user == null || !passwordMatches(store, user.get("id").getAsLong(), password)) {
                throw Reply.fail(WRONG_CREDENTIALS, "账号或密码错误");
            }
            return loginReply(store, user, r);
        });

        // Forgotten password (form: mobile, smsCode, newPwd).
        server.put("cb/api/user/v1/retrieve/pwd", r -> {
            String mobile = field(r.body(), "mobile");
            checkSmsCode(store, mobile, field(r.body(), "smsCode"));
            JsonObject user = store.table("users").first(u -> mobile.equals(str(u, "mobile")));
            if (user == null) throw Reply.fail(WRONG_CREDENTIALS, "该手机号未注册");
            setPassword(store, user, field(r.body(), "newPwd"));
            return Reply.ok();
        });

        server.get("cb/authentication/logout", r -> {
            store.revokeToken(r.header("authorization"));
            return Reply.ok();
        });

        // Account cancellation: the user, their password, cash books and asset accounts go; the token ends at logout.
        server.post("cb/api/user/v1/log/out", r -> {
            long uid = r.userId();
            store.table("users").remove(uid);
            for (String table : new String[]{"passwords", "cashbooks", "assetAccounts", "userCustoms", "userRecordItems"}) {
                for (JsonObject row : store.table(table).find(x -> x.has("userId") && x.get("userId").getAsLong() == uid)) {
                    store.table(table).remove(row.get("id").getAsLong());
                }
            }
            return Reply.ok();
        });

        // The date of the user's newest record (yyyy-MM-dd HH:mm), "" when there is none.
        server.get("cb/api/user/v1/lastRecordTime", r -> {
            long uid = r.userId();
            long last = 0;
            for (String table : new String[]{RecordRoutes.CASH, RecordRoutes.TASK, RecordRoutes.WITHDRAW}) {
                for (JsonObject rec : RecordRoutes.rows(store, table, uid, x -> x.has("eventDate"))) {
                    last = Math.max(last, rec.get("eventDate").getAsLong());
                }
            }
            return Reply.ok(last == 0 ? "" : date(last));
        });

        // UserParams: nickname and avatar.
        server.put("cb/api/user/v1", r -> {
            JsonObject user = r.user();
            String nick = field(r.body(), "nickName");
            if (nick.isEmpty()) throw Reply.fail(REFUSED, "请输入用户名");
            user.addProperty("nickName", nick);
            if (r.body().has("avatar")) user.add("avatar", r.body().get("avatar"));
            return Reply.ok();
        });

        // The login account, set once.
        server.put("cb/api/user/loginAccount", r -> {
            JsonObject user = r.user();
            String account = r.query("account") == null ? "" : r.query("account").trim();
            if (str(user, "account") != null) throw Reply.fail(WRONG_CREDENTIALS, "账号设置后不能修改");
            if (account.isEmpty() || store.table("users").first(u -> account.equals(str(u, "account"))) != null) {
                throw Reply.fail(WRONG_CREDENTIALS, "该账号已被使用");
            }
            user.addProperty("account", account);
            return Reply.ok();
        });

        // The first password, then changes that need the old one.
        server.put("cb/api/user/password", r -> {
            JsonObject user = r.user();
            if (user.get("passwordSet").getAsInt() == 1) throw Reply.fail(WRONG_CREDENTIALS, "密码已设置");
            setPassword(store, user, r.query("password"));
            return Reply.ok();
        });
        server.put("cb/api/user/v1/reset/pwd", r -> {
            JsonObject user = r.user();
            if (!passwordMatches(store, user.get("id").getAsLong(), r.query("oldPwd"))) {
                throw Reply.fail(WRONG_CREDENTIALS, "原密码错误");
            }
            setPassword(store, user, r.query("newPwd"));
            return Reply.ok();
        });

        // 1 when no user has this mobile yet (it may be bound), else 0.
        server.get("cb/api/user/v1/mobile/check", r -> Reply.ok(
                store.table("users").first(u -> String.valueOf(r.query("mobile")).equals(str(u, "mobile"))) == null ? 1 : 0));

        // Binds a mobile (form: mobile, smsCode).
        server.post("cb/api/user/v1/bind/mobile", r -> {
            JsonObject user = r.user();
            String mobile = field(r.body(), "mobile");
            checkSmsCode(store, mobile, field(r.body(), "smsCode"));
            if (store.table("users").first(u -> mobile.equals(str(u, "mobile"))) != null) {
                throw Reply.fail(WRONG_CREDENTIALS, "手机号码已被绑定过");
            }
            user.addProperty("mobile", mobile);
            return Reply.ok();
        });

        // QQInfo for the customer-service links (operator data, setContactInfo).
        server.get("cb/v1/config/contact/info", r -> {
            JsonObject info = store.table("contactInfo").first(c -> true);
            return Reply.ok(info == null ? new JsonObject() : info);
        });

        // UserHabitParams (display settings, remember-last-asset): the fields sent replace the user's.
        server.post("cb/api/user/v1/user/custom", r -> merge(store, "userCustoms", r.userId(), r.body()));
        // UserKeepAccountInfoParams: which fields the brush record form shows.
        server.post("cb/api/user/v1/user/record/item", r -> merge(store, "userRecordItems", r.userId(), r.body()));

        // FeedbackParams (content, imgUrl "a,b", type); the list is the user's own, newest first.
        server.post("cb/api/feedback/v1/add", r -> {
            long uid = r.userId();
            if (field(r.body(), "content").trim().isEmpty()) throw Reply.fail(REFUSED, "请输入反馈内容");
            JsonObject fb = new JsonObject();
            fb.addProperty("userId", uid);
            for (String key : new String[]{"content", "imgUrl", "type"}) fb.addProperty(key, str(r.body(), key));
            fb.addProperty("createTime", date(System.currentTimeMillis()));
            return Reply.ok(store.table("feedback").insert(fb).get("id").getAsString());
        });
        server.get("cb/api/feedback/v1", r -> {
            long uid = r.userId();
            List<JsonObject> list = store.table("feedback").find(f -> f.get("userId").getAsLong() == uid);
            Collections.reverse(list);
            return Reply.ok(list);
        });

        // MessageCenterInfo: private (type 1, the user's own) or system (type 2, everyone's) messages, newest first,
        // each with this user's isRead.
        server.get("cb/api/message/v1/user", r -> {
            long uid = r.userId();
            List<JsonObject> all = messages(store, uid, r.query("type"));
            int size = Math.max(1, r.queryInt("pageSize", 20));
            int page = Math.max(1, r.queryInt("pageIndex", 1));
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) list.add(all.get(i));
            JsonObject info = new JsonObject();
            info.addProperty("totalPage", (all.size() + size - 1) / size);
            info.add("list", list);
            return Reply.ok(info);
        });
        server.get("cb/api/message/v1/user/unread", r -> {
            long uid = r.userId();
            JsonObject counts = new JsonObject();
            counts.addProperty("privateCount", messages(store, uid, "1").stream().filter(m -> m.get("isRead").getAsInt() == 0).count());
            counts.addProperty("systemCount", messages(store, uid, "2").stream().filter(m -> m.get("isRead").getAsInt() == 0).count());
            return Reply.ok(counts);
        });
        // MessageReadParams (ids, type).
        server.put("cb/api/message/v1/read", r -> {
            long uid = r.userId();
            List<Long> visible = new ArrayList<>();
            for (JsonObject m : messages(store, uid, field(r.body(), "type"))) visible.add(m.get("id").getAsLong());
            if (r.body().has("ids")) {
                for (JsonElement id : r.body().getAsJsonArray("ids")) {
                    if (!visible.contains(id.getAsLong())) throw Reply.fail(REFUSED, "消息不存在");
                    JsonObject read = new JsonObject();
                    read.addProperty("userId", uid);
                    read.addProperty("messageId", id.getAsLong());
                    store.table("messageReads").insert(read);
                }
            }
            return Reply.ok();
        });

        // Bill export: the book's records in [startTime, endTime] mailed as a CSV sheet (kept in "mails").
        // A member's feature: others get code 3200006 unless the request is enabled once (temporaryEnable 1,
        // after the app's reward video).
        server.get("cb/api/excel/v2/cashbook/{id}", r -> {
            JsonObject user = r.user();
            long uid = user.get("id").getAsLong();
            long bookId = r.pathLong("id");
            JsonObject book = store.table("cashbooks").get(bookId);
            if (book == null || book.get("userId").getAsLong() != uid) throw Reply.fail(REFUSED, "账本不存在");
            if (user.get("vipStatus").getAsInt() != 1 && !"1".equals(r.header("temporaryEnable"))) {
                throw Reply.fail(3200006, "导出账单是会员功能");
            }
            long from = r.queryLong("startTime", 0);
            long to = r.queryLong("endTime", Long.MAX_VALUE);
            StringBuilder csv = new StringBuilder("日期,类型,分类,金额,备注\n");
            for (JsonObject rec : store.table(RecordRoutes.CASH).find(x -> x.has("cashbookId") && !x.get("cashbookId").isJsonNull()
                    && x.get("cashbookId").getAsLong() == bookId && x.has("eventDate")
                    && x.get("eventDate").getAsLong() >= from && x.get("eventDate").getAsLong() <= to
                    && !(x.has("isDelete") && x.get("isDelete").getAsInt() == 1))) {
                csv.append(date(rec.get("eventDate").getAsLong())).append(',').append(field(rec, "categoryTypeName"))
                        .append(',').append(field(rec, "categoryCodeName")).append(',').append(field(rec, "amount"))
                        .append(',').append(field(rec, "remark")).append('\n');
            }
            JsonObject mail = new JsonObject();
            mail.addProperty("userId", uid);
            mail.addProperty("to", r.query("email"));
            mail.addProperty("subject", book.get("name").getAsString() + " " + date(from) + " - " + date(to));
            mail.addProperty("recordType", r.query("recordType"));
            mail.addProperty("attachment", csv.toString());
            store.table("mails").insert(mail);
            return Reply.ok();
        });

        // Bill import (multipart part "file"): rows in the export's layout (日期,类型,分类,金额,备注) become records of
        // the book `cashbookId`; answers how many were added.
        server.post("cb/api/excel/v1/import", r -> {
            long uid = r.userId();
            long bookId = r.queryLong("cashbookId", 0);
            JsonObject book = store.table("cashbooks").get(bookId);
            if (book == null || book.get("userId").getAsLong() != uid) throw Reply.fail(REFUSED, "账本不存在");
            String[] lines = filePart(r).split("\r?\n");
            if (!lines[0].trim().equals("日期,类型,分类,金额,备注")) throw Reply.fail(REFUSED, "文件格式不正确");
            List<JsonObject> rows = new ArrayList<>();
            for (int i = 1; i < lines.length; i++) {
                if (lines[i].trim().isEmpty()) continue;
                String[] c = (lines[i] + " ").split(",", 5);
                JsonObject rec = new JsonObject();
                try {
                    rec.addProperty("eventDate", new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(c[0].trim()).getTime());
                    rec.addProperty("amount", new java.math.BigDecimal(c[3].trim()).toPlainString());
                } catch (Exception e) {
                    throw Reply.fail(REFUSED, "第" + (i + 1) + "行格式不正确");
                }
                rec.addProperty("userId", uid);
                rec.addProperty("cashbookId", bookId);
                rec.addProperty("cashbookTypeCode", r.query("type"));
                rec.addProperty("categoryTypeName", c[1].trim());
                rec.addProperty("categoryType", "收入".equals(c[1].trim()) ? "income" : "pay");
                rec.addProperty("categoryCodeName", c[2].trim());
                rec.addProperty("remark", c.length > 4 ? c[4].trim() : "");
                rec.addProperty("isDelete", 0);
                rows.add(rec);
            }
            for (JsonObject rec : rows) RecordRoutes.create(store, RecordRoutes.CASH, uid, rec, 2);
            return Reply.ok(String.valueOf(rows.size()));
        });

        // Picture uploads (avatar, feedback photos) through the OSS client: temporary credentials (OSS's own JSON,
        // not the app's envelope), then the object PUT into its bucket and read back by its URL.
        server.get("cb/api/oss/sts", r -> {
            JsonObject sts = new JsonObject();
            sts.addProperty("StatusCode", 200);
            sts.addProperty("AccessKeyId", "STS." + UUID.randomUUID());
            sts.addProperty("AccessKeySecret", UUID.randomUUID().toString());
            sts.addProperty("SecurityToken", UUID.randomUUID().toString());
            sts.addProperty("Expiration", "2099-01-01T00:00:00Z");
            return Reply.file(sts.toString().getBytes(StandardCharsets.UTF_8), "application/json");
        });
        server.put("cashbook/{name}", r -> {
            JsonObject object = new JsonObject();
            object.addProperty("path", "cashbook/" + r.pathParam("name"));
            object.addProperty("type", r.contentType);
            object.addProperty("bytes", Base64.getEncoder().encodeToString(r.bytes));
            store.table("ossObjects").insert(object);
            return Reply.file(new byte[0], "text/plain");
        });
        server.get("cashbook/{name}", r -> {
            String path = "cashbook/" + r.pathParam("name");
            List<JsonObject> found = store.table("ossObjects").find(o -> o.get("path").getAsString().equals(path));
            if (found.isEmpty()) return Reply.error(404, "no object").status(404);
            JsonObject o = found.get(found.size() - 1);
            return Reply.file(Base64.getDecoder().decode(o.get("bytes").getAsString()), str(o, "type"));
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

    /** Operator hook: the QQ number and the key the app's QQ customer-service link opens. */
    public static void setContactInfo(Store store, String qq, String qqKey) {
        JsonObject info = store.table("contactInfo").first(c -> true);
        if (info == null) info = store.table("contactInfo").insert(new JsonObject());
        info.addProperty("qq", qq);
        info.addProperty("qqKey", qqKey);
    }

    /** Operator hook: the platform's answer to a feedback entry. */
    public static void replyFeedback(Store store, long feedbackId, String reply) {
        JsonObject fb = store.table("feedback").get(feedbackId);
        fb.addProperty("replyContent", reply);
        fb.addProperty("replyTime", date(System.currentTimeMillis()));
    }

    /** Operator hook: a private message to one user (userId) or, with userId 0, a system message to all. */
    public static JsonObject sendMessage(Store store, long userId, String title, String message) {
        JsonObject m = new JsonObject();
        m.addProperty("type", userId == 0 ? "2" : "1");
        m.addProperty("userId", userId);
        m.addProperty("title", title);
        m.addProperty("message", message);
        m.addProperty("createTime", date(System.currentTimeMillis()));
        m.addProperty("hasImage", 0);
        m.addProperty("isUrl", 0);
        return store.table("messages").insert(m);
    }

    private static List<JsonObject> messages(Store store, long uid, String type) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : store.table("messages").find(x -> x.get("type").getAsString().equals(type)
                && ("2".equals(type) || x.get("userId").getAsLong() == uid))) {
            JsonObject copy = m.deepCopy();
            copy.addProperty("isRead", store.table("messageReads").first(x -> x.get("userId").getAsLong() == uid
                    && x.get("messageId").getAsLong() == m.get("id").getAsLong()) == null ? 0 : 1);
            list.add(0, copy);
        }
        return list;
    }

    /** Copies the sent (non-null) settings into the user's row of a settings table. */
    private static Reply merge(Store store, String table, long uid, JsonObject sent) {
        JsonObject row = store.table(table).first(x -> x.get("userId").getAsLong() == uid);
        for (Map.Entry<String, JsonElement> e : sent.entrySet()) {
            if (!e.getKey().equals("id") && !e.getKey().equals("userId") && !e.getValue().isJsonNull()) row.add(e.getKey(), e.getValue());
        }
        return Reply.ok();
    }

    /** The content of the multipart part named "file" (UTF-8 text). */
    private static String filePart(Request r) {
        String type = r.contentType == null ? "" : r.contentType;
        String boundary = "--" + type.replaceFirst(".*boundary=", "").replace("\"", "");
        String body = new String(r.bytes, StandardCharsets.ISO_8859_1);
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head > 0 && part.substring(0, head).contains("name=\"file\"")) {
                String content = part.substring(head + 4).replaceFirst("\r\n$", "");
                return new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            }
        }
        throw Reply.fail(REFUSED, "请选择文件");
    }

    /** A form/JSON field as a string, "" when absent. */
    static String field(JsonObject body, String key) {
        String v = str(body, key);
        return v == null ? "" : v;
    }

    static String date(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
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
     * LoginDataItem: a new token, the user's data and the ad strategy (adVo); the user's default cash book (of the type the app sends in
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
        data.add("adVo", StartupRoutes.adStrategy(store, user));
        JsonObject login = new JsonObject();
        login.add("token", token);
        login.add("data", data);
        return "1".equals(r.header("compress")) ? Reply.compressed(login) : Reply.ok(login);
    }
}
