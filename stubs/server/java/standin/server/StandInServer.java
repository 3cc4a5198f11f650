package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * The stand-in server: one program on this machine answering every host the app calls (see
 * stubs/hosts), by Host header and path, on https port 443 and http port 80 (both on 127.0.0.1):
 * the backend (app.example), the four translation engines (Baidu, Google,
 * Youdao, QQ), OCR (ocr.example), the Qiniu zone query and form upload, and the
 * uploaded images (img.example). Its certificate is the key pair in stubs/standin.jks, whose
 * names cover all those hosts.
 *
 * Tests and the start call {@link #startProcess()} (it runs in a JVM of its own), tests then
 * {@link #reset()} and {@link #setSwitch}.
 */
public final class StandInServer {

    private static final String RUNNING = "standin.server.running";
    private static final String BIND = "127.0.0.1";
    private static final int HTTPS_PORT = 443;
    private static final int HTTP_PORT = 80;

    private final Settings settings;
    private final Backend backend;
    private final Engines engines;
    private final Ocr ocr;
    private final Qiniu qiniu;
    private final Images images;

    private StandInServer(Settings settings) throws IOException {
        this.settings = settings;
        Keys keys = new Keys();
        for (String line : settings.lines("qq_apps.properties")) {
            int eq = line.indexOf('=');
            if (eq > 0) {
                keys.addFixed(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
            }
        }
        images = new Images(settings);
        qiniu = new Qiniu(keys, images);
        backend = new Backend(settings, new Users(settings.get("vip.default.gid", "1")), keys, qiniu, images);
        engines = new Engines(new Dictionary(settings), keys);
        ocr = new Ocr(images);
    }

    /**
     * Makes the running stand-in forget its users and counted uses:
     * POST http://127.0.0.1/standin/reset.
     */
    public static void reset() {
        post("/standin/reset");
    }

    /** Sets remote switch code to zt (1 on, 0 off) in the running stand-in, until the next reset. */
    public static void setSwitch(String code, int zt) {
        post("/standin/switch?code=" + code + "&zt=" + zt);
    }

    private static void post(String path) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://" + BIND + ":" + HTTP_PORT + path).openConnection();
            c.setRequestMethod("POST");
            c.setConnectTimeout(2000);
            c.setReadTimeout(5000);
            if (c.getResponseCode() != 200) {
                throw new IllegalStateException("stand-in " + path + " answered HTTP " + c.getResponseCode());
            }
            c.getInputStream().close();
        } catch (IOException e) {
            throw new IllegalStateException("stand-in " + path + " failed: " + e, e);
        }
    }

    /**
     * Starts the server in a JVM of its own, unless one already answers. A JVM that runs the app
     * under Robolectric uses this: Robolectric puts its own security providers first, and the JDK's
     * TLS server can't run beside them. The child ends when this JVM ends (its standard input
     * closes).
     */
    public static synchronized void startProcess() {
        if (System.getProperty(RUNNING) != null || otherStandInRuns()) {
            return;
        }
        try {
            java.util.List<String> command = Arrays.asList(System.getProperty("java.home") + "/bin/java", "-cp",
                    System.getProperty("java.class.path"), StandInServer.class.getName());
            String log = System.getProperty("standin.log");
            ProcessBuilder.Redirect output = log == null ? ProcessBuilder.Redirect.DISCARD
                    : ProcessBuilder.Redirect.appendTo(new java.io.File(log));
            new ProcessBuilder(command).redirectErrorStream(true).redirectOutput(output).start();
            long end = System.currentTimeMillis() + 30_000;
            while (!otherStandInRuns()) {
                if (System.currentTimeMillis() > end) {
                    throw new IllegalStateException("stand-in server process did not come up");
                }
                Thread.sleep(100);
            }
            System.setProperty(RUNNING, "process");
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("stand-in server process failed to start: " + e, e);
        }
    }

    public static void main(String[] args) throws Exception {
        Settings settings = new Settings();
        new StandInServer(settings).listen(settings);
        System.out.println("[standin] stand-in server up: https " + BIND + ":" + HTTPS_PORT
                + ", http " + BIND + ":" + HTTP_PORT + ", data " + settings.dataDir);
        while (System.in.read() != -1) {
            // Runs until the parent JVM ends.
        }
        System.exit(0);
    }

    private static boolean otherStandInRuns() {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://" + BIND + ":" + HTTP_PORT + "/standin/ping").openConnection();
            c.setConnectTimeout(2000);
            c.setReadTimeout(2000);
            if (c.getResponseCode() != 200) {
                return false;
            }
            try (InputStream in = c.getInputStream()) {
                return new String(Http.readAll(in), StandardCharsets.UTF_8).startsWith("standin");
            }
        } catch (IOException e) {
            return false;
        }
    }

    private void listen(Settings settings) throws IOException, java.security.GeneralSecurityException {
        char[] password = "changeit".toCharArray();
        KeyStore ks = KeyStore.getInstance("JKS");
        try (InputStream in = new FileInputStream(settings.keyStore)) {
            ks.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        HttpsServer hs = HttpsServer.create(new InetSocketAddress(BIND, HTTPS_PORT), 100);
        HttpServer h = HttpServer.create(new InetSocketAddress(BIND, HTTP_PORT), 100);
        hs.setHttpsConfigurator(new HttpsConfigurator(ssl));
        hs.createContext("/", ex -> serve(ex, true));
        h.createContext("/", ex -> serve(ex, false));
        hs.setExecutor(Executors.newCachedThreadPool());
        h.setExecutor(Executors.newCachedThreadPool());
        hs.start();
        h.start();
    }

    private void serve(HttpExchange ex, boolean secure) throws IOException {
        Http.Reply reply;
        String host = "?";
        String what = ex.getRequestMethod() + " " + ex.getRequestURI();
        try {
            Http.Req req = new Http.Req(ex);
            host = req.host;
            reply = route(req);
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            reply = Http.text(500, "text/plain; charset=utf-8", "stand-in error: " + e + "\n");
        }
        System.out.println("[standin] " + (secure ? "https " : "http ") + host + " " + what + " -> " + reply.code);
        Http.send(ex, reply);
    }

    private Http.Reply route(Http.Req req) {
        String host = req.host;
        if (host.equals("127.0.0.1") || host.equals("localhost")) {
            if (req.path.equals("/standin/ping")) {
                return Http.text(200, "text/plain", "standin\n");
            }
            if (req.path.equals("/standin/switch") && req.method.equals("POST")) {
                settings.switchesSet.put(req.query.get("code"), Integer.parseInt(req.query.get("zt")));
                return Http.text(200, "text/plain", "standin switch set\n");
            }
            if (req.path.equals("/standin/reset") && req.method.equals("POST")) {
                settings.switchesSet.clear();
                backend.reset();
                return Http.text(200, "text/plain", "standin reset: users and uses forgotten\n");
            }
        }
        switch (host) {
            case Backend.HOST:
                return backend.handle(req);
            case Engines.BAIDU:
                return engines.baidu(req);
            case Engines.GOOGLE:
                return engines.google(req);
            case Engines.YOUDAO:
                return engines.youdao(req);
            case Engines.QQ:
                return engines.qq(req);
            case Ocr.HOST:
                return ocr.handle(req);
            case Images.HOST:
                return images.serve(req);
            case Qiniu.ZONE_HOST:
                return qiniu.zoneQuery(req);
            case Qiniu.UP_HOST:
                return qiniu.upload(req);
            default:
                break;
        }
        return Http.text(404, "text/plain; charset=utf-8", "stand-in: unknown host " + host + "\n");
    }
}
