package standin.server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in backend's users, kept in memory while the server runs: accounts (user name and
 * password) and device users (made on first sight of a device id). Tokens are checked the way
 * the app's TokenUtil makes them: uid + "." + md5hex(uid + ".com.elmelix.fanyi").
 */
final class Users {

    static final String TOKEN_SALT = ".com.elmelix.fanyi";

    static final class User {
        final String uid;
        String username;
        String password;
        String name = "";
        int sex;
        String shebei;
        String gid;

        User(String uid, String gid) {
            this.uid = uid;
            this.gid = gid;
        }

        /** The user's fields as the app's UserInfoEntity reads them (no password). */
        JsonObject toJson() {
            return Http.obj("uid", uid, "username", username, "name", name, "sex", sex,
                    "userpic", "", "gid", gid, "endtime", "");
        }
    }

    private final Map<String, User> byUid = new HashMap<>();
    private final Map<String, User> byUsername = new HashMap<>();
    private final Map<String, User> byDevice = new HashMap<>();
    private int nextUid = 10001;
    private final String defaultGid;

    Users(String defaultGid) {
        this.defaultGid = defaultGid;
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String tokenOf(String uid) {
        return uid + "." + md5(uid + TOKEN_SALT);
    }

    /** The user a token names, or null for a missing, malformed or unknown one. */
    synchronized User byToken(String token) {
        if (token == null) {
            return null;
        }
        token = token.trim();
        int dot = token.lastIndexOf('.');
        if (dot <= 0) {
            return null;
        }
        String uid = token.substring(0, dot);
        if (!tokenOf(uid).equals(token)) {
            return null;
        }
        return byUid.get(uid);
    }

    /** The device user of a device id, made on first sight. */
    synchronized User device(String shebei) {
        User u = byDevice.get(shebei);
        if (u == null) {
            u = new User(String.valueOf(nextUid++), defaultGid);
            u.username = "游客" + u.uid;
            u.shebei = shebei;
            byUid.put(u.uid, u);
            byDevice.put(shebei, u);
        }
        return u;
    }

    /** A new account, or null when the user name is taken. */
    synchronized User register(String username, String password, String shebei) {
        if (byUsername.containsKey(username)) {
            return null;
        }
        User u = new User(String.valueOf(nextUid++), defaultGid);
        u.username = username;
        u.password = password;
        u.shebei = shebei;
        byUid.put(u.uid, u);
        byUsername.put(username, u);
        return u;
    }

    synchronized User login(String username, String password) {
        User u = byUsername.get(username);
        if (u == null || u.password == null || !u.password.equals(password)) {
            return null;
        }
        return u;
    }

    /** Forgets every user (the uid numbering goes on). */
    synchronized void clear() {
        byUid.clear();
        byUsername.clear();
        byDevice.clear();
    }

    synchronized void remove(User u) {
        byUid.remove(u.uid);
        if (u.username != null && byUsername.get(u.username) == u) {
            byUsername.remove(u.username);
        }
        if (u.shebei != null && byDevice.get(u.shebei) == u) {
            byDevice.remove(u.shebei);
        }
    }
}
