package standin.server;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in image host https://img.example/<key>: the files uploaded through the Qiniu stand-in,
 * kept in memory, plus the picture the backend itself names (the VIP banner, data/banner.png).
 */
final class Images {

    static final String HOST = "img.example";
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();

    Images(Settings settings) throws IOException {
        files.put("vip/banner.png", Files.readAllBytes(new File(settings.dataDir, "banner.png").toPath()));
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
        String prefix = "https://" + HOST + "/";
        return url.startsWith(prefix) ? url.substring(prefix.length()) : null;
    }

    Http.Reply serve(Http.Req req) {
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
}
