// Stand-in for the app's backend API: a small working replacement server (JDK HTTP server + fastjson).
// Serves /v3/common/config (the UrlDataV3 action map pointing back at itself), the actions the app's screens call
// (Actions), the wiki calls under /apis/1/project/ and static files under /static/, from a Store loaded from a
// JSON data file. Settings: server.port (0 = free port), server.data (data file), server.static (static folder).
// Alone: java -cp <classes>:fastjson.jar:Java-WebSocket.jar server.ApiServer [port] [data file]
// In-process (tests): ApiServer.start(0, file) -> getPort()/getConfigUrl(), getStore(), lastCode(phone), pay(order), stop().
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class ApiServer {
    public static final String CONFIG_PATH = "/v3/common/config";
    static final String SITE_IMAGES = "/common/images/";
    static final String DYNAMIC_LIST_PATH = "/res/dynamic_list.txt";

    /** An action: computes the "data" of the {code, msg, data} envelope, or throws Fail. */
    public interface Action {
        Object run(Req r);
    }

    /** A refused request: answered as {code, msg} (HTTP 200, as the client reads the code from the body). */
    public static class Fail extends RuntimeException {
        public final int code;

        public Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private final HttpServer http;
    private final Store store;
    private final File staticDir;
    private final Map<String, Action> actions = new HashMap<>();
    private final Map<String, String> keyOfPath = new HashMap<>();
    private final PushSocket push;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);

    private ApiServer(int port, Store store, File staticDir) throws IOException {
        this.store = store;
        this.staticDir = staticDir;
        Actions.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
        push = PushSocket.start(store);
    }

    /** Starts on 127.0.0.1:port (0 = a free port; the WebSocket takes another free port) with the given data file (null = the setting or the default). */
    public static ApiServer start(int port, String dataFile) throws IOException {
        String data = dataFile != null ? dataFile : System.getProperty("server.data", "stubs/server/data.json");
        String dir = System.getProperty("server.static", new File(new File(data).getAbsoluteFile().getParentFile(), "static").getPath());
        return new ApiServer(port, Store.load(new File(data)), new File(dir));
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** The config URL for the app's host setting. */
    public String getConfigUrl() {
        return "http://127.0.0.1:" + getPort() + CONFIG_PATH;
    }

    public Store getStore() {
        return store;
    }

    public void stop() {
        http.stop(0);
        pool.shutdown();
        push.close();
    }

    /** Pushes the user's unread message count over the WebSocket (after a test changed the messages). */
    public void notifyUnread(String uid) {
        push.notifyUnread(uid);
    }

    /** Payment stand-in's answer (set by a test): marks an order paid and applies it. */
    public boolean pay(String orderNum) {
        synchronized (store) {
            return Actions.pay(store, orderNum);
        }
    }

    /** The last verify code "sent" to a phone or e-mail (there is no SMS here; tests and the log read it). */
    public String lastCode(String target) {
        synchronized (store) {
            String code = null;
            for (JSONObject c : store.all("codes")) {
                code = target.equals(c.getString("target")) ? c.getString("code") : code;
            }
            return code;
        }
    }

    /** Registers an action under its UrlDataV3 key (served at /v3/<key without _uri>) or under a path ("/..."). */
    void add(String key, Action action) {
        actions.put(key, action);
        keyOfPath.put(key.startsWith("/") ? key : "/v3/" + key.replaceAll("_ur[il]$", ""), key);
    }

    /** The UrlDataV3 map: every served key to its URL on this server. */
    JSONObject config(String base) {
        JSONObject urls = new JSONObject(true);
        urls.put("expires", store.root.getLongValue("expires") > 0 ? store.root.getLongValue("expires") : 3600);
        urls.put("base_uri", base + CONFIG_PATH);
        for (Map.Entry<String, String> e : keyOfPath.entrySet()) {
            if (!e.getValue().startsWith("/")) {
                urls.put(e.getValue(), base + e.getKey());
            }
        }
        urls.put("getCommon_upgrade_uri", urls.get("common_upgrade_uri"));
        urls.put("comet_server_uri", base.replaceFirst("^http(://[^:/]+).*", "ws$1:") + push.getPort() + "/");
        return urls;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/static/")) {
                serveStatic(ex, path.substring(8));
                return;
            }
            if (path.startsWith(SITE_IMAGES)) {
                // the site's pictures that the app names by address (ActivityShareVip's logo), from the static folder
                serveStatic(ex, path.substring(SITE_IMAGES.length()));
                return;
            }
            Map<String, String> params = new LinkedHashMap<>();
            parse(ex.getRequestURI().getRawQuery(), params);
            if ("POST".equalsIgnoreCase(ex.getRequestMethod())) {
                parse(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), params);
            }
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host != null ? host : "127.0.0.1:" + getPort());
            if (DYNAMIC_LIST_PATH.equals(path)) {
                // the plugin list of dynamic.DynamicResourceManager: a bare JSON array, no envelope
                String list = JSON.toJSONString(store.list("dynamic")).replace("\"/static/", "\"" + base + "/static/");
                send(ex, 200, "text/plain; charset=utf-8", list.getBytes(StandardCharsets.UTF_8));
                return;
            }
            Req r = new Req(this, params, base);
            String key = keyOfPath.get(path);
            JSONObject reply = new JSONObject(true);
            int status = 200;
            try {
                Object data;
                if (CONFIG_PATH.equals(path)) {
                    data = config(base);
                } else if (key == null) {
                    status = 404;
                    throw new Fail(404, "no such action: " + path);
                } else {
                    synchronized (store) {
                        data = actions.get(key).run(r);
                    }
                }
                reply.put("code", 200);
                reply.put("msg", "ok");
                reply.putAll(r.top);
                reply.put("data", data);
            } catch (Fail f) {
                reply.put("code", f.code);
                reply.put("msg", f.getMessage());
            }
            String json = JSON.toJSONString(reply, SerializerFeature.DisableCircularReferenceDetect,
                    SerializerFeature.WriteMapNullValue);
            // Data files name their files as /static/...: answer them as URLs on this server
            json = json.replace("\"/static/", "\"" + base + "/static/");
            params.replaceAll((k, v) -> k.contains("password") ? "***" : v);
            System.out.println(ex.getRequestMethod() + " " + path + " " + params + " -> " + reply.get("code"));
            send(ex, status, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8",
                    ("{\"code\":500,\"msg\":" + JSON.toJSONString(String.valueOf(e)) + "}").getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void parse(String s, Map<String, String> into) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
            if (!k.isEmpty()) {
                into.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** Files from the static folder (with byte ranges); an absent .png/.jpg is answered with a generated solid-colour PNG. */
    private void serveStatic(HttpExchange ex, String name) throws IOException {
        File f = new File(staticDir, name);
        String lower = name.toLowerCase();
        if (!name.contains("..") && f.isFile()) {
            String type = lower.endsWith(".mp4") ? "video/mp4" : lower.endsWith(".png") ? "image/png"
                    : lower.endsWith(".jpg") ? "image/jpeg" : lower.endsWith(".html") ? "text/html" : "application/octet-stream";
            byte[] body = Files.readAllBytes(f.toPath());
            // "Range: bytes=N-" (the downloader's resume): the rest of the file from byte N
            String range = ex.getRequestHeaders().getFirst("Range");
            int from = range != null && range.matches("bytes=\\d{1,9}-") ? Integer.parseInt(range.substring(6, range.length() - 1)) : 0;
            if (from > 0 && from < body.length) {
                ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (body.length - 1) + "/" + body.length);
                send(ex, 206, type, java.util.Arrays.copyOfRange(body, from, body.length));
            } else {
                send(ex, 200, type, body);
            }
        } else if (lower.endsWith(".png") || lower.endsWith(".jpg")) {
            send(ex, 200, "image/png", png(name.hashCode() | 0x404040));
        } else if (lower.endsWith(".mp4")) {
            String q = ex.getRequestURI().getQuery();
            send(ex, 200, "video/mp4", mp4(q != null && q.matches("length=\\d+") ? Integer.parseInt(q.substring(7)) * 1000 : 1000));
        } else {
            send(ex, 404, "text/plain", ("not found: " + name).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A 16x16 PNG of one colour (0xRRGGBB). */
    static byte[] png(int rgb) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < 16; y++) {
            raw.write(0);
            for (int x = 0; x < 16; x++) {
                raw.write(rgb >> 16);
                raw.write(rgb >> 8);
                raw.write(rgb);
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw.toByteArray());
        d.finish();
        byte[] buf = new byte[4096];
        int len = d.deflate(buf);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", new byte[]{0, 0, 0, 16, 0, 0, 0, 16, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", java.util.Arrays.copyOf(buf, len));
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    /** An MP4 of the given length (ms) with no tracks (ftyp + moov/mvhd): a placeholder for the lesson videos. */
    static byte[] mp4(int millis) {
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(24 + 8 + 108);
        b.putInt(24).put("ftypisom".getBytes(StandardCharsets.US_ASCII)).putInt(512).put("isomiso2".getBytes(StandardCharsets.US_ASCII));
        b.putInt(116).put("moov".getBytes(StandardCharsets.US_ASCII)).putInt(108).put("mvhd".getBytes(StandardCharsets.US_ASCII));
        b.putInt(0).putInt(0).putInt(0).putInt(1000).putInt(millis).putInt(0x10000).putShort((short) 0x100).put(new byte[10]);
        for (int m : new int[]{0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000}) {
            b.putInt(m);
        }
        return b.put(new byte[24]).putInt(1).array();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(java.nio.ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(java.nio.ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /** java server.ApiServer [port] [data file]; port and data file also as -Dserver.port / -Dserver.data. */
    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("server.port", "8080"));
        ApiServer s = start(port, args.length > 1 ? args[1] : null);
        System.out.println("API server on " + s.getConfigUrl());
    }
}
