// Stand-in for the app's content server (not available): answers the four ApiService calls and serves
// the files and template zips they point at, from the data folder (system property content.server.data,
// default "stubs/server").
package host;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ContentServer {
    private final HttpServer server;
    private final ExecutorService executor;
    private final Path dataDir;
    private final Set<String> paidDevices = ConcurrentHashMap.newKeySet();

    private ContentServer(int port) throws IOException {
        dataDir = new File(System.getProperty("content.server.data", "stubs/server")).getAbsoluteFile().toPath().normalize();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // Several threads: the app opens a download twice and may leave the first body unread.
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "content-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    public static ContentServer start(int port) {
        try {
            return new ContentServer(port);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) {
        ContentServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Content server at " + s.baseUrl() + " data " + s.dataDir);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.equals("/api")) {
                api(ex);
            } else if (path.startsWith("/files/")) {
                Path f = dataDir.resolve("files").resolve(path.substring(7)).normalize();
                if (!f.startsWith(dataDir.resolve("files")) || !Files.isRegularFile(f)) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, type(f.toString()), Files.readAllBytes(f));
                }
            } else if (path.matches("/zip/[A-Za-z0-9_-]+\\.zip")) {
                String name = path.substring(5, path.length() - 4);
                File dir = dataDir.resolve("templates").resolve(name).toFile();
                if (!dir.isDirectory()) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "application/zip", zip(name, dir));
                }
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex) throws IOException {
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        String action = q.getOrDefault("action", "");
        JsonObject data = new Gson().fromJson(
                new String(Files.readAllBytes(dataDir.resolve("data.json")), StandardCharsets.UTF_8), JsonObject.class);
        JsonObject out = new JsonObject();
        switch (action) {
            case "new_ads":
                out = data.getAsJsonObject("ads").deepCopy();
                out.addProperty("isPurchased", String.valueOf(paidDevices.contains(q.getOrDefault("device_id", ""))));
                break;
            case "add_unique_id":
                String id = q.get("device_id");
                if (id == null || id.isEmpty()) {
                    send(ex, 400, "text/plain", "device_id missing".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                paidDevices.add(id);
                out.addProperty("status", "Success");
                break;
            case "category":
                out.addProperty("status", "Success");
                out.add("categories", absolute(data.getAsJsonArray("categories"), 0));
                break;
            case "data":
                int catId;
                try {
                    catId = Integer.parseInt(q.getOrDefault("cat_id", "0"));
                } catch (NumberFormatException e) {
                    send(ex, 400, "text/plain", "bad cat_id".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                JsonArray videos = absolute(data.getAsJsonArray("videos"), catId);
                out.addProperty("status", videos.size() > 0 ? "Success" : "Failed");
                out.add("videos", videos);
                break;
            default:
                send(ex, 400, "text/plain", ("unknown action " + action).getBytes(StandardCharsets.UTF_8));
                return;
        }
        send(ex, 200, "application/json; charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Copies the items of catId (0 = all), drops cat_id and turns relative addresses into absolute ones. */
    private JsonArray absolute(JsonArray items, int catId) {
        JsonArray res = new JsonArray();
        for (JsonElement e : items) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            JsonElement c = o.remove("cat_id");
            if (catId != 0 && (c == null || c.getAsInt() != catId)) {
                continue;
            }
            for (String k : Arrays.asList("image", "thumbnail", "videoUrl", "zipUrl")) {
                if (o.has(k)) {
                    o.addProperty(k, baseUrl() + o.get(k).getAsString());
                }
            }
            res.add(o);
        }
        return res;
    }

    private static byte[] zip(String name, File dir) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry(name + "/"));
            zip.closeEntry();
            File[] files = dir.listFiles(File::isFile);
            Arrays.sort(files);
            for (File f : files) {
                zip.putNextEntry(new ZipEntry(name + "/" + f.getName()));
                zip.write(Files.readAllBytes(f.toPath()));
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String p : raw.split("&")) {
                int i = p.indexOf('=');
                if (i > 0) {
                    q.put(URLDecoder.decode(p.substring(0, i), "UTF-8"),
                            URLDecoder.decode(p.substring(i + 1), "UTF-8"));
                }
            }
        }
        return q;
    }

    private static String type(String name) {
        return name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") ? "image/jpeg"
                : name.endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // A fixed length makes HttpServer send Content-Length (the app's download percentage needs it).
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}
