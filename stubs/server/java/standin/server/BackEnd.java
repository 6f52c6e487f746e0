/*
 * Stand-in for the court's back-end servers. Not the real servers: a small HTTP(S) server on
 * this machine's loopback that answers the app's requests from a data folder, so that runs and tests
 * need no outside host.
 *
 * - Listens on the loopback address that the build's hosts file (-Djdk.net.hosts.file) gives every host
 *   name of the code, on each port that the app's URLs name (HTTP 80, 8080, 8081, 32091; HTTPS 443, 4430
 *   with the build's self-signed certificate, trusted through -Djavax.net.ssl.trustStore).
 * - A request in the envelope of MyHttpDataHelp.AssemblyData (form field or query "params": JSON with
 *   busiCode and parameters) is answered with {"parameters": "<text>"}, the text being that of the reply
 *   set by a test, else of the data folder's file <busiCode>.json. A reply or file named
 *   <busiCode>[key=value] is preferred when the request's parameter key has that value. An unknown code
 *   gets {"parameters": "{}"}.
 * - A download in the envelope (a business code with a file set by a test under that code, or a data file
 *   <busiCode>.<ext> other than .json, e.g. a PDF) is answered with the file's bytes as they are.
 * - A path whose file a test has set (a download in the envelope too), and any other path (downloads, pages,
 *   images, plain JSON services) is answered with the file set by a test,
 *   else the data folder's file named after the path; otherwise 404.
 * - Multipart uploads are kept in the uploads folder (-Dbackend.uploads, default target/uploads) and
 *   answered like any other request. Every request is logged on stdout and kept for tests.
 */
