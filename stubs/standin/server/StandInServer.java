/*
 * Stand-in for the app's own servers (the main API at BuildConfig.SERVER_BASE_URL, the
 * http://www.api-host.example/platform/ SDK paths, the attachment upload host and the MQTT push
 * broker), which cannot be reached from this machine. It runs on 127.0.0.1 on an ephemeral port,
 * keeps its records in memory (seeded from stubs/standin/server/seed.json) and does the work of
 * each endpoint that the app calls. WeChat, Alipay and UnionPay payments cannot be made here:
 * every check of one answers "unpaid" (PayKit).
 */
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.lang.reflect.Type;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * The main API stand-in. Endpoints are registered by short names ("b:member.login" for
 * service/base/api/m.member.login.php, see {@link #path(String)}) in the other classes of this
 * package; answers use the app's envelope {"stat":"0","msg":"","error":"","data":...}.
 */
public final class StandInServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final Object LOCK = new Object();

    /** Records by type ("member", "rentorder", ...), each a list of field maps. */
    static final Map<String, List<Map<String, Object>>> DB = new LinkedHashMap<>();
    /** Single documents of the seed (base data, home page, ...). */
    static final Map<String, Object> DOCS = new LinkedHashMap<>();
    /** Uploaded files by their served name. */
    static final Map<String, byte[]> FILES = new ConcurrentHashMap<>();
    /** SMS codes issued by phone (or by "kind:memberid" for the e-sign codes). */
    static final Map<String, String> CODES = new ConcurrentHashMap<>();
    static final Map<String, Handler> ROUTES = new HashMap<>();
    static final Random RANDOM = new Random();

    private static HttpServer server;
    private static int port;

    private StandInServer() {
    }

    /** One endpoint: returns the "data" of the answer, or throws {@link Fail}. */
    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** An error answer: stat is the app's numeric code (5 = not logged in). */
    static final class Fail extends RuntimeException {
        final String stat;

        Fail(String stat, String msg) {
            super(msg);
            this.stat = stat;
        }
    }

    /** An answer written as it is, without the envelope. */
    static final class Raw {
        final Object body;

        Raw(Object body) {
            this.body = body;
        }
    }

    /** A file part of a multipart request. */
    static final class Upload {
        String name;
        String filename;
        String type;
        byte[] bytes;
    }

    /** A request: its path key and its parameters (query, form or multipart fields). */
    public static final class Req {
        final String key;
        final Map<String, String> p;
        final List<Upload> files;

        Req(String key, Map<String, String> p, List<Upload> files) {
            this.key = key;
            this.p = p;
            this.files = files;
        }

        String s(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }

        String s(String k, String def) {
            String v = s(k);
            return v.isEmpty() ? def : v;
        }

        boolean has(String k) {
            return !s(k).isEmpty();
        }

        int i(String k, int def) {
            try {
                return Integer.parseInt(s(k));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        double d(String k) {
            return num(s(k));
        }

        /** The parameter, which must be present. */
        String need(String k, String what) {
            if (!has(k)) {
                throw new Fail("1", what);
            }
            return s(k);
        }

        /** The logged-in member named by memberid; code 5 when there is none. */
        Map<String, Object> member() {
            Map<String, Object> m = memberOrNull();
            if (m == null) {
                throw new Fail("5", "请先登录");
            }
            return m;
        }

        Map<String, Object> memberOrNull() {
            String id = s("memberid");
            return id.isEmpty() ? null : one("member", "memberid", id);
        }

        /** A list of JSON objects sent as a parameter (e.g. filelist, bonuslist). */
        List<Map<String, Object>> list(String k) {
            if (!has(k)) {
                return new ArrayList<>();
            }
            try {
                Type type = new TypeToken<List<Map<String, Object>>>() { }.getType();
                List<Map<String, Object>> l = GSON.fromJson(s(k), type);
                return l == null ? new ArrayList<Map<String, Object>>() : l;
            } catch (RuntimeException e) {
                throw new Fail("1", "参数格式错误: " + k);
            }
        }
    }

    // ------------------------------------------------------------------ start

    /**
     * Starts the stand-in (once), points the app's server settings at it and returns the port.
     */
    public static synchronized int start() {
        // The properties are set on every call: a test runner may reset system properties between tests.
        if (server == null) try {
            loadSeed();
            register();
            HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            s.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "standin-http");
                t.setDaemon(true);
                return t;
            }));
            s.createContext("/", StandInServer::serve);
            registerOldApi(s);
            s.start();
            server = s;
            port = s.getAddress().getPort();
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server failed to start", e);
        }
        String base = "http://127.0.0.1:" + port + "/platform/v2.3/";
        System.setProperty("tonghui.server.base", base);
        System.setProperty("tonghui.server.api", base);
        System.setProperty("tonghui.old.host", "127.0.0.1:" + port);
        String broker = MqttBroker.start();
        if (broker != null) {
            System.setProperty("tonghui.mqtt.broker", broker);
            System.setProperty("tonghui.old.mqtt.host", "127.0.0.1");
            System.setProperty("tonghui.old.mqtt.port", broker.substring(broker.lastIndexOf(':') + 1));
        }
        return port;
    }

    public static void main(String[] args) throws InterruptedException {
        int p = start();
        System.out.println("stand-in server on http://127.0.0.1:" + p + "/platform/v2.3/"
                + ", MQTT " + System.getProperty("tonghui.mqtt.broker", "(none)"));
        Thread.currentThread().join();
    }

    /** "http://127.0.0.1:port" of the running stand-in. */
    static String origin() {
        return "http://127.0.0.1:" + port;
    }

    /** A seed link given from the server root ("/platform/...") made absolute. */
    static Object abs(Object link) {
        String s = str(link);
        return s.startsWith("/") ? origin() + s : link;
    }

    /** The last SMS code sent to this phone (what a user would read on the phone). */
    public static String lastVerifyCode(String phone) {
        return CODES.get(phone);
    }

    private static void registerOldApi(HttpServer s) {
        try {
            Class<?> old = Class.forName("standin.server.OldApi");
            old.getMethod("register", HttpServer.class).invoke(null, s);
        } catch (ClassNotFoundException e) {
            // the old version's API is not part of this build
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("OldApi.register failed", e);
        }
    }

    private static void register() {
        BaseApi.register();
        MemberApi.register();
        RentalApi.register();
        FinanceApi.register();
        LimoApi.register();
        MallApi.register();
    }

    static void loadSeed() throws IOException {
        File f = new File(System.getProperty("tonghui.stubs.dir", "stubs"), "standin/server/seed.json");
        Map<String, Object> seed;
        try (Reader in = Files.newBufferedReader(f.toPath(), StandardCharsets.UTF_8)) {
            seed = GSON.fromJson(in, new TypeToken<LinkedHashMap<String, Object>>() { }.getType());
        }
        synchronized (LOCK) {
            DB.clear();
            DOCS.clear();
            for (Map.Entry<String, Object> e : seed.entrySet()) {
                if (e.getValue() instanceof List) {
                    List<Map<String, Object>> rows = new ArrayList<>();
                    for (Object o : (List<?>) e.getValue()) {
                        rows.add(normalize(o));
                    }
                    DB.put(e.getKey(), rows);
                } else {
                    DOCS.put(e.getKey(), norm(e.getValue()));
                }
            }
        }
    }

    /** Gson reads every JSON number as a Double; whole numbers become Strings like "12". */
    @SuppressWarnings("unchecked")
    static Map<String, Object> normalize(Object o) {
        return (Map<String, Object>) norm(o);
    }

    private static Object norm(Object o) {
        if (o instanceof Map) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                m.put(String.valueOf(e.getKey()), norm(e.getValue()));
            }
            return m;
        }
        if (o instanceof List) {
            List<Object> l = new ArrayList<>();
            for (Object x : (List<?>) o) {
                l.add(norm(x));
            }
            return l;
        }
        if (o instanceof Double) {
            double d = (Double) o;
            return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
        }
        return o;
    }

    // ------------------------------------------------------------------ HTTP

    static void on(String name, Handler h) {
        ROUTES.put(path(name), h);
    }

    /** "b:x" -> service/base/api/m.x.php, and likewise nbs:, dd:, vl:, mm:, att:. */
    static String path(String name) {
        int c = name.indexOf(':');
        if (c < 0) {
            return name;
        }
        String x = name.substring(c + 1);
        switch (name.substring(0, c)) {
            case "b": return "service/base/api/m." + x + ".php";
            case "nbs": return "service/nbs/api/m." + x + ".php";
            case "dd": return "service/deepdriving/api/m." + x + ".php";
            case "vl": return "service/viplimo/api/m." + x + ".php";
            case "mm": return "service/mall/api/mm." + x + ".php";
            case "att": return "service/base/api/api.attachment." + x + ".php";
            default: return name;
        }
    }

    private static void serve(HttpExchange ex) throws IOException {
        try {
            String rawPath = ex.getRequestURI().getRawPath();
            int up = rawPath.indexOf("/upload/");
            if ("GET".equals(ex.getRequestMethod()) && up >= 0) {
                byte[] b = FILES.get(URLDecoder.decode(rawPath.substring(up + 8), "UTF-8"));
                if (b == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, contentType(rawPath), b);
                }
                return;
            }
            String key = routeKey(rawPath);
            Handler h = ROUTES.get(key);
            if (h == null && key.contains(".php")) {
                h = ROUTES.get(key.substring(0, key.indexOf(".php") + 4));
            }
            if (h == null) {
                send(ex, 404, "application/json;charset=utf-8",
                        json(envelope("404", "", "no such endpoint: " + key, null)));
                return;
            }
            Req req = parse(ex, key);
            Object answer;
            try {
                synchronized (LOCK) {
                    Object data = h.handle(req);
                    answer = data instanceof Raw ? ((Raw) data).body : envelope("0", "", "", data);
                }
            } catch (Fail f) {
                answer = envelope(f.stat, "", f.getMessage(), null);
            }
            send(ex, 200, "application/json;charset=utf-8", json(answer));
        } catch (Exception e) {
            send(ex, 500, "application/json;charset=utf-8",
                    json(envelope("500", "", "server error: " + e, null)));
        } finally {
            ex.close();
        }
    }

    static String routeKey(String rawPath) {
        String p = rawPath;
        int i = p.indexOf("/platform/");
        p = i >= 0 ? p.substring(i + "/platform/".length()) : (p.startsWith("/") ? p.substring(1) : p);
        if (p.startsWith("v2.3/")) {
            p = p.substring(5);
        }
        return p;
    }

    static Map<String, Object> envelope(String stat, String msg, String error, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("stat", stat);
        m.put("msg", msg);
        m.put("error", error);
        if (data != null) {
            m.put("data", data);
        }
        return m;
    }

    private static byte[] json(Object o) {
        return GSON.toJson(o).getBytes(StandardCharsets.UTF_8);
    }

    private static String contentType(String path) {
        String p = path.toLowerCase(Locale.ROOT);
        if (p.endsWith(".png")) return "image/png";
        if (p.endsWith(".pdf")) return "application/pdf";
        return "image/jpeg";
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static Req parse(HttpExchange ex, String key) throws IOException {
        Map<String, String> p = new LinkedHashMap<>();
        List<Upload> files = new ArrayList<>();
        parseForm(ex.getRequestURI().getRawQuery(), p);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
            parseMultipart(body, type, p, files);
        } else if (body.length > 0) {
            parseForm(new String(body, StandardCharsets.UTF_8), p);
        }
        return new Req(key, p, files);
    }

    private static void parseForm(String s, Map<String, String> p) throws IOException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String kv : s.split("&")) {
            int e = kv.indexOf('=');
            String k = URLDecoder.decode(e < 0 ? kv : kv.substring(0, e), "UTF-8");
            String v = e < 0 ? "" : URLDecoder.decode(kv.substring(e + 1), "UTF-8");
            p.put(k, v);
        }
    }

    private static void parseMultipart(byte[] body, String type, Map<String, String> p, List<Upload> files) {
        int b = type.indexOf("boundary=");
        if (b < 0) {
            return;
        }
        String boundary = type.substring(b + 9).replace("\"", "");
        int semi = boundary.indexOf(';');
        if (semi >= 0) {
            boundary = boundary.substring(0, semi);
        }
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, start);
            if (headEnd < 0 || next < 0) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int dataStart = headEnd + 4;
            int dataEnd = next - 2; // CRLF before the delimiter
            byte[] data = new byte[Math.max(0, dataEnd - dataStart)];
            System.arraycopy(body, dataStart, data, 0, data.length);
            String name = headerParam(head, "name");
            String filename = headerParam(head, "filename");
            if (filename != null) {
                Upload u = new Upload();
                u.name = name;
                u.filename = filename;
                u.bytes = data;
                for (String line : head.split("\r\n")) {
                    if (line.toLowerCase(Locale.ROOT).startsWith("content-type:")) {
                        u.type = line.substring(13).trim();
                    }
                }
                files.add(u);
            } else if (name != null) {
                p.put(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String headerParam(String head, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern
                .compile("[; ]" + name + "\\s*=\\s*\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) {
                if (a[i + j] != b[j]) {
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
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    // ------------------------------------------------------------------ store

    static List<Map<String, Object>> table(String table) {
        List<Map<String, Object>> l = DB.get(table);
        if (l == null) {
            l = new ArrayList<>();
            DB.put(table, l);
        }
        return l;
    }

    static Map<String, Object> one(String table, String key, Object value) {
        String v = String.valueOf(value);
        for (Map<String, Object> row : table(table)) {
            if (v.equals(str(row.get(key)))) {
                return row;
            }
        }
        return null;
    }

    /** The record, or a code-1 error saying what is missing. */
    static Map<String, Object> must(String table, String key, Object value, String msg) {
        Map<String, Object> row = one(table, key, value);
        if (row == null) {
            throw new Fail("1", msg);
        }
        return row;
    }

    /** Records whose fields equal the given values (pairs of key, value; a null value matches anything). */
    static List<Map<String, Object>> where(String table, Object... kv) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : table(table)) {
            if (matches(row, kv)) {
                out.add(row);
            }
        }
        return out;
    }

    static boolean matches(Map<String, Object> row, Object... kv) {
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] != null && !String.valueOf(kv[i + 1]).equals(str(row.get((String) kv[i])))) {
                return false;
            }
        }
        return true;
    }

    /** Adds a record, giving it the next number in idKey. */
    static Map<String, Object> insert(String table, String idKey, Map<String, Object> row) {
        row.put(idKey, nextId(table, idKey));
        table(table).add(row);
        return row;
    }

    static String nextId(String table, String idKey) {
        long max = 0;
        for (Map<String, Object> row : table(table)) {
            try {
                max = Math.max(max, Long.parseLong(str(row.get(idKey))));
            } catch (NumberFormatException ignored) {
                // not a number
            }
        }
        return String.valueOf(max + 1);
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /** A deep copy (answers must not hand out the stored maps). */
    @SuppressWarnings("unchecked")
    static <T> T copy(T o) {
        return (T) norm(GSON.fromJson(GSON.toJson(o), Object.class));
    }

    /** The named fields of a record. */
    static Map<String, Object> pick(Map<String, Object> row, String... keys) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : keys) {
            m.put(k, row.get(k));
        }
        return m;
    }

    /** The rows the list screen asks for: prevrows rows already shown, showrows more. */
    static <T> List<T> page(List<T> rows, Req r) {
        int prev = Math.max(0, r.i("prevrows", 0));
        int show = r.i("showrows", -1);
        if (prev >= rows.size()) {
            return new ArrayList<>();
        }
        int end = show < 0 ? rows.size() : Math.min(rows.size(), prev + show);
        return new ArrayList<>(rows.subList(prev, end));
    }

    /** Newest first by the given field. */
    static List<Map<String, Object>> newestFirst(List<Map<String, Object>> rows, String idKey) {
        List<Map<String, Object>> l = new ArrayList<>(rows);
        Collections.sort(l, (a, b) -> Double.compare(num(b.get(idKey)), num(a.get(idKey))));
        return l;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> doc(String name) {
        Object d = DOCS.get(name);
        if (d == null) {
            d = new LinkedHashMap<String, Object>();
            DOCS.put(name, d);
        }
        return (Map<String, Object>) d;
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> rows(Object o) {
        if (o instanceof List) {
            return (List<Map<String, Object>>) o;
        }
        return new ArrayList<>();
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> obj(Object o) {
        return o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<String, Object>();
    }

    static String str(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

    static double num(Object o) {
        try {
            return o == null ? 0 : Double.parseDouble(String.valueOf(o).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static int integer(Object o) {
        return (int) Math.round(num(o));
    }

    static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    static String date(Date d) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(d);
    }

    static Date parseDate(String s) {
        String[] forms = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy/MM/dd"};
        for (String f : forms) {
            try {
                SimpleDateFormat df = new SimpleDateFormat(f, Locale.ROOT);
                df.setLenient(false);
                return df.parse(s.trim());
            } catch (Exception ignored) {
                // try the next form
            }
        }
        throw new Fail("1", "日期格式错误: " + s);
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A new order number: prefix, time and a sequence. */
    static String orderNo(String prefix, String id) {
        return prefix + new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date())
                + String.format(Locale.ROOT, "%06d", Long.parseLong(id));
    }

    /** Keeps an uploaded file and returns its served path (relative: "upload/<name>"). */
    static String keepFile(String folder, String filename, byte[] bytes) {
        String ext = filename != null && filename.contains(".") ? filename.substring(filename.lastIndexOf('.')) : ".jpg";
        String name = (folder.isEmpty() ? "" : folder + "/") + md5(folder + FILES.size() + System.nanoTime()).substring(0, 12) + ext;
        FILES.put(name, bytes);
        return "upload/" + name;
    }

    /** A small plain PDF of one page that shows the text (ASCII). */
    static byte[] pdf(String text) {
        String stream = "BT /F1 12 Tf 72 720 Td (" + text + ") Tj ET";
        String[] objs = {
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R"
                + " /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"
        };
        StringBuilder sb = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objs.length; i++) {
            offsets.add(sb.length());
            sb.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = sb.length();
        sb.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) {
            sb.append(String.format(Locale.ROOT, "%010d 00000 n \n", off));
        }
        sb.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return sb.toString().getBytes(StandardCharsets.US_ASCII);
    }

    /** What an app update download is handed here: a small placeholder, not an installable package. */
    static byte[] apk(String name) {
        return ("stand-in update package " + name + "\n").getBytes(StandardCharsets.UTF_8);
    }

    /** Sends a push message to the member (topic "topic.<memberid>"), if the broker runs. */
    static void push(Object memberId, String title, String content) {
        MqttBroker.publish("topic." + memberId, GSON.toJson(map("title", title, "content", content)));
    }
}
