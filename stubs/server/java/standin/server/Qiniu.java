package standin.server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.zip.CRC32;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the Qiniu storage hosts the real SDK (com.qiniu:qiniu-android-sdk:7.3.15) calls:
 * the zone query of AutoZone (https://uc.qbox.me/v2/query?ak=..&bucket=..), the multipart form
 * upload (POST / on the up host that the zone query names, plain http by the SDK's default).
 * Upload tokens ("ak:sign:encodedPutPolicy", sign =
 * urlsafe-base64 HMAC-SHA1 of the encoded policy with the secret key) are made here for the
 * backend's api/file/qianniu/ and checked on upload. Stored files go to {@link Images}.
 */
final class Qiniu {

    static final String ZONE_HOST = "uc.qbox.me";
    static final String UP_HOST = "upload.qiniup.com";

    /** The bucket the upload tokens name (scope). */
    private static final String BUCKET = "fanyi-img";

    private final Keys keys;
    private final Images images;

    Qiniu(Keys keys, Images images) {
        this.keys = keys;
        this.images = images;
    }

    // ---- tokens

    private static String b64(byte[] data) {
        return Base64.getUrlEncoder().encodeToString(data);
    }

    private String sign(String encodedPolicy) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(keys.qiniuSk.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return b64(mac.doFinal(encodedPolicy.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A new upload token for the bucket, valid for an hour. */
    String newUploadToken() {
        JsonObject policy = Http.obj("scope", BUCKET, "deadline", System.currentTimeMillis() / 1000 + 3600);
        String encoded = b64(Http.GSON.toJson(policy).getBytes(StandardCharsets.UTF_8));
        return keys.qiniuAk + ":" + sign(encoded) + ":" + encoded;
    }

    /** The put policy of a valid token; null with why[0] set otherwise. */
    private JsonObject checkToken(String token, String[] why) {
        if (token == null || token.isEmpty()) {
            why[0] = "token not specified";
            return null;
        }
        String[] p = token.split(":");
        if (p.length != 3 || !p[0].equals(keys.qiniuAk) || !p[1].equals(sign(p[2]))) {
            why[0] = "bad token";
            return null;
        }
        JsonObject policy;
        try {
            policy = Http.GSON.fromJson(new String(Base64.getUrlDecoder().decode(p[2]), StandardCharsets.UTF_8), JsonObject.class);
        } catch (RuntimeException e) {
            why[0] = "bad token";
            return null;
        }
        if (policy == null || !policy.has("deadline") || !policy.has("scope")) {
            why[0] = "bad token";
            return null;
        }
        if (policy.get("deadline").getAsLong() < System.currentTimeMillis() / 1000) {
            why[0] = "expired token";
            return null;
        }
        return policy;
    }

    private static Http.Reply error(int code, String message) {
        return Http.json(code, Http.obj("error", message)).header("X-Reqid", reqId());
    }

    private static String reqId() {
        return Long.toHexString(System.nanoTime()) + Long.toHexString(Double.doubleToLongBits(Math.random()));
    }

    // ---- zone query

    Http.Reply zoneQuery(Http.Req req) {
        String ak = req.p("ak");
        String bucket = req.p("bucket");
        if (!req.path.equals("/v2/query")) {
            return Http.notFound(req);
        }
        if (ak.isEmpty() || bucket.isEmpty()) {
            return error(400, "ak and bucket are required");
        }
        if (!ak.equals(keys.qiniuAk)) {
            return error(401, "app/accesskey is not found");
        }
        if (!bucket.equals(BUCKET)) {
            return error(631, "no such bucket");
        }
        // The SDK wants all four groups; one up host serves them.
        JsonObject up = Http.obj(
                "acc", Http.obj("main", Http.arr(UP_HOST), "backup", Http.arr()),
                "src", Http.obj("main", Http.arr(UP_HOST), "backup", Http.arr()),
                "old_acc", Http.obj("main", Http.arr(UP_HOST), "backup", Http.arr()),
                "old_src", Http.obj("main", Http.arr(UP_HOST), "backup", Http.arr()));
        return Http.json(Http.obj("ttl", 86400, "up", up)).header("X-Reqid", reqId());
    }

    // ---- form upload

    Http.Reply upload(Http.Req req) {
        if (req.parts.isEmpty()) {
            return error(400, "multipart/form-data is required");
        }
        String[] why = new String[1];
        JsonObject policy = checkToken(req.form.get("token"), why);
        if (policy == null) {
            return error(401, why[0]);
        }
        Http.Part file = req.parts.get("file");
        if (file == null || file.filename == null) {
            return error(400, "file not specified");
        }
        if (file.data.length == 0) {
            return error(400, "file is empty");
        }
        String crc = req.form.get("crc32");
        if (crc != null && !crc.isEmpty()) {
            CRC32 c = new CRC32();
            c.update(file.data);
            if (!crc.equals(String.valueOf(c.getValue()))) {
                return error(406, "crc32 not match");
            }
        }
        if (!policy.get("scope").getAsString().equals(BUCKET)) {
            return error(631, "no such bucket");
        }
        String key = req.form.get("key");
        synchronized (images) {
            if (images.has(key)) {
                return error(614, "file exists");
            }
            images.put(key, file.data);
        }
        return Http.json(Http.obj("key", key)).header("X-Reqid", reqId());
    }
}
