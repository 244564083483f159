// Stand-in for the app's backend server: the answer envelope the app parses (model/callback/ApiResponse):
// `result` 0 + `body` for BodyTransformer, `result` 1 + `list` for ListTransformer, other codes + `message`/`msg`.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.zip.GZIPOutputStream;

public final class Reply {
    /** The app's own codes (com.hjq.demo.model.ErrorCode). */
    public static final int TOKEN_INVALID = 300000;
    public static final int PARAM_INVALID = 910004;

    final JsonObject envelope = new JsonObject();
    int status = 200;
    /** A file's bytes, sent as they are instead of the envelope (see {@link #file}). */
    byte[] raw;
    String type = "application/json; charset=UTF-8";

    private Reply(int result) {
        envelope.addProperty("result", result);
    }

    /** Success with a body (anything Gson serialises). The app's String-typed endpoints need a non-null body. */
    public static Reply ok(Object body) {
        Reply reply = new Reply(0);
        reply.envelope.add("body", Request.GSON.toJsonTree(body));
        reply.envelope.addProperty("message", "success");
        return reply;
    }

    /** Success for endpoints the app types as String and whose body it ignores. */
    public static Reply ok() {
        return ok("");
    }

    /** Success for endpoints read through ListTransformer (`result` 1, payload in `list`). */
    public static Reply list(Object list) {
        Reply reply = new Reply(1);
        reply.envelope.add("list", Request.GSON.toJsonTree(list));
        reply.envelope.addProperty("msg", "success");
        return reply;
    }

    /** Success with the body sent compressed (`isCompress` 1, `compressData` = Base64(gzip(json))). */
    public static Reply compressed(Object body) {
        Reply reply = new Reply(0);
        JsonElement tree = Request.GSON.toJsonTree(body);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
            gzip.write(tree.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        reply.envelope.addProperty("isCompress", 1);
        reply.envelope.addProperty("compressData", Base64.getEncoder().encodeToString(out.toByteArray()));
        reply.envelope.addProperty("message", "success");
        return reply;
    }

    /** A plain file (a download, not an API answer): the bytes as they are, with their content type. */
    public static Reply file(byte[] bytes, String contentType) {
        Reply reply = new Reply(0);
        reply.raw = bytes;
        reply.type = contentType;
        return reply;
    }

    /** A failure: non-zero `result`; the text goes in `message` (BodyTransformer) and `msg` (ListTransformer). */
    public static Reply error(int code, String message) {
        Reply reply = new Reply(code);
        reply.envelope.addProperty("message", message);
        reply.envelope.addProperty("msg", message);
        return reply;
    }

    /** To end a request from deep inside a handler: {@code throw Reply.fail(code, message)}. */
    public static Failure fail(int code, String message) {
        return new Failure(code, message);
    }

    public Reply status(int httpStatus) {
        this.status = httpStatus;
        return this;
    }

    String toJson() {
        return envelope.toString();
    }

    byte[] bytes() {
        return raw != null ? raw : toJson().getBytes(StandardCharsets.UTF_8);
    }

    public static final class Failure extends RuntimeException {
        final int code;

        Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
