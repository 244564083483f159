// Stand-in for the app's backend server (the real one can't be had): a JDK HttpServer on 127.0.0.1 that speaks the
// app's wire format (the ApiResponse envelope, see Reply) and computes every answer from what was sent before (Store).
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

public final class BackendServer {
    /** The system property the app's MyApplication reads for its base URL. */
    public static final String API_URL_SETTING = "cashbook.api.url";
    private static BackendServer shared;

    /** The one in-memory store all areas share. */
    public final Store store = new Store();
    private final List<Route> routes = new CopyOnWriteArrayList<>();
    private final HttpServer http;

    private BackendServer(int port) throws IOException {
        // Each area registers its routes here, one line each.
        StartupRoutes.register(this);
        RecordRoutes.register(this);
        LoginRoutes.register(this);
        StartRoutes.register(this);
        CalendarRoutes.register(this);
        TaoBaoKeRoutes.register(this);
        CategoryRoutes.register(this);
        ZbsdkRoutes.register(this);
        AssetRoutes.register(this);
        StatisticsRoutes.register(this);
        AdRoutes.register(this);
        VipRoutes.register(this);
        DqbhRoutes.register(this);

        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    /** Starts a server on 127.0.0.1; port 0 takes a free one. */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    /** Starts one server per JVM (once) and points the app at it through the system property. */
    public static synchronized BackendServer startShared() {
        if (shared == null) {
            try {
                shared = start(0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            System.setProperty(API_URL_SETTING, shared.baseUrl());
        }
        return shared;
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 0).baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        ((ExecutorService) http.getExecutor()).shutdown();
        synchronized (BackendServer.class) {
            if (shared == this) shared = null;
        }
    }

    public interface Handler {
        Reply handle(Request request) throws Exception;
    }

    public void get(String path, Handler handler) {
        route("GET", path, handler);
    }

    public void post(String path, Handler handler) {
        route("POST", path, handler);
    }

    public void put(String path, Handler handler) {
        route("PUT", path, handler);
    }

    public void delete(String path, Handler handler) {
        route("DELETE", path, handler);
    }

    /** Path template relative to the base URL, e.g. "cb/api/v1/cashbooks/{id}" ({name} matches one segment). */
    public void route(String method, String path, Handler handler) {
        routes.add(new Route(method, path, handler));
    }

    private void serve(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        Map<String, String> params = new HashMap<>();
        Route route = null;
        for (Route r : routes) {
            Map<String, String> found = r.match(method, path);
            if (found != null && (route == null || r.vars < route.vars)) {
                route = r;
                params = found;
            }
        }
        Reply reply;
        try {
            if (route == null) {
                System.err.println("backend stand-in: no endpoint for " + method + " " + path);
                reply = Reply.error(404, "no endpoint " + method + " " + path).status(404);
            } else {
                Request request = new Request(exchange, path, params, store);
                synchronized (store) {
                    reply = route.handler.handle(request);
                }
            }
        } catch (Reply.Failure f) {
            reply = Reply.error(f.code, f.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.error(500, String.valueOf(e)).status(500);
        }
        byte[] bytes = reply.bytes();
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.sendResponseHeaders(reply.status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static final class Route {
        final String method;
        final String[] parts;
        final Handler handler;
        final int vars;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.parts = path.replaceFirst("^/+", "").split("/");
            this.handler = handler;
            int n = 0;
            for (String p : parts) if (p.startsWith("{")) n++;
            this.vars = n;
        }

        Map<String, String> match(String method, String path) {
            String[] segs = path.split("/");
            if (!this.method.equals(method) || segs.length != parts.length) return null;
            Map<String, String> found = new HashMap<>();
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].startsWith("{") && parts[i].endsWith("}")) {
                    found.put(parts[i].substring(1, parts[i].length() - 1), segs[i]);
                } else if (!parts[i].equals(segs[i])) {
                    return null;
                }
            }
            return found;
        }
    }
}
