// Stand-in for the app's backend server: one incoming request (path/query params, headers, JSON or form body, the
// logged-in user resolved from the `authorization` token).
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Request {
    public static final Gson GSON = new Gson();

    public final String method;
    /** Path relative to the base URL, e.g. "cb/api/v1/cashbooks". */
    public final String path;
    public final Map<String, String> pathParams;
    public final Map<String, List<String>> query;
    public final Headers headers;
    public final String contentType;
    /** The raw request body (multipart uploads etc.). */
    public final byte[] bytes;
    private final Store store;
    private JsonElement json;

    Request(HttpExchange exchange, String path, Map<String, String> pathParams, Store store) throws IOException {
        this.method = exchange.getRequestMethod();
        this.path = path;
        this.pathParams = pathParams;
        this.query = parseForm(exchange.getRequestURI().getRawQuery());
        this.headers = exchange.getRequestHeaders();
        this.contentType = headers.getFirst("Content-Type");
        try (InputStream in = exchange.getRequestBody()) {
            this.bytes = in.readAllBytes();
        }
        this.store = store;
    }

    public String header(String name) {
        return headers.getFirst(name);
    }

    /** The app's version code (header `versionNum`), 0 when absent. */
    public int versionNum() {
        String v = header("versionNum");
        return v == null || v.isEmpty() ? 0 : Integer.parseInt(v.trim());
    }

    public String pathParam(String name) {
        return pathParams.get(name);
    }

    public long pathLong(String name) {
        return Long.parseLong(pathParams.get(name));
    }

    /** First value of a query parameter, or null. */
    public String query(String name) {
        List<String> values = query.get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    public List<String> queryAll(String name) {
        return query.getOrDefault(name, Collections.emptyList());
    }

    public int queryInt(String name, int orElse) {
        String v = query(name);
        return v == null || v.isEmpty() ? orElse : Integer.parseInt(v);
    }

    public long queryLong(String name, long orElse) {
        String v = query(name);
        return v == null || v.isEmpty() ? orElse : Long.parseLong(v);
    }

    /** The body: parsed JSON, or a form body as an object of strings; JsonNull when empty. */
    public JsonElement json() {
        if (json == null) {
            String text = new String(bytes, StandardCharsets.UTF_8).trim();
            if (text.isEmpty()) {
                json = JsonNull.INSTANCE;
            } else if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
                JsonObject form = new JsonObject();
                parseForm(text).forEach((k, v) -> form.addProperty(k, v.get(0)));
                json = form;
            } else {
                json = JsonParser.parseString(text);
            }
        }
        return json;
    }

    /** The body as a JSON object (an empty one when there is no body). */
    public JsonObject body() {
        return json().isJsonObject() ? json().getAsJsonObject() : new JsonObject();
    }

    public <T> T bodyAs(Class<T> type) {
        return GSON.fromJson(json(), type);
    }

    /** The logged-in user (a live Store row), or null when the token is missing or unknown. */
    public JsonObject userOrNull() {
        return store.userByToken(header("authorization"));
    }

    /** The logged-in user; without a valid token the request ends with the app's "token invalid" code. */
    public JsonObject user() {
        JsonObject user = userOrNull();
        if (user == null) throw Reply.fail(Reply.TOKEN_INVALID, "not logged in or the token is invalid");
        return user;
    }

    public long userId() {
        return user().get("id").getAsLong();
    }

    private static Map<String, List<String>> parseForm(String raw) {
        Map<String, List<String>> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            map.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
        return map;
    }
}
