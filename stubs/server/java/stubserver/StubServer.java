// Stand-in for the app's PHP backend, which cannot be had. A small HTTP server (JDK HttpServer + Gson) on
// 127.0.0.1:8089 that answers every path the app calls, by the last path segment (so under /api/ and
// /api/new/ alike), from in-memory state seeded from stubs/server/seed.json (override: -Dstubserver.seed=...).
// Every answer is computed from that state and the request; writes change the state. The handlers are in Api.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;

public class StubServer {
    static final String HOST = "http://127.0.0.1:8089";
    private static HttpServer server;
    /** True when port 8089 was already served (another class loader of this JVM, or the README's process). */
    private static boolean elsewhere;
    /** The raw URL query of the last request to each path, for the query hook. */
    private static final Map<String, String> queries = new HashMap<>();

    /** Starts the server in this process once (daemon threads); later calls do nothing. */
    public static synchronized void start() {
        if (server != null || elsewhere) return;
        if (Api.S == null) load();
        try {
            final HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 8089), 0);
            s.createContext("/", StubServer::handle);
            s.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r); t.setDaemon(true); return t; }));
            // The dispatcher thread takes the daemon flag of the thread that starts it.
            Thread t = new Thread(s::start);
            t.setDaemon(true);
            t.start();
            t.join();
            server = s;
        } catch (BindException e) {
            elsewhere = true;
        } catch (IOException | InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /** Reloads the whole state (and the uploaded files) from the seed file, in the server that serves the port. */
    public static synchronized void reset() {
        if (!elsewhere) {
            load();
            return;
        }
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(HOST + "/stubserver/reset").openConnection();
            c.setRequestMethod("POST");
            if (c.getResponseCode() != 200) throw new IOException("reset refused: " + c.getResponseCode());
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** Test hook: sets one value of a state object (e.g. set("service", "status", "1")), in the server that serves the port. */
    public static void set(String object, String key, String value) {
        hook("set?object=" + object + "&key=" + key + "&value=" + value);
    }

    /** Test hook: the member with this mobile number as the server holds it ("null" if none). */
    public static String member(String contact) {
        return hook("member?contact=" + contact);
    }

    /** Test hook: sets one value of the member with this mobile number (e.g. setMember("9000000003", "is_kyc", "3")). */
    public static void setMember(String contact, String key, String value) {
        hook("setmember?contact=" + contact + "&key=" + key + "&value=" + value);
    }

    /** Test hook: the URL query of the last request to this path (e.g. "user_login.php"), as the server received it. */
    public static String query(String name) {
        return hook("query?name=" + name);
    }

    /** Test hook: one list of the state (e.g. "withdrawals") as the server holds it, as JSON. */
    public static String list(String name) {
        return hook("list?name=" + name);
    }

    private static String hook(String query) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(HOST + "/stubserver/" + query).openConnection();
            c.setRequestMethod("POST");
            if (c.getResponseCode() != 200) throw new IOException("hook refused: " + c.getResponseCode());
            return new String(readAll(c.getInputStream()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    static void load() {
        String path = System.getProperty("stubserver.seed", "stubs/server/seed.json");
        try (Reader r = new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8)) {
            JsonObject s = new JsonParser().parse(r).getAsJsonObject();
            Map<String, byte[]> files = new HashMap<>();
            for (Map.Entry<String, JsonElement> e : s.getAsJsonObject("images").entrySet())
                files.put(e.getKey(), png(Color.decode(e.getValue().getAsString())));
            synchronized (Api.class) {
                Api.S = s;
                Api.uploads = files;
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        if (elsewhere) throw new IllegalStateException("127.0.0.1:8089 is already in use");
        System.out.println("Stand-in backend listening on " + HOST + "/api/ and " + HOST + "/api/new/");
        Thread.currentThread().join();
    }

    static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        byte[] in = readAll(ex.getRequestBody());
        byte[] out;
        String type = "application/json; charset=UTF-8";
        int status = 200;
        synchronized (Api.class) {
            if (path.equals("/stubserver/reset")) {
                load();
                out = new byte[0];
            } else if (path.equals("/stubserver/set")) {
                Map<String, String> q = params(ex.getRequestURI().getRawQuery());
                Api.S.getAsJsonObject(q.get("object")).addProperty(q.get("key"), q.get("value"));
                out = new byte[0];
            } else if (path.equals("/stubserver/setmember")) {
                Map<String, String> q = params(ex.getRequestURI().getRawQuery());
                Api.first("members", "contact", q.get("contact")).addProperty(q.get("key"), q.get("value"));
                out = new byte[0];
            } else if (path.equals("/stubserver/list")) {
                out = Api.S.get(params(ex.getRequestURI().getRawQuery()).get("name")).toString().getBytes(StandardCharsets.UTF_8);
            } else if (path.equals("/stubserver/member")) {
                out = String.valueOf(Api.first("members", "contact", params(ex.getRequestURI().getRawQuery()).get("contact"))).getBytes(StandardCharsets.UTF_8);
            } else if (path.equals("/stubserver/query")) {
                out = String.valueOf(queries.get(params(ex.getRequestURI().getRawQuery()).get("name"))).getBytes(StandardCharsets.UTF_8);
            } else if (!Api.s(Api.o("faults"), name).isEmpty()) {
                // Test hook (set("faults", path, how)): the path answers as a broken server would, "empty" with
                // a 200 and an empty object, "500" with that status, "drop" with no answer at all.
                String how = Api.s(Api.o("faults"), name);
                if (how.equals("drop")) {
                    ex.close();
                    return;
                }
                status = how.equals("500") ? 500 : 200;
                out = "{}".getBytes(StandardCharsets.UTF_8);
            } else if (path.startsWith("/uploads/")) {
                out = Api.uploads.get(name);
                type = name.endsWith(".png") ? "image/png" : "image/jpeg";
            } else {
                queries.put(name, ex.getRequestURI().getRawQuery());
                JsonObject r = Api.answer(name, params(ex.getRequestURI().getRawQuery()),
                        ex.getRequestHeaders().getFirst("Content-Type"), in);
                out = r == null ? null : r.toString().getBytes(StandardCharsets.UTF_8);
            }
        }
        if (out == null) {
            ex.sendResponseHeaders(404, -1);
        } else {
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(status, out.length);
            ex.getResponseBody().write(out);
        }
        ex.close();
    }

    /** URL query (Retrofit @Query on a POST, loopj GET params; may start with "&") to a map. */
    static Map<String, String> params(String query) {
        Map<String, String> p = new HashMap<>();
        if (query != null) for (String kv : query.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            p.put(decode(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : decode(kv.substring(i + 1)));
        }
        return p;
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** A small solid-colour PNG: the placeholder picture behind the seeded image URLs. */
    static byte[] png(Color c) throws IOException {
        BufferedImage img = new BufferedImage(16, 8, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 16; x++) for (int y = 0; y < 8; y++) img.setRGB(x, y, c.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
