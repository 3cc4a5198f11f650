package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the app's own backend (https://app.example/):
 * the paths of Request, UserRequest and ADRequest that the app calls. Replies are JSON
 * {"status":0,"msg":...} (status 0 = ok) with the payload where each caller reads it. Users and
 * uses live in memory while it runs.
 */
final class Backend {

    static final String HOST = "app.example";

    private final Settings settings;
    private final Users users;
    private final Keys keys;
    private final Qiniu qiniu;
    private final Images images;
    private final List<String> blocked = new ArrayList<>();
    private final JsonObject vip;
    private final Map<String, JsonObject> levels = new HashMap<>();
    private final String defaultGid;
    /** uses: uid|key|date -> count */
    private final Map<String, Integer> uses = new HashMap<>();
    private long nextOrder = 1;

    Backend(Settings settings, Users users, Keys keys, Qiniu qiniu, Images images) throws IOException {
        this.settings = settings;
        this.users = users;
        this.keys = keys;
        this.qiniu = qiniu;
        this.images = images;
        for (String w : settings.lines("blocked.txt")) {
            blocked.add(w.trim().toLowerCase(Locale.ROOT));
        }
        vip = settings.json("vip.json");
        for (JsonElement e : vip.getAsJsonArray("levels")) {
            JsonObject level = e.getAsJsonObject();
            levels.put(level.get("gid").getAsString(), level);
        }
        defaultGid = settings.get("vip.default.gid", "1");
    }

    /** Forgets users and counted uses (for tests that want a fresh start). */
    void reset() {
        users.clear();
        synchronized (uses) {
            uses.clear();
        }
    }

    private static Http.Reply ok(JsonObject o) {
        return Http.json(o);
    }

    private static Http.Reply fail(String msg) {
        return Http.json(Http.result(1, msg));
    }

    private static final String NOT_LOGGED_IN = "请先登录";

    Http.Reply handle(Http.Req req) {
        String path = req.path;
        if (path.endsWith("/") && path.length() > 1) {
            path = path.substring(0, path.length() - 1);
        }
        switch (path) {
            case "/api/app/fanyi/new":
                return appId(req);
            case "/api/app/ocr":
                return ocrUrl();
            case "/api/file/qianniu":
                return Http.json(Http.result(0, "ok", "token", qiniu.newUploadToken()));
            case "/api/file/img":
                return addImg(req);
            case "/api/app/text":
                return textCheck(req);
            case "/api/app/user":
                return user(req);
            case "/api/app/xieyi":
                return xieyi(req);
            case "/api/app/beian":
                return beian(req);
            case "/api/app/user/group":
                return vipPlans();
            case "/api/app/user/group/info.php":
                return vipLevel(req);
            case "/api/app/user/group/caozuo.php":
                return useCheck(req);
            case "/api/app/user/group/pay/oppo":
                return order(req);
            case "/api/app/tousu":
                return feedback(req);
            case "/api/app/user/haoping":
                return comment(req);
            case "/api/app/user/haoping/img":
                return commentImg(req);
            case "/api/union":
                return union(req);
            default:
                return Http.json(404, Http.result(404, "no such api: " + req.path));
        }
    }

    // ---- translation credentials, OCR url, images

    private Http.Reply appId(Http.Req req) {
        String[] pair = keys.forClass(Integer.parseInt(req.p("classid").trim()));
        java.util.Base64.Encoder b64 = java.util.Base64.getEncoder();
        return ok(Http.result(0, "ok",
                "appid", b64.encodeToString(pair[0].getBytes(java.nio.charset.StandardCharsets.UTF_8)),
                "appkey", b64.encodeToString(pair[1].getBytes(java.nio.charset.StandardCharsets.UTF_8))));
    }

    private Http.Reply ocrUrl() {
        return ok(Http.result(0, "ok", "url", "https://" + Ocr.HOST + "/ocr?zt=0", "zt", 0));
    }

    private Http.Reply addImg(Http.Req req) {
        String pic = req.p("pic");
        String key = Images.keyOfUrl(pic);
        if (key == null || !images.has(key)) {
            return fail("图片不存在: " + pic);
        }
        return ok(Http.result(0, "ok"));
    }

    // ---- text check

    private Http.Reply textCheck(Http.Req req) {
        String text = req.p("key");
        if (text.trim().isEmpty()) {
            return fail("内容不能为空");
        }
        String lower = text.toLowerCase(Locale.ROOT);
        for (String w : blocked) {
            if (!w.isEmpty() && lower.contains(w)) {
                return fail("内容含有违规词“" + w + "”，请修改后再试");
            }
        }
        return ok(Http.result(0, "审核通过"));
    }

    // ---- users

    private Users.User tokenUser(Http.Req req) {
        return users.byToken(req.header("token"));
    }

    private static Http.Reply userReply(String msg, Users.User u) {
        JsonObject o = Http.result(0, msg);
        for (Map.Entry<String, JsonElement> e : u.toJson().entrySet()) {
            o.add(e.getKey(), e.getValue());
        }
        return Http.json(o);
    }

