package standin.server;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in server's secrets, made at start (random, kept while it runs): the translation
 * credentials the backend issues per classid (api/app/fanyi/new/) and the engines check signs
 * with, and the Qiniu access key / secret key the upload tokens are signed with.
 */
final class Keys {

    private static final String ALNUM = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private final SecureRandom random = new SecureRandom();

    /** appid -> key, for every pair issued (and every fixed pair of qq_apps.properties). */
    private final Map<String, String> keyOfAppid = new HashMap<>();
    /** classid -> {appid, key} */
    private final Map<Integer, String[]> byClass = new HashMap<>();

    final String qiniuAk;
    final String qiniuSk;

    Keys() {
        qiniuAk = randomString(ALNUM, 40);
        qiniuSk = randomString(ALNUM, 40);
    }

    String randomString(String alphabet, int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(alphabet.charAt(random.nextInt(alphabet.length())));
        }
        return sb.toString();
    }

    /** The credential pair of a classid, made on first request: {appid, key}. */
    synchronized String[] forClass(int classid) {
        String[] pair = byClass.get(classid);
        if (pair == null) {
            String appid;
            do {
                appid = "2024" + randomString("0123456789", 13);
            } while (keyOfAppid.containsKey(appid));
            pair = new String[]{appid, randomString(ALNUM, 20)};
            byClass.put(classid, pair);
            keyOfAppid.put(pair[0], pair[1]);
        }
        return pair;
    }

    /** Adds a fixed pair (an app id the app itself carries). */
    synchronized void addFixed(String appid, String key) {
        keyOfAppid.put(appid, key);
    }

    /** The key of an app id, null when none was issued. */
    synchronized String keyOf(String appid) {
        return appid == null ? null : keyOfAppid.get(appid);
    }
}
