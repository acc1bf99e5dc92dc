// Stand-in for Google Drive's server, which this machine cannot reach: a small working replacement
// of the Drive v3 REST endpoints the app's Drive client (google-api-services-drive) calls, run on
// this machine with com.sun.net.httpserver. The app reaches it through the "drive.root.url" system
// property that DriveHelper reads. Files are kept on disk in one folder, <id>.json (metadata) and
// <id>.data (content):
//   POST   upload/drive/v3/files?uploadType=resumable, then PUT to the returned Location: create
//   GET    drive/v3/files?spaces=&q=name = '..'&orderBy=createdTime[ desc]&pageSize=&pageToken=
//   GET    drive/v3/files/{id}?alt=media (Range honoured), or its metadata without alt=media
//   DELETE drive/v3/files/{id}
// Every request needs an "Authorization: Bearer" header. Run alone: java driveserver.DriveServer PORT DIR
package driveserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

public final class DriveServer {
    private static final String FILES = "/drive/v3/files";
    private static final String UPLOAD = "/upload/drive/v3/files";
    private static final Pattern NAME_TERM = Pattern.compile("name\\s*=\\s*'((?:[^'\\\\]|\\\\.)*)'");
    private static final Pattern CONTENT_RANGE = Pattern.compile("bytes (\\d+)-(\\d+)/(\\d+|\\*)");

    private final Gson gson = new Gson();
    private final File dir;
    private final HttpServer server;
    /** Resumable upload sessions by id: the metadata sent first and the bytes received so far. */
    private final Map<String, JsonObject> sessions = new HashMap<>();
    private final Map<String, ByteArrayOutputStream> received = new HashMap<>();
    private long lastCreated;

    private DriveServer(File dir, int port) throws IOException {
        this.dir = dir;
        dir.mkdirs();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on 127.0.0.1 on a free port, keeping its files in dir. */
    public static DriveServer start(File dir) throws IOException {
        return new DriveServer(dir, 0);
    }

    public static void main(String[] args) throws IOException {
        DriveServer server = new DriveServer(new File(args[1]), Integer.parseInt(args[0]));
        System.out.println("Drive replacement at " + server.rootUrl());
    }

    /** The root URL to give the Drive client, ending in a slash. */
    public String rootUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        try {
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            // Any non-empty bearer token is accepted and never checked further, unlike Drive,
            // which validates the token and answers 401 to an invalid one.
            if (auth == null || !auth.startsWith("Bearer ") || auth.length() <= 7) {
                error(exchange, 401, "Request is missing required authentication credential.");
                return;
            }
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            String method = exchange.getRequestMethod();
            if (path.equals(UPLOAD) && method.equals("POST") && "resumable".equals(query.get("uploadType"))) {
                startUpload(exchange, query);
            } else if (path.equals(UPLOAD) && method.equals("PUT") && sessions.containsKey(query.get("upload_id"))) {
                continueUpload(exchange, query.get("upload_id"));
            } else if (path.equals(FILES) && method.equals("GET")) {
                list(exchange, query);
            } else if (path.startsWith(FILES + "/") && (method.equals("GET") || method.equals("DELETE"))) {
                String id = path.substring(FILES.length() + 1);
                JsonObject metadata = read(id);
                if (metadata == null) {
                    error(exchange, 404, "File not found: " + id + ".");
                } else if (method.equals("DELETE")) {
                    new File(dir, id + ".json").delete();
                    new File(dir, id + ".data").delete();
                    exchange.sendResponseHeaders(204, -1);
                } else if ("media".equals(query.get("alt"))) {
                    download(exchange, id);
                } else {
                    // All stored metadata comes back and the fields parameter is ignored, whereas
                    // Drive v3 returns only kind, id, name and mimeType unless fields asks for
                    // more.
                    json(exchange, 200, metadata);
                }
            } else {
                error(exchange, 400, "Unsupported request: " + method + " " + path);
            }
        } catch (RuntimeException e) {
            error(exchange, 500, String.valueOf(e));
        } finally {
            exchange.close();
        }
    }

