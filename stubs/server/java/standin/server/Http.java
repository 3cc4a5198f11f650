/*
 * Reads a whole exchange of the JDK's HttpServer into a Req, then writes a Reply back through
 * send, with Gson helpers that build the JSON bodies. Req's constructor reads the body once and
 * parses it by Content-Type: url-encoded bodies become form fields, multipart bodies become parts,
 * and the parts without a filename are copied into form as UTF-8 text. param looks in form before
 * query. In the query, the form and the multipart parts, the first value of a repeated name is
 * kept. A Reply with an empty body is sent with length -1, which tells HttpExchange there is no
 * body.
 */
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in server (stubs/server): the request and reply types every handler works with, and small
 * JSON helpers. Plain JDK plus Gson.
 */
final class Http {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    private Http() {
    }

    /** One request, read fully: host without port, decoded path, query, form fields, parts. */
    static final class Req {
        final String method;
        final String host;
        final String path;
        final String rawQuery;
        final Headers headers;
        final byte[] body;
        final Map<String, String> query;
        final Map<String, String> form;
        final Map<String, Part> parts;

        Req(HttpExchange ex) throws IOException {
            this.method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            this.headers = ex.getRequestHeaders();
            String h = headers.getFirst("Host");
            if (h == null) {
                h = "";
            }
            h = h.trim().toLowerCase(Locale.ROOT);
            if (h.indexOf(':') >= 0) {
                h = h.substring(0, h.indexOf(':'));
            }
            this.host = h;
            this.path = ex.getRequestURI().getPath() == null ? "/" : ex.getRequestURI().getPath();
            this.rawQuery = ex.getRequestURI().getRawQuery();
            this.body = readAll(ex.getRequestBody());
            this.query = parseUrlEncoded(rawQuery);
            String type = header("Content-Type").toLowerCase(Locale.ROOT);
            if (type.startsWith("application/x-www-form-urlencoded")) {
                this.form = parseUrlEncoded(new String(body, StandardCharsets.UTF_8));
                this.parts = Collections.emptyMap();
            } else if (type.startsWith("multipart/form-data")) {
                this.form = new LinkedHashMap<>();
                this.parts = parseMultipart(body, boundary(header("Content-Type")));
                for (Part p : parts.values()) {
                    if (p.filename == null) {
                        form.put(p.name, new String(p.data, StandardCharsets.UTF_8));
                    }
                }
            } else {
                this.form = Collections.emptyMap();
                this.parts = Collections.emptyMap();
            }
        }

        /** A request header, "" when absent. */
        String header(String name) {
            String v = headers.getFirst(name);
            return v == null ? "" : v;
        }

        /** A form field, else a query parameter; null when neither has it. */
        String param(String name) {
            String v = form.get(name);
            return v != null ? v : query.get(name);
        }

        /** Like param, "" instead of null. */
        String p(String name) {
            String v = param(name);
            return v == null ? "" : v;
        }

        boolean has(String name) {
            return form.containsKey(name) || query.containsKey(name);
        }
    }

    /** One part of a multipart/form-data body. */
    static final class Part {
        final String name;
        final String filename;
        final byte[] data;

        Part(String name, String filename, byte[] data) {
            this.name = name;
            this.filename = filename;
            this.data = data;
        }
    }

    /** One reply: HTTP code, content type, bytes, extra headers. */
    static final class Reply {
        final int code;
        final String contentType;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Reply(int code, String contentType, byte[] body) {
            this.code = code;
            this.contentType = contentType;
            this.body = body;
        }

        Reply header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }

    static Reply json(int code, JsonElement json) {
        return new Reply(code, "application/json; charset=utf-8", GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    static Reply json(JsonElement json) {
        return json(200, json);
    }

    static Reply text(int code, String contentType, String text) {
        return new Reply(code, contentType, text.getBytes(StandardCharsets.UTF_8));
    }

    static Reply notFound(Req req) {
        return text(404, "text/plain; charset=utf-8", "stand-in: nothing at " + req.host + req.path + "\n");
    }

    /** A backend reply: {"status":status,"msg":msg} plus the given key/value pairs. */
    static JsonObject result(int status, String msg, Object... kv) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("msg", msg);
        put(o, kv);
        return o;
    }

    /** A JSON object of key/value pairs. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        put(o, kv);
        return o;
    }

    static JsonArray arr(Object... items) {
        JsonArray a = new JsonArray();
        for (Object item : items) {
            a.add(toJson(item));
        }
        return a;
    }

    static void put(JsonObject o, Object... kv) {
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.add(String.valueOf(kv[i]), toJson(kv[i + 1]));
        }
    }

    static JsonElement toJson(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        }
        if (v instanceof JsonElement) {
            return (JsonElement) v;
        }
        if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        }
        if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static void send(HttpExchange ex, Reply reply) throws IOException {
        Headers h = ex.getResponseHeaders();
        if (reply.contentType != null) {
            h.set("Content-Type", reply.contentType);
        }
        for (Map.Entry<String, String> e : reply.headers.entrySet()) {
            h.set(e.getKey(), e.getValue());
        }
        ex.sendResponseHeaders(reply.code, reply.body.length == 0 ? -1 : reply.body.length);
        if (reply.body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(reply.body);
            }
        }
        ex.close();
    }

    /** Decodes a=b&c=d (application/x-www-form-urlencoded); the first value of a name wins. */
    static Map<String, String> parseUrlEncoded(String s) {
        Map<String, String> map = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) {
            return map;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                k = URLDecoder.decode(k, "UTF-8");
                v = URLDecoder.decode(v, "UTF-8");
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                continue;
            }
            map.putIfAbsent(k, v);
        }
        return map;
    }

    private static String boundary(String contentType) {
        for (String piece : contentType.split(";")) {
            piece = piece.trim();
            if (piece.toLowerCase(Locale.ROOT).startsWith("boundary=")) {
                String b = piece.substring("boundary=".length());
                if (b.startsWith("\"") && b.endsWith("\"") && b.length() >= 2) {
                    b = b.substring(1, b.length() - 1);
                }
                return b;
            }
        }
        return null;
    }

    /** Splits a multipart/form-data body into its parts, by name (first of a name wins). */
    static Map<String, Part> parseMultipart(byte[] body, String boundary) {
        Map<String, Part> parts = new LinkedHashMap<>();
        if (boundary == null) {
            return parts;
        }
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        List<Integer> marks = new ArrayList<>();
        int from = 0;
        while (true) {
            int at = indexOf(body, delim, from);
            if (at < 0) {
                break;
            }
            marks.add(at);
            from = at + delim.length;
        }
        for (int i = 0; i + 1 < marks.size(); i++) {
            int start = marks.get(i) + delim.length;
            int end = marks.get(i + 1);
            // skip the CRLF after the delimiter, drop the CRLF before the next one
            if (start + 1 < body.length && body[start] == '\r' && body[start + 1] == '\n') {
                start += 2;
            }
            if (end - 2 >= start && body[end - 2] == '\r' && body[end - 1] == '\n') {
                end -= 2;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > end) {
                continue;
            }
            String head = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] data = new byte[end - (headerEnd + 4)];
            System.arraycopy(body, headerEnd + 4, data, 0, data.length);
            String name = null;
            String filename = null;
            for (String line : head.split("\r\n")) {
                if (line.toLowerCase(Locale.ROOT).startsWith("content-disposition:")) {
                    name = dispositionValue(line, "name");
                    filename = dispositionValue(line, "filename");
                }
            }
            if (name != null) {
                parts.putIfAbsent(name, new Part(name, filename, data));
            }
        }
        return parts;
    }

    private static String dispositionValue(String line, String key) {
        for (String piece : line.split(";")) {
            piece = piece.trim();
            if (piece.startsWith(key + "=")) {
                String v = piece.substring(key.length() + 1);
                if (v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2) {
                    v = v.substring(1, v.length() - 1);
                }
                return v;
            }
        }
        return null;
    }

    static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
