package standin.server;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Stand-in image host https://img.example/<key>: the files uploaded through the Qiniu stand-in,
 * kept in memory, plus the pictures the backend itself names (the VIP banner, drawn at start).
 */
final class Images {

    static final String HOST = "img.example";
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();

    Images() {
        files.put("vip/banner.png", solidPng(600, 200, 0xD4, 0xA5, 0x4A));
    }

    boolean has(String key) {
        return files.containsKey(key);
    }

    void put(String key, byte[] data) {
        files.put(key, data);
    }

    byte[] get(String key) {
        return files.get(key);
    }

    /** The key of an https://img.example/<key> url, or null for another url. */
    static String keyOfUrl(String url) {
        if (url == null) {
            return null;
        }
        String prefix = "https://" + HOST + "/";
        if (!url.startsWith(prefix)) {
            return null;
        }
        String rest = url.substring(prefix.length());
        int q = rest.indexOf('?');
        if (q >= 0) {
            rest = rest.substring(0, q);
        }
        try {
            return URLDecoder.decode(rest.replace("+", "%2B"), "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return rest;
        }
    }

    Http.Reply serve(Http.Req req) {
        if (!req.method.equals("GET")) {
            return Http.text(405, "text/plain", "GET only\n");
        }
        String key = req.path.startsWith("/") ? req.path.substring(1) : req.path;
        byte[] data = files.get(key);
        if (data == null) {
            return Http.notFound(req);
        }
        return new Http.Reply(200, mimeOf(data), data);
    }

    static String mimeOf(byte[] d) {
        if (d.length > 3 && (d[0] & 0xff) == 0xFF && (d[1] & 0xff) == 0xD8) {
            return "image/jpeg";
        }
        if (d.length > 8 && (d[0] & 0xff) == 0x89 && d[1] == 'P' && d[2] == 'N' && d[3] == 'G') {
            return "image/png";
        }
        return "application/octet-stream";
    }

    static String extensionOf(byte[] d) {
        String m = mimeOf(d);
        int slash = m.indexOf('/');
        return m.startsWith("image/") ? m.substring(slash + 1).replace("jpeg", "jpg") : "bin";
    }

    /** A PNG of one colour (RGB), written by hand: no AWT needed. */
    static byte[] solidPng(int w, int h, int r, int g, int b) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            DeflaterOutputStream z = new DeflaterOutputStream(raw);
            byte[] row = new byte[1 + w * 3];
            for (int x = 0; x < w; x++) {
                row[1 + x * 3] = (byte) r;
                row[2 + x * 3] = (byte) g;
                row[3 + x * 3] = (byte) b;
            }
            for (int y = 0; y < h; y++) {
                z.write(row);
            }
            z.close();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            DataOutputStream o = new DataOutputStream(out);
            o.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream ih = new DataOutputStream(ihdr);
            ih.writeInt(w);
            ih.writeInt(h);
            ih.write(new byte[]{8, 2, 0, 0, 0});
            chunk(o, "IHDR", ihdr.toByteArray());
            chunk(o, "IDAT", raw.toByteArray());
            chunk(o, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(DataOutputStream o, String type, byte[] data) throws IOException {
        o.writeInt(data.length);
        byte[] t = type.getBytes("US-ASCII");
        o.write(t);
        o.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        o.writeInt((int) crc.getValue());
    }
}
