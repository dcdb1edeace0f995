// Stand-in for all the app's remote servers in one local HTTP server on 127.0.0.1, one path prefix each:
// /api/ the app's REST API (devices, catalogue, carts, checkout, saved receivers), /auth/ the sign-in service, /config/ the
// config store, /search/ the address search, /files/ images, uploads and the card-payment pages.
package stubs.server;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {
    static final int MAX_BODY = 8 * 1024 * 1024;

    private static final JsonAdapter<Object> JSON = new Moshi.Builder().build().adapter(Object.class);

    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Set<String> tokens = new HashSet<>();
    private final List<String> requests = new ArrayList<>();

    final AuthStub auth = new AuthStub(this);
    final ConfigStub config = new ConfigStub();
    final SearchStub search = new SearchStub();
    final FilesStub files = new FilesStub(this);
    final DevicesStub devices = new DevicesStub();
    final CatalogStub catalog = new CatalogStub(this);
    final CartStub carts = new CartStub(this);
    final CheckoutStub checkout = new CheckoutStub(this);
    final ReceiversStub receivers = new ReceiversStub();

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(executor);
    }

    /** Starts a server on the given port (0: a free one); see {@link #port()}. */
    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer(port);
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** e.g. http://127.0.0.1:41234; the services are under /api/, /auth/, /config/, /search/ and /files/. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    /** The requests served so far, in order: "METHOD /path status". */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** For tests: publishes a new version of a config store file (e.g. "remote-config/v1/remote-config-android.json"). */
    public void publishConfig(String path, String json) {
        synchronized (this) {
            config.published.put(path, json.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
    }

    /** The saved receivers the API holds (uploaded through POST v1/receivers), each as its JSON fields. */
    public synchronized List<Map<String, Object>> receivers() {
        return new ArrayList<>(receivers.receivers);
    }

    /**
     * The items of all carts (cards added with POST v1/carts/{cartId}/item), each as "CartId", "CardId", "Format",
     * "Addresses", the front and back image URLs ("FrontImageUrl", "BackImageUrl") and the bytes uploaded to them
     * ("FrontImage", "BackImage"; null when nothing was uploaded there).
     */
    public synchronized List<Map<String, Object>> cartItems() {
        return carts.items();
    }

    /** For tests only: marks an order paid, as a payment provider would. False if there is no such order. */
    public boolean markPaid(String orderId) {
        synchronized (this) {
            return checkout.markPaid(orderId);
        }
    }

    /** For tests only: another install of the app, registered with the e-mail address and holding credits (as bought there). */
    public void addDevice(String udId, String appId, String email, int credits) {
        synchronized (this) {
            devices.addDevice(udId, appId, email, credits);
        }
    }

    public static void main(String[] args) throws Exception {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Stub server on port " + server.port() + " (" + server.baseUrl() + ")");
        Thread.currentThread().join();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Request request = new Request(exchange);
            Response response;
            synchronized (this) {
                response = route(request);
                requests.add(request.method + " " + request.path + " " + response.status);
            }
            send(exchange, response);
        } catch (RuntimeException e) {
            send(exchange, error(500, String.valueOf(e)));
        } finally {
            exchange.close();
        }
    }

    private Response route(Request request) {
        String path = request.path;
        if (request.body == null) {
            return error(413, "Request body too large");
        }
        if (path.startsWith("/auth/")) {
            return auth.handle(request, path.substring(6));
        }
        if (path.startsWith("/config/")) {
            return config.handle(request, path.substring(8));
        }
        if (path.startsWith("/search/")) {
            return search.handle(request, path.substring(8));
        }
        if (path.startsWith("/files/pay/")) {
            return checkout.paymentPage(request, path.substring(11));
        }
        if (path.startsWith("/files/")) {
            return files.handle(request, path.substring(7));
        }
        if (path.startsWith("/api/")) {
            if (!authorized(request)) {
                return error(401, "Authorization has been denied for this request.");
            }
            String apiPath = path.substring(5);
            Response response = devices.handle(request, apiPath);
            if (response == null) response = catalog.handle(request, apiPath);
            if (response == null) response = carts.handle(request, apiPath);
            if (response == null) response = checkout.handle(request, apiPath);
            if (response == null) response = receivers.handle(request, apiPath);
            return response != null ? response : error(404, "No route for " + request.method + " " + path);
        }
        return error(404, "No route for " + request.method + " " + path);
    }

    /** The API takes the tokens the sign-in service issued, as "Bearer <token>" or the bare token. */
    private boolean authorized(Request request) {
        List<String> values = request.exchange.getRequestHeaders().get("Authorization");
        if (values == null) return false;
        for (String value : values) {
            String token = value.trim();
            int space = token.lastIndexOf(' ');
            if (tokens.contains(token.substring(space + 1))) return true;
        }
        return false;
    }

    void addToken(String token) {
        tokens.add(token);
    }

    // ---- requests and responses

    static final class Request {
        final HttpExchange exchange;
        final String method;
        final String path;
        final Map<String, String> query;
        final byte[] body;

        Request(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            this.method = exchange.getRequestMethod();
            this.path = exchange.getRequestURI().getPath();
            this.query = parseForm(exchange.getRequestURI().getRawQuery());
            this.body = readBounded(exchange.getRequestBody());
        }

        /** The body as a JSON object; an empty map for an empty body, null when it is not an object. */
        @SuppressWarnings("unchecked")
        Map<String, Object> json() {
            if (body.length == 0) return new LinkedHashMap<>();
            try {
                Object value = parseJson(new String(body, StandardCharsets.UTF_8));
                return value instanceof Map ? (Map<String, Object>) value : null;
            } catch (IOException | RuntimeException e) {
                return null;
            }
        }
    }

    static final class Response {
        final int status;
        final String contentType;
        final byte[] body;
        /** The Location of a redirect, or null. */
        String location;

        Response(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }

    /** A 302 to the given URL, as a web page's server sends it to a browser. */
    static Response redirect(String url) {
        Response response = new Response(302, null, new byte[0]);
        response.location = url;
        return response;
    }

    static Response json(int status, Object value) {
        return new Response(status, "application/json; charset=utf-8", JSON.toJson(value).getBytes(StandardCharsets.UTF_8));
    }

    static Response ok(Object value) {
        return json(200, value);
    }

    static Response noContent() {
        return new Response(204, null, new byte[0]);
    }

    /** The API's error body: an ApiError, {"Message": ...}. */
    static Response error(int status, String message) {
        return json(status, map("Message", message));
    }

    static Response html(String page) {
        return new Response(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, Response response) throws IOException {
        if (response.contentType != null) {
            exchange.getResponseHeaders().set("Content-Type", response.contentType);
        }
        if (response.status == 401) {
            exchange.getResponseHeaders().set("WWW-Authenticate", "Bearer");
        }
        if (response.location != null) {
            exchange.getResponseHeaders().set("Location", response.location);
        }
        boolean empty = response.body.length == 0 || exchange.getRequestMethod().equals("HEAD");
        exchange.sendResponseHeaders(response.status, empty ? -1 : response.body.length);
        if (!empty) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(response.body);
            }
        }
    }

    // ---- small helpers shared by the services

    /** Reads at most MAX_BODY bytes; null when the body is longer. */
    static byte[] readBounded(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            if (out.size() + n > MAX_BODY) return null;
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static Map<String, String> parseForm(String raw) {
        Map<String, String> values = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return values;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            values.put(decode(name), decode(value));
        }
        return values;
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    /** Parses JSON; whole numbers come back as Long, others as Double. */
    static Object parseJson(String text) throws IOException {
        return wholeNumbers(JSON.fromJson(text));
    }

    @SuppressWarnings("unchecked")
    private static Object wholeNumbers(Object value) {
        if (value instanceof Double) {
            double d = (Double) value;
            return d == Math.rint(d) && Math.abs(d) < 1e15 ? (Object) (long) d : value;
        }
        if (value instanceof Map) {
            Map<String, Object> copy = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) {
                copy.put(e.getKey(), wholeNumbers(e.getValue()));
            }
            return copy;
        }
        if (value instanceof List) {
            List<Object> copy = new ArrayList<>();
            for (Object item : (List<Object>) value) copy.add(wholeNumbers(item));
            return copy;
        }
        return value;
    }

    /** A data file from stubs/server/data on the class path, parsed. */
    static Object loadJson(String name) {
        byte[] bytes = loadResource(name);
        if (bytes == null) throw new IllegalStateException("Missing data file " + name);
        try {
            return parseJson(new String(bytes, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("Bad data file " + name, e);
        }
    }

    /** A file from stubs/server/data on the class path, or null. */
    static byte[] loadResource(String name) {
        if (name.contains("..")) return null;
        InputStream in = StubServer.class.getResourceAsStream("/stubs/server/data/" + name);
        if (in == null) return null;
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = stream.read(buffer)) != -1) out.write(buffer, 0, n);
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }

    static String str(Map<String, Object> m, String key) {
        Object v = m.get(key);
        return v instanceof String && !((String) v).trim().isEmpty() ? (String) v : null;
    }

    static Long num(Map<String, Object> m, String key) {
        Object v = m.get(key);
        return v instanceof Long ? (Long) v : null;
    }

    @SuppressWarnings("unchecked")
    static List<Object> list(Map<String, Object> m, String key) {
        Object v = m.get(key);
        return v instanceof List ? (List<Object>) v : Collections.emptyList();
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> objects(Object value) {
        List<Map<String, Object>> result = new ArrayList<>();
        if (value instanceof List) {
            for (Object item : (List<Object>) value) {
                if (item instanceof Map) result.add((Map<String, Object>) item);
            }
        }
        return result;
    }

    /** Money as the API writes it: a string with two decimals. */
    static String money(BigDecimal amount) {
        return amount.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
    }

    /** Path segments of a route, e.g. "v1/devices/a/b" gives [v1, devices, a, b]. */
    static String[] segments(String path) {
        return path.split("/", -1);
    }
}