package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class BackEnd {

    /** One logged request. */
    public static final class Request {
        public final String method, host, path, busiCode, parameters, body;

        Request(String method, String host, String path, String busiCode, String parameters, String body) {
            this.method = method;
            this.host = host;
            this.path = path;
            this.busiCode = busiCode;
            this.parameters = parameters;
            this.body = body;
        }

        @Override
        public String toString() {
            return method + " " + host + path + (busiCode == null ? "" : " " + busiCode + " " + parameters);
        }
    }

    private static final int[] HTTP_PORTS = {80, 8080, 8081, 32091};
    private static final int[] HTTPS_PORTS = {443, 4430};
    private static final Map<String, String> replies = new ConcurrentHashMap<>();
    private static final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private static final List<Request> log = new CopyOnWriteArrayList<>();
    private static volatile Path data = Paths.get(System.getProperty("backend.data", "stubs/server/data"));
    private static boolean started;
    private static final Pattern KEYED = Pattern.compile("(.+)\\[([^=\\]]+)=([^\\]]*)\\]");

    private BackEnd() {}

    /** Starts the stand-in once per JVM, on the data folder stubs/server/data (or -Dbackend.data). */
    public static synchronized void start() {
        if (started) return;
        try {
            InetAddress address = InetAddress.getByName("portal.example");
            for (int port : HTTP_PORTS) {
                HttpServer s = HttpServer.create(new InetSocketAddress(address, port), 0);
                s.createContext("/", BackEnd::handle);
                s.start();
            }
            String ks = System.getProperty("javax.net.ssl.trustStore");
            if (ks != null && Files.exists(Paths.get(ks))) {
                SSLContext ssl = sslContext(ks, System.getProperty("javax.net.ssl.trustStorePassword", "changeit"));
                for (int port : HTTPS_PORTS) {
                    HttpsServer s = HttpsServer.create(new InetSocketAddress(address, port), 0);
                    s.setHttpsConfigurator(new HttpsConfigurator(ssl));
                    s.createContext("/", BackEnd::handle);
                    s.start();
                }
            }
            started = true;
            System.out.println("BACKEND: listening on " + address.getHostAddress() + ", data " + data.toAbsolutePath());
        } catch (Exception e) {
            throw new IllegalStateException("back-end stand-in could not start", e);
        }
    }

    /** Points the stand-in at another data folder. */
    public static void data(Path folder) {
        data = folder;
    }

    /** Forgets the replies and files set by tests, and the request log. */
    public static void reset() {
        replies.clear();
        files.clear();
        log.clear();
    }

    /** Answers business code busiCode (or busiCode[key=value]) with {"parameters": json}. */
    public static void reply(String busiCode, String json) {
        replies.put(busiCode, json);
    }

    /** Answers a plain path (e.g. /court-interface/mobile/verificationCode), or a download's business code, with these bytes. */
    public static void file(String path, byte[] body) {
        files.put(path, body);
    }

    public static List<Request> requests() {
        return new ArrayList<>(log);
    }

    /** The last request with this business code, or null. */
    public static Request last(String busiCode) {
        for (int i = log.size() - 1; i >= 0; i--) {
            if (busiCode.equals(log.get(i).busiCode)) return log.get(i);
        }
        return null;
    }

    private static SSLContext sslContext(String keystore, String password) throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore)) {
            ks.load(in, password.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, password.toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            byte[] raw = ex.getRequestBody().readAllBytes();
            String contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            String body = contentType.startsWith("multipart/") ? keepUploads(raw, contentType)
                    : new String(raw, StandardCharsets.UTF_8);
            String query = ex.getRequestURI().getRawQuery();
            String params = field(body, "params");
            if (params == null) params = field(query, "params");
            String busiCode = params == null ? null : jsonString(params, "busiCode");
            String parameters = params == null ? null : jsonValue(params, "parameters");
            Request r = new Request(ex.getRequestMethod(), ex.getRequestHeaders().getFirst("Host"),
                    ex.getRequestURI().getPath() + (busiCode == null && query != null ? "?" + query : ""),
                    busiCode, parameters, body);
            log.add(r);
            System.out.println("BACKEND: " + r);
            byte[] answer = busiCode == null ? null : download(busiCode);
            if (answer != null) {
                // a download by business code: the file's bytes as they are
            } else if (busiCode != null && !files.containsKey(ex.getRequestURI().getPath())) {
                String text = lookupReply(busiCode, parameters);
                answer = ("{\"parameters\": " + quote(text == null ? "{}" : text) + "}").getBytes(StandardCharsets.UTF_8);
            } else {
                answer = files.get(ex.getRequestURI().getPath());
                Path f = data.resolve(ex.getRequestURI().getPath().replaceFirst("^/+", ""));
                if (answer == null && Files.isRegularFile(f)) answer = Files.readAllBytes(f);
                if (answer == null) {
                    ex.sendResponseHeaders(404, -1);
                    return;
                }
            }
            ex.sendResponseHeaders(200, answer.length);
            ex.getResponseBody().write(answer);
        } finally {
            ex.close();
        }
    }

    /** A download by business code: a test's file set under that code, else the data folder's busiCode.<ext> (not .json). */
    private static byte[] download(String busiCode) throws IOException {
        if (files.containsKey(busiCode)) return files.get(busiCode);
        if (!Files.isDirectory(data)) return null;
        try (Stream<Path> s = Files.list(data)) {
            Path f = s.filter(p -> {
                String n = p.getFileName().toString();
                return n.startsWith(busiCode + ".") && n.lastIndexOf('.') == busiCode.length() && !n.endsWith(".json");
            }).findFirst().orElse(null);
            return f == null ? null : Files.readAllBytes(f);
        }
    }

    /** A test's reply, keyed ones first, else the data folder's file, keyed ones first; null if none. */
    private static String lookupReply(String busiCode, String parameters) throws IOException {
        String keyed = keyed(new ArrayList<>(replies.keySet()), busiCode, parameters);
        if (keyed != null) return replies.get(keyed);
        if (replies.containsKey(busiCode)) return replies.get(busiCode);
        List<String> names = new ArrayList<>();
        if (Files.isDirectory(data)) {
            try (Stream<Path> s = Files.list(data)) {
                s.forEach(p -> names.add(p.getFileName().toString().replaceFirst("\\.json$", "")));
            }
        }
        keyed = keyed(names, busiCode, parameters);
        if (keyed != null) return read(keyed);
        return names.contains(busiCode) ? read(busiCode) : null;
    }

    /** The first name busiCode[key=value] whose key has that value in the request's parameters. */
    private static String keyed(List<String> names, String busiCode, String parameters) {
        for (String name : names) {
            Matcher m = KEYED.matcher(name);
            if (m.matches() && m.group(1).equals(busiCode) && parameters != null
                    && m.group(3).equals(jsonString(parameters, m.group(2)))) {
                return name;
            }
        }
        return null;
    }

    private static String read(String name) throws IOException {
        return new String(Files.readAllBytes(data.resolve(name + ".json")), StandardCharsets.UTF_8).trim();
    }

    /** Saves each file part of a multipart body into the uploads folder; returns the text parts. */
    private static String keepUploads(byte[] raw, String contentType) throws IOException {
        String boundary = "--" + contentType.replaceFirst(".*boundary=", "").replace("\"", "");
        String all = new String(raw, StandardCharsets.ISO_8859_1);
        StringBuilder fields = new StringBuilder();
        Path dir = Paths.get(System.getProperty("backend.uploads", "target/uploads"));
        for (String part : all.split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String content = part.substring(split + 4).replaceFirst("\r\n$", "");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (file.find()) {
                Files.createDirectories(dir);
                Files.write(dir.resolve(Paths.get(file.group(1)).getFileName()), content.getBytes(StandardCharsets.ISO_8859_1));
                fields.append("upload:").append(file.group(1)).append('&');
            } else if (name.find()) {
                fields.append(name.group(1)).append('=')
                        .append(new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8)).append('&');
            }
        }
        return fields.toString();
    }

    private static String field(String form, String key) {
        if (form == null) return null;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(key)) {
                return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    /** The string value of a top-level key of a JSON object, or null. */
    static String jsonString(String json, String key) {
        String v = jsonValue(json, key);
        if (v == null || !v.startsWith("\"")) return v;
        StringBuilder sb = new StringBuilder();
        for (int i = 1; i < v.length() - 1; i++) {
            char c = v.charAt(i);
            if (c == '\\') {
                char n = v.charAt(++i);
                if (n == 'u') {
                    sb.append((char) Integer.parseInt(v.substring(i + 1, i + 5), 16));
                    i += 4;
                } else sb.append(n == 'n' ? '\n' : n == 't' ? '\t' : n);
            } else sb.append(c);
        }
        return sb.toString();
    }

    /** The raw text of a top-level key's value in a JSON object, or null. */
    static String jsonValue(String json, String key) {
        int depth = 0;
        boolean inString = false;
        for (int i = 0; i < json.length(); i++) {
            char c = json.charAt(i);
            if (inString) {
                if (c == '\\') i++;
                else if (c == '"') inString = false;
                continue;
            }
            if (c == '{' || c == '[') depth++;
            else if (c == '}' || c == ']') depth--;
            else if (c == '"') {
                int end = json.indexOf('"', i + 1);
                while (json.charAt(end - 1) == '\\') end = json.indexOf('"', end + 1);
                String k = json.substring(i + 1, end);
                int colon = end + 1;
                while (colon < json.length() && Character.isWhitespace(json.charAt(colon))) colon++;
                if (depth == 1 && k.equals(key) && colon < json.length() && json.charAt(colon) == ':') {
                    return valueAt(json, colon + 1);
                }
                i = end;
            }
        }
        return null;
    }

    private static String valueAt(String json, int from) {
        int i = from;
        while (Character.isWhitespace(json.charAt(i))) i++;
        int start = i, depth = 0;
        boolean inString = false;
        for (; i < json.length(); i++) {
            char c = json.charAt(i);
            if (inString) {
                if (c == '\\') i++;
                else if (c == '"') {
                    inString = false;
                    if (depth == 0) return json.substring(start, i + 1);
                }
            } else if (c == '"') inString = true;
            else if (c == '{' || c == '[') depth++;
            else if (c == '}' || c == ']') {
                if (depth == 0) return json.substring(start, i).trim();
                if (--depth == 0) return json.substring(start, i + 1);
            } else if (c == ',' && depth == 0) return json.substring(start, i).trim();
        }
        return json.substring(start).trim();
    }

    private static String quote(String s) {
        StringBuilder sb = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') sb.append('\\').append(c);
            else if (c == '\n') sb.append("\\n");
            else if (c == '\r') sb.append("\\r");
            else if (c == '\t') sb.append("\\t");
            else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
            else sb.append(c);
        }
        return sb.append('"').toString();
    }
}
