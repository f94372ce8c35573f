/*
 * Stand-in for the app's backend, which can't be had. It knows nothing of the app: it listens on a
 * loopback port and answers each request path with the JSON it is given for that path, either in
 * code (answer) or in a data folder (<data>/<path without the leading "/">.json). It logs every
 * request (method, path, query, headers, form fields, body, uploaded files) in memory for the tests
 * and one line each on stdout, stores multipart uploads and serves them, and the files of
 * <data>/uploads/, back under /uploads/. A path with no answer gets 404.
 */
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {

    public static final String DEFAULT_DATA = "stubs/server/data";
    private static final String UPLOADS = "/uploads/";
    private static final Pattern NAME = Pattern.compile("(?:^|;)\\s*name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    private final int wantedPort;
    private final File dataDir;
    private final File uploadDir;
    private final Map<String, byte[]> answers = new ConcurrentHashMap<>();
    private final List<Request> log = new ArrayList<>();
    private HttpServer server;
    private ExecutorService executor;

    public StubServer() {
        this(0, new File(DEFAULT_DATA));
    }

    public StubServer(File dataDir) {
        this(0, dataDir);
    }

    public StubServer(int port, File dataDir) {
        this.wantedPort = port;
        this.dataDir = dataDir;
        try {
            this.uploadDir = Files.createTempDirectory("stub-uploads").toFile();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        StubServer stub = new StubServer(port, new File(DEFAULT_DATA));
        stub.start();
        System.out.println("StubServer: " + stub.getUrl() + " answers from " + stub.dataDir.getAbsolutePath());
    }

    public synchronized void start() {
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), wantedPort), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "StubServer");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    public synchronized int getPort() {
        return server != null ? server.getAddress().getPort() : wantedPort;
    }

    public String getUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    /** From now on path is answered with json (instead of the data folder's file). */
    public void answer(String path, String json) {
        answers.put(slash(path), json.getBytes(StandardCharsets.UTF_8));
    }

    public List<Request> requests() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    public List<Request> all(String path) {
        List<Request> found = new ArrayList<>();
        for (Request r : requests()) {
            if (r.path.equals(slash(path))) {
                found.add(r);
            }
        }
        return found;
    }

    public Request last(String path) {
        List<Request> found = all(path);
        return found.isEmpty() ? null : found.get(found.size() - 1);
    }

    public void clear() {
        synchronized (log) {
            log.clear();
        }
    }

    /** The most recent request for path; waits up to timeoutMs for one if none has come yet. */
    public Request await(String path, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        synchronized (log) {
            Request r;
            while ((r = last(path)) == null) {
                long left = end - System.currentTimeMillis();
                if (left <= 0) {
                    throw new AssertionError("no request for " + slash(path) + " within " + timeoutMs + " ms; got " + log);
                }
                try {
                    log.wait(left);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    throw new AssertionError("interrupted while waiting for " + path);
                }
            }
            return r;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            Request r = read(ex);
            System.out.println("StubServer: " + r);
            synchronized (log) {
                log.add(r);
                log.notifyAll();
            }
            byte[] json = answers.get(r.path);
            File data = new File(dataDir, r.path.substring(1) + ".json");
            if (json == null && data.isFile()) {
                json = Files.readAllBytes(data.toPath());
            }
            if (json != null) {
                send(ex, 200, "application/json; charset=utf-8", json);
                return;
            }
            if (r.path.startsWith(UPLOADS)) {
                String name = r.path.substring(UPLOADS.length());
                File file = new File(uploadDir, name);
                if (!file.isFile()) {
                    file = new File(dataDir, "uploads/" + name);
                }
                if (file.isFile()) {
                    String type = URLConnection.guessContentTypeFromName(file.getName());
                    send(ex, 200, type != null ? type : "application/octet-stream", Files.readAllBytes(file.toPath()));
                    return;
                }
            }
            String msg = quote("no answer for " + r.path);
            send(ex, 404, "application/json; charset=utf-8",
                    ("{\"code\":404,\"msg\":" + msg + ",\"messsage\":" + msg + "}").getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private Request read(HttpExchange ex) throws IOException {
        Request r = new Request();
        r.method = ex.getRequestMethod();
        r.path = ex.getRequestURI().getPath();
        r.query = params(ex.getRequestURI().getRawQuery());
        for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
            r.headers.put(h.getKey(), new ArrayList<>(h.getValue()));
        }
        byte[] body = readAll(ex.getRequestBody());
        r.body = new String(body, StandardCharsets.UTF_8);
        String type = r.header("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            r.form = params(r.body);
        } else if (type != null && type.startsWith("multipart/")) {
            multipart(r, body, type.replaceFirst("(?s).*boundary=\"?([^\";]+)\"?.*", "$1"));
        }
        return r;
    }

    private void multipart(Request r, byte[] body, String boundary) throws IOException {
        byte[] delim = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] data = new byte[body.length + 2];
        data[0] = '\r';
        data[1] = '\n';
        System.arraycopy(body, 0, data, 2, body.length);
        int pos = indexOf(data, delim, 0);
        while (pos >= 0 && pos + delim.length + 2 <= data.length && data[pos + delim.length] != '-') {
            int start = pos + delim.length + 2;
            int next = indexOf(data, delim, start);
            int headEnd = indexOf(data, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || headEnd < 0 || headEnd > next) {
                break;
            }
            String head = new String(data, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(data, headEnd + 4, next);
            String name = find(NAME, head);
            String fileName = find(FILENAME, head);
            if (fileName == null) {
                add(r.form, name, new String(content, StandardCharsets.UTF_8));
            } else {
                String type = null;
                for (String line : head.split("\r\n")) {
                    if (line.toLowerCase().startsWith("content-type:")) {
                        type = line.substring("content-type:".length()).trim();
                    }
                }
                r.files.add(new Upload(name, fileName, type, content));
                String stored = fileName.substring(Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf('\\')) + 1);
                Files.write(new File(uploadDir, stored).toPath(), content);
            }
            pos = next;
        }
    }

    private static Map<String, List<String>> params(String raw) {
        Map<String, List<String>> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            add(map, decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        return map;
    }

    private static void add(Map<String, List<String>> map, String key, String value) {
        List<String> values = map.get(key);
        if (values == null) {
            values = new ArrayList<>();
            map.put(key, values);
        }
        values.add(value);
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    private static String find(Pattern p, String s) {
        Matcher m = p.matcher(s);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] sub, int from) {
        outer:
        for (int i = from; i <= data.length - sub.length; i++) {
            for (int j = 0; j < sub.length; j++) {
                if (data[i + j] != sub[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static String slash(String path) {
        return path.startsWith("/") ? path : "/" + path;
    }

    /** One request as the server received it. */
    public static class Request {
        private String method;
        private String path;
        private String body;
        private Map<String, List<String>> query;
        private Map<String, List<String>> form = new LinkedHashMap<>();
        private final Map<String, List<String>> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        private final List<Upload> files = new ArrayList<>();

        public String method() {
            return method;
        }

        public String path() {
            return path;
        }

        /** Decoded query parameters in the order sent; a repeated key keeps all its values. */
        public Map<String, List<String>> query() {
            return Collections.unmodifiableMap(query);
        }

        public String query(String name) {
            return first(query, name);
        }

        public List<String> queryAll(String name) {
            return all(query, name);
        }

        /** Header names are looked up ignoring case. */
        public Map<String, List<String>> headers() {
            return Collections.unmodifiableMap(headers);
        }

        public String header(String name) {
            return first(headers, name);
        }

        /** Fields of a form-urlencoded body, or the non-file parts of a multipart body. */
        public Map<String, List<String>> form() {
            return Collections.unmodifiableMap(form);
        }

        public String form(String name) {
            return first(form, name);
        }

        public List<String> formAll(String name) {
            return all(form, name);
        }

        /** The raw body as UTF-8 text (the JSON of a JSON body). */
        public String body() {
            return body;
        }

        public List<Upload> files() {
            return Collections.unmodifiableList(files);
        }

        /** The first uploaded file of the part with that name, or null. */
        public Upload file(String partName) {
            for (Upload u : files) {
                if (u.name.equals(partName)) {
                    return u;
                }
            }
            return null;
        }

        private static String first(Map<String, List<String>> map, String name) {
            List<String> values = map.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        private static List<String> all(Map<String, List<String>> map, String name) {
            List<String> values = map.get(name);
            return values == null ? Collections.<String>emptyList() : Collections.unmodifiableList(values);
        }

        @Override
        public String toString() {
            return method + " " + path + (query.isEmpty() ? "" : " " + query)
                    + (form.isEmpty() ? "" : " form" + form)
                    + (files.isEmpty() ? "" : " files" + files);
        }
    }

    /** One file part of a multipart request. */
    public static class Upload {
        public final String name;
        public final String fileName;
        public final String contentType;
        public final byte[] bytes;

        Upload(String name, String fileName, String contentType, byte[] bytes) {
            this.name = name;
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }

        public int size() {
            return bytes.length;
        }

        @Override
        public String toString() {
            return name + "=" + fileName + " (" + bytes.length + " bytes)";
        }
    }
}
