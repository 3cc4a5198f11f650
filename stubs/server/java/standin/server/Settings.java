package standin.server;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in server: where its files are (stubs/server/data, stubs/standin.jks) and what they say.
 * The data folder is stubs/server/data, found from the working folder upwards.
 */
final class Settings {

    final File dataDir;
    final File keyStore;
    private final Properties props = new Properties();
    private final Properties switches = new Properties();

    Settings() throws IOException {
        dataDir = findDataDir();
        keyStore = new File(dataDir.getParentFile().getParentFile(), "standin.jks");
        try (Reader r = reader("server.properties")) {
            props.load(r);
        }
        try (Reader r = reader("switches.properties")) {
            switches.load(r);
        }
    }

    private static File findDataDir() throws IOException {
        File dir = new File(System.getProperty("user.dir")).getAbsoluteFile();
        while (dir != null) {
            File f = new File(dir, "stubs/server/data");
            if (new File(f, "server.properties").isFile()) {
                return f;
            }
            dir = dir.getParentFile();
        }
        throw new IOException("stubs/server/data not found from " + System.getProperty("user.dir") + " upwards");
    }

    Reader reader(String name) throws IOException {
        InputStream in = new FileInputStream(new File(dataDir, name));
        return new InputStreamReader(in, StandardCharsets.UTF_8);
    }

    /** A setting of server.properties. */
    String get(String key, String def) {
        String v = props.getProperty(key);
        return v == null ? def : v.trim();
    }

    int getInt(String key, int def) {
        try {
            return Integer.parseInt(get(key, String.valueOf(def)));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The lines of a data file without comments (#) and blank lines. */
    List<String> lines(String name) throws IOException {
        List<String> out = new ArrayList<>();
        for (String line : Files.readAllLines(new File(dataDir, name).toPath(), StandardCharsets.UTF_8)) {
            if (line.trim().isEmpty() || line.trim().startsWith("#")) {
                continue;
            }
            out.add(line);
        }
        return out;
    }

    String text(String name) throws IOException {
        return new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8);
    }

    JsonObject json(String name) throws IOException {
        try (Reader r = reader(name)) {
            return Http.GSON.fromJson(r, JsonObject.class);
        }
    }

    /** Switch states set by a test (POST /standin/switch), until the next reset. */
    final Map<String, Integer> switchesSet = new ConcurrentHashMap<>();

    /** Switch state as a test set it, else from switches.properties: null when the code is not listed. */
    Integer switchState(String code) {
        Integer set = switchesSet.get(code);
        if (set != null) {
            return set;
        }
        String v = switches.getProperty(code);
        return v == null ? null : Integer.valueOf(v.trim());
    }
}