    private Http.Reply user(Http.Req req) {
        String action = req.p("action").trim().toLowerCase(Locale.ROOT);
        switch (action) {
            case "info": {
                String shebei = req.p("shebei").trim();
                if (!shebei.isEmpty()) {
                    return userReply("ok", users.device(shebei));
                }
                Users.User u = tokenUser(req);
                return u == null ? fail(NOT_LOGGED_IN) : userReply("ok", u);
            }
            case "register": {
                String username = req.p("username").trim();
                String password = req.p("password");
                if (username.isEmpty()) {
                    return fail("用户名不能为空");
                }
                if (password.isEmpty()) {
                    return fail("密码不能为空");
                }
                Users.User u = users.register(username, password, req.p("shebei"));
                return u == null ? fail("用户名已存在") : userReply("注册成功", u);
            }
            case "login": {
                String username = req.p("username").trim();
                String password = req.p("password");
                if (username.isEmpty() || password.isEmpty()) {
                    return fail("用户名和密码不能为空");
                }
                Users.User u = users.login(username, password);
                return u == null ? fail("用户名或密码错误") : userReply("登录成功", u);
            }
            case "update": {
                Users.User u = tokenUser(req);
                if (u == null) {
                    return fail(NOT_LOGGED_IN);
                }
                if (req.has("sex")) {
                    u.sex = Integer.parseInt(req.p("sex").trim());
                }
                if (req.has("name")) {
                    u.name = req.p("name");
                }
                return userReply("修改成功", u);
            }
            case "zhuxiao": {
                Users.User u = tokenUser(req);
                if (u == null) {
                    return fail(NOT_LOGGED_IN);
                }
                users.remove(u);
                return ok(Http.result(0, "注销成功"));
            }
            default:
                return fail("不支持的操作: " + req.p("action"));
        }
    }

    // ---- agreement, filing number

    private String agreementHtml() {
        try {
            return settings.text("xieyi.html");
        } catch (IOException e) {
            return "";
        }
    }

    private Http.Reply xieyi(Http.Req req) {
        String bao = req.p("bao");
        if (bao.isEmpty()) {
            return fail("bao 不能为空");
        }
        return ok(Http.result(0, "ok", "results", Http.obj("ren", "1", "rencontext", agreementHtml(), "renlink", "")));
    }

    private Http.Reply beian(Http.Req req) {
        String bao = req.p("bao");
        String no = settings.get("beian." + bao, null);
        return no == null ? fail("未备案: " + bao) : ok(Http.result(0, "ok", "beianhao", no));
    }

    // ---- VIP

    private JsonObject level(String gid) {
        JsonObject l = gid == null ? null : levels.get(gid.trim());
        return l != null ? l : levels.get(defaultGid);
    }

    private String allowanceText(String s) {
        for (String k : new String[]{"B", "C", "D"}) {
            s = s.replace("%" + k + "%", String.valueOf(settings.getInt("allowance." + k, 5)));
        }
        return s;
    }

    private Http.Reply vipPlans() {
        JsonArray plans = new JsonArray();
        for (JsonElement e : vip.getAsJsonArray("levels")) {
            plans.add(e.deepCopy());
        }
        JsonObject o = Http.result(0, "ok", "tu1", "https://" + Images.HOST + "/vip/banner.png");
        for (int i = 1; i <= 4; i++) {
            o.addProperty("ziduan" + i, allowanceText(vip.get("ziduan" + i).getAsString()));
        }
        o.add("results", plans);
        return Http.json(o);
    }

    private Http.Reply vipLevel(Http.Req req) {
        if (tokenUser(req) == null) {
            return fail(NOT_LOGGED_IN);
        }
        JsonObject l = level(req.p("gid"));
        return ok(Http.result(0, "ok", "gid", l.get("gid"), "name", l.get("name"),
                "dengji", l.get("dengji"), "youxiaoqi", l.get("youxiaoqi")));
    }

    private Http.Reply useCheck(Http.Req req) {
        Users.User u = tokenUser(req);
        if (u == null) {
            return fail(NOT_LOGGED_IN);
        }
        String key = req.p("bianhao").trim();
        int allowance = settings.getInt("allowance." + key, -1);
        if (key.isEmpty() || allowance < 0) {
            return fail("未知的功能编号: " + key);
        }
        if (level(u.gid).get("dengji").getAsInt() > 0) {
            return ok(Http.result(0, "ok"));
        }
        String slot = u.uid + "|" + key + "|" + LocalDate.now();
        synchronized (uses) {
            int used = uses.containsKey(slot) ? uses.get(slot) : 0;
            if (used >= allowance) {
                return fail("今日免费次数已用完，开通会员可继续使用");
            }
            uses.put(slot, used + 1);
            return ok(Http.result(0, "ok"));
        }
    }

    private Http.Reply order(Http.Req req) {
        String gid = req.p("gid").trim();
        JsonObject l = levels.get(gid);
        if (l == null || l.get("dengji").getAsInt() <= 0) {
            return fail("套餐不存在: " + gid);
        }
        String orderId;
        synchronized (this) {
            orderId = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", nextOrder++);
        }
        return ok(Http.result(0, "ok", "results", Http.obj("orderid", orderId)));
    }

    // ---- feedback, rating

    private Http.Reply feedback(Http.Req req) {
        String context = req.p("context");
        if (context.trim().isEmpty()) {
            return fail("反馈内容不能为空");
        }
        return ok(Http.result(0, "提交成功，感谢您的反馈"));
    }

    private Http.Reply comment(Http.Req req) {
        String tuji = req.p("tuji");
        String key = Images.keyOfUrl(tuji);
        if (key == null || !images.has(key)) {
            return fail("请先上传好评截图");
        }
        return ok(Http.result(0, "提交成功，审核通过后将为您关闭广告"));
    }

    private Http.Reply commentImg(Http.Req req) {
        String url = req.p("context");
        String key = Images.keyOfUrl(url);
        if (key == null || !images.has(key)) {
            return fail("截图不存在: " + url);
        }
        return ok(Http.result(0, "ok"));
    }

    // ---- ad union

    private Http.Reply union(Http.Req req) {
        Integer state = settings.switchState(req.header("code").trim());
        return ok(Http.result(0, "ok", "results", Http.obj("zt", state == null ? 0 : state, "ad", null)));
    }
}