    private void startUpload(HttpExchange exchange, Map<String, String> query) throws IOException {
        byte[] body = body(exchange);
        JsonObject metadata = body.length == 0 ? new JsonObject()
                : gson.fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class);
        String mimeType = exchange.getRequestHeaders().getFirst("X-Upload-Content-Type");
        if (!metadata.has("mimeType") && mimeType != null) {
            metadata.addProperty("mimeType", mimeType);
        }
        String uploadId = UUID.randomUUID().toString().replace("-", "");
        sessions.put(uploadId, metadata);
        received.put(uploadId, new ByteArrayOutputStream());
        exchange.getResponseHeaders().add("Location",
                rootUrl() + UPLOAD.substring(1) + "?uploadType=resumable&upload_id=" + uploadId);
        exchange.sendResponseHeaders(200, -1);
    }

    /** Takes one chunk; answers 308 with the range held so far until the last byte has come. */
    private void continueUpload(HttpExchange exchange, String uploadId) throws IOException {
        ByteArrayOutputStream buffer = received.get(uploadId);
        buffer.write(body(exchange));
        String range = exchange.getRequestHeaders().getFirst("Content-Range");
        Matcher m = range == null ? null : CONTENT_RANGE.matcher(range);
        if (m != null && m.matches() && (m.group(3).equals("*")
                || Long.parseLong(m.group(2)) + 1 < Long.parseLong(m.group(3)))) {
            exchange.getResponseHeaders().add("Range", "bytes=0-" + (buffer.size() - 1));
            exchange.sendResponseHeaders(308, -1);
            return;
        }
        JsonObject metadata = sessions.remove(uploadId);
        received.remove(uploadId);
        String id = UUID.randomUUID().toString().replace("-", "");
        metadata.addProperty("id", id);
        metadata.addProperty("kind", "drive#file");
        if (!metadata.has("parents")) {
            JsonArray parents = new JsonArray();
            parents.add("root");
            metadata.add("parents", parents);
        }
        lastCreated = Math.max(System.currentTimeMillis(), lastCreated + 1);
        metadata.addProperty("createdTime", rfc3339(lastCreated));
        metadata.addProperty("size", String.valueOf(buffer.size()));
        Files.write(new File(dir, id + ".data").toPath(), buffer.toByteArray());
        Files.write(new File(dir, id + ".json").toPath(), gson.toJson(metadata).getBytes(StandardCharsets.UTF_8));
        json(exchange, 200, metadata);
    }

    private void list(HttpExchange exchange, Map<String, String> query) throws IOException {
        boolean appData = "appDataFolder".equals(query.get("spaces"));
        String name = null;
        String q = query.get("q");
        if (q != null && !q.trim().isEmpty()) {
            Matcher m = NAME_TERM.matcher(q.trim());
            // Only a single name = '...' term is understood. Drive's other query terms, and name
            // terms joined by and/or, get 400 here, though Drive accepts them.
            if (!m.matches()) {
                error(exchange, 400, "Invalid Value: q");
                return;
            }
            name = m.group(1).replace("\\'", "'").replace("\\\\", "\\");
        }
        List<JsonObject> files = new ArrayList<>();
        File[] entries = dir.listFiles((d, n) -> n.endsWith(".json"));
        for (File entry : entries == null ? new File[0] : entries) {
            JsonObject metadata = read(entry.getName().substring(0, entry.getName().length() - 5));
            boolean inAppData = metadata.has("parents")
                    && metadata.getAsJsonArray("parents").toString().contains("\"appDataFolder\"");
            if (inAppData == appData && (name == null || name.equals(str(metadata, "name")))) {
                files.add(metadata);
            }
        }
        String orderBy = query.get("orderBy");
        if (orderBy != null && !orderBy.isEmpty()) {
            String[] parts = orderBy.trim().split("\\s+");
            // Only the first key is used, compared as a string, where Drive takes comma-separated
            // keys. "createdTime desc,name" splits into "createdTime" and "desc,name", so it sorts
            // ascending. "createdTime,name" reads a missing field, "", from every file and leaves
            // the order unchanged.
            Comparator<JsonObject> order = Comparator.comparing(f -> str(f, parts[0]));
            files.sort(parts.length > 1 && parts[1].equalsIgnoreCase("desc") ? order.reversed() : order);
        }
        // Page tokens are plain list offsets, unlike Drive's opaque ones. With pageSize 2 on five
        // files, the tokens are "2", then "4", then none. A non-numeric token throws and becomes a
        // 500.
        int from = query.containsKey("pageToken") ? Integer.parseInt(query.get("pageToken")) : 0;
        int size = query.containsKey("pageSize") ? Integer.parseInt(query.get("pageSize")) : 100;
        int to = Math.min(files.size(), from + size);
        JsonObject result = new JsonObject();
        result.addProperty("kind", "drive#fileList");
        JsonArray page = new JsonArray();
        for (int i = from; i < to; i++) {
            page.add(files.get(i));
        }
        result.add("files", page);
        if (to < files.size()) {
            result.addProperty("nextPageToken", String.valueOf(to));
        }
        json(exchange, 200, result);
    }

    private void download(HttpExchange exchange, String id) throws IOException {
        byte[] data = Files.readAllBytes(new File(dir, id + ".data").toPath());
        int from = 0;
        int to = data.length - 1;
        String range = exchange.getRequestHeaders().getFirst("Range");
        // Only the bytes=first-last and bytes=first- forms match. A suffix range such as
        // bytes=-500, which HTTP allows, falls through, and the whole file comes back with 200.
        Matcher m = range == null ? null : Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(range);
        boolean partial = m != null && m.matches() && data.length > 0;
        if (partial) {
            // An out-of-range start is clamped where HTTP calls for 416: bytes=900- on a 100-byte
            // file sends byte 99 alone with 206.
            from = (int) Math.min(Long.parseLong(m.group(1)), data.length - 1);
            if (!m.group(2).isEmpty()) {
                to = (int) Math.min(Long.parseLong(m.group(2)), data.length - 1);
            }
            exchange.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
        }
        exchange.getResponseHeaders().add("Content-Type", "application/octet-stream");
        int length = Math.max(0, to - from + 1);
        exchange.sendResponseHeaders(partial ? 206 : 200, length == 0 ? -1 : length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(data, from, length);
        }
    }

    /** The request body, unzipped when the client sent it gzip-encoded (as it does by default). */
    private static byte[] body(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        if ("gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
            in = new GZIPInputStream(in);
        }
        return in.readAllBytes();
    }

    private JsonObject read(String id) throws IOException {
        File file = new File(dir, id + ".json");
        if (id.contains("/") || !file.isFile()) {
            return null;
        }
        return gson.fromJson(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8), JsonObject.class);
    }

    private static String str(JsonObject object, String key) {
        return object.has(key) ? object.get(key).getAsString() : "";
    }

    private static String rfc3339(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> result = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                result.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return result;
    }

    /**
     * The error body carries code and message only, without the errors array of domain and reason
     * that Drive's error replies include.
     */
    private void error(HttpExchange exchange, int code, String message) throws IOException {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        JsonObject body = new JsonObject();
        body.add("error", error);
        json(exchange, code, body);
    }

    private void json(HttpExchange exchange, int code, JsonObject body) throws IOException {
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
