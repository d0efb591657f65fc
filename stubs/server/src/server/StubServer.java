// Server stand-in for the app's backend (the real one can't be had): a small HTTP server on loopback speaking its protocol.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.logging.LogManager;
import java.util.logging.Logger;
import java.util.regex.Pattern;

/**
 * The app's backend on 127.0.0.1: boot-up config and speakers from the data files in stubs/server/data (or the
 * directory the system property {@code stubserver.data} names), users with SMS codes (printed on the console) and
 * captcha, works per user, speech by espeak-ng and ffmpeg, uploads and downloads, VIP prices and orders (unpaid until
 * a test calls {@link #markOrderPaid}), reports and customer-service answers. State lives in memory and in a temp dir.
 * Started in the app's JVM by {@link #start()} (the README's start and the tests).
 */
public final class StubServer {
    public static final int DEFAULT_PORT = 18089;
    private static final int BAD_PARAM = 1001;
    private static final int NO_USER = 1002;
    private static final int BAD_SMS_CODE = 1003;
    private static final int BAD_IMAGE_CODE = 1004;
    private static final int NOT_FOUND = 1005;
    private static final int TTS_FAILED = 1500;

    private static StubServer instance;
    /** Held here because the LogManager keeps its loggers only weakly. */
    private static Registry registry;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new SecureRandom();
    /** The server that a copy of this class in another class loader of this JVM runs (another Robolectric sandbox), or null. */
    private final Object peer;
    private HttpServer http;
    private String base;
    private File files;
    private Envelope envelope;
    private final Map<String, Api> apis = new HashMap<>();
    /** Paths whose answer is plain JSON (the body is a raw upload, not the envelope). */
    private final Set<String> plainPaths = new HashSet<>(Arrays.asList(
            "/v2base/common/uploadimg", "/v2app/peiyin/uploadmp3"));

    private JsonObject appConfig;
    private JsonArray prices;
    private JsonObject speakers;
    private JsonObject update;
    private JsonObject service;
    private JsonArray reportTags;

    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, List<Map<String, Object>>> works = new HashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, String> captchas = new HashMap<>();
    private final List<Map<String, String>> reports = new ArrayList<>();
    private final List<String> images = new ArrayList<>();
    private int nextId = 100000;

    /** Starts the server once per JVM on 127.0.0.1:18089 and returns it; later calls return the same one. */
    public static synchronized StubServer start() {
        if (instance == null) {
            Logger registered = LogManager.getLogManager().getLogger(Registry.NAME);
            try {
                instance = registered != null ? new StubServer(registered) : new StubServer(DEFAULT_PORT);
            } catch (IOException | ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            if (registered == null) {
                registry = new Registry(instance);
                LogManager.getLogManager().addLogger(registry);
            }
        }
        return instance;
    }

    private StubServer(Logger registered) throws ReflectiveOperationException {
        Field server = registered.getClass().getDeclaredField("server");
        server.setAccessible(true);
        peer = server.get(registered);
        base = (String) forward("baseUrl");
    }

    private StubServer(int port) throws IOException {
        peer = null;
        File data = dataDir();
        base = "http://127.0.0.1:" + port + "/";
        Properties keys = new Properties();
        try (InputStream in = new FileInputStream(new File(data, "keys.properties"))) {
            keys.load(in);
        }
        try {
            envelope = new Envelope(keys);
        } catch (GeneralSecurityException e) {
            throw new IOException("bad keys in " + data, e);
        }
        appConfig = read(data, "appconfig.json").getAsJsonObject();
        prices = read(data, "vipprices.json").getAsJsonObject().getAsJsonArray("prices");
        speakers = read(data, "speakers.json").getAsJsonObject();
        update = read(data, "update.json").getAsJsonObject();
        service = read(data, "service.json").getAsJsonObject();
        reportTags = read(data, "reporttags.json").getAsJsonObject().getAsJsonArray("tags");

        final File work = Files.createTempDirectory("stub-server").toFile();
        files = new File(work, "files");
        Runtime.getRuntime().addShutdownHook(new Thread(() -> delete(work)));
        routes();

        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "stub-server");
            thread.setDaemon(true);
            return thread;
        }));
        // the dispatcher thread inherits the daemon flag of the thread that starts it: the JVM need not wait for it
        Thread starter = new Thread(http::start, "stub-server-start");
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public String baseUrl() {
        return base;
    }

    // ---- test hooks ----

    /** Marks an order paid, as a payment callback would, and extends its user's VIP by the price's days. */
    public synchronized void markOrderPaid(String crgid) {
        if (peer != null) {
            forward("markOrderPaid", crgid);
            return;
        }
        Order order = orders.get(crgid);
        if (order == null) {
            throw new IllegalArgumentException("no order " + crgid);
        }
        if (order.paid) {
            return;
        }
        order.paid = true;
        User user = users.get(order.uid);
        if (user != null) {
            long from = System.currentTimeMillis();
            try {
                if (!user.viptime.isEmpty()) {
                    from = Math.max(from, time().parse(user.viptime).getTime());
                }
            } catch (ParseException ignored) {
                // an unreadable date counts from now
            }
            user.viptype = order.viptype;
            user.viptime = time().format(new Date(from + order.days * 86400000L));
        }
    }

    /** The id of the order made last, or null. */
    public synchronized String latestOrderId() {
        if (peer != null) {
            return (String) forward("latestOrderId");
        }
        String last = null;
        for (String crgid : orders.keySet()) {
            last = crgid;
        }
        return last;
    }

    /** The SMS code sent to this phone and not yet used, or null. */
    public synchronized String smsCode(String phone) {
        if (peer != null) {
            return (String) forward("smsCode", phone);
        }
        return smsCodes.get(phone);
    }

    /** The digits of the captcha image last drawn for this key (the phone), or null once used. */
    public synchronized String captchaCode(String key) {
        if (peer != null) {
            return (String) forward("captchaCode", key);
        }
        return captchas.get(key);
    }

    /** The reports received, each with the fields it arrived with. */
    @SuppressWarnings("unchecked")
    public synchronized List<Map<String, String>> reports() {
        if (peer != null) {
            return (List<Map<String, String>>) forward("reports");
        }
        return new ArrayList<>(reports);
    }

    /** The URLs of the images uploaded. */
    @SuppressWarnings("unchecked")
    public synchronized List<String> uploadedImages() {
        if (peer != null) {
            return (List<String>) forward("uploadedImages");
        }
        return new ArrayList<>(images);
    }

    /** Forgets users, works, orders, codes, reports and uploads (the data files stay). */
    public synchronized void reset() {
        if (peer != null) {
            forward("reset");
            return;
        }
        users.clear();
        works.clear();
        orders.clear();
        smsCodes.clear();
        captchas.clear();
        reports.clear();
        images.clear();
    }

    private Object forward(String method, String... args) {
        try {
            Class<?>[] types = new Class<?>[args.length];
            Arrays.fill(types, String.class);
            return peer.getClass().getMethod(method, types).invoke(peer, (Object[]) args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Names the running server to the JVM's LogManager, where a copy of this class in another class loader finds it. */
    private static final class Registry extends Logger {
        static final String NAME = "server.StubServer";
        final Object server;

        Registry(Object server) {
            super(NAME, null);
            this.server = server;
        }
    }

    // ---- endpoints ----

    private void routes() {
        apis.put("/v2base/common/bootup", c -> bootUp());
        apis.put("/v2base/common/updatedeviceinfo", c -> one("did", c.get("did").isEmpty() ? newDid() : c.get("did")));
        apis.put("/v2base/common/getimgcode", this::captcha);
        apis.put("/v2base/common/getsmscode", this::sendSms);
        apis.put("/v2base/common/uploadimg", this::uploadImage);
        apis.put("/v2base/user/userlogin", this::phoneLogin);
        apis.put("/v2base/user/loginwechat", this::wechatLogin);
        apis.put("/v2base/user/qryuserallinfo", c -> login(user(c)));
        apis.put("/v2base/user/qryuserrich", c -> user(c).rich());
        apis.put("/v2base/user/updateuserinfo", this::updateUser);
        apis.put("/v2base/user/deluser", this::deleteUser);
        apis.put("/v2base/busupgrade/getbusupgradeinfo", this::upgradeInfo);
        apis.put("/v2base/business/qryuserjbviplist", c -> one("jbviplist", gson.toJson(prices)));
        apis.put("/v2base/business/openvip", this::openVip);
        apis.put("/v2base/business/qryorderinfo", this::queryOrder);
        apis.put("/v2app/peiyin/qryttszhubo", c -> speakerList());
        apis.put("/v2app/peiyin/synctts", this::tts);
        apis.put("/v2app/peiyin/uploadmp3", this::uploadMp3);
        apis.put("/v2app/peiyin/work/crtwork", this::createWorks);
        apis.put("/v2app/peiyin/work/qryworklist", this::listWorks);
        apis.put("/v2app/peiyin/work/uptwork", this::updateWork);
        apis.put("/v2app/peiyin/customerservice", this::customerService);
        apis.put("/v2app/coil/qrytaglist", c -> reportTags);
        apis.put("/v2app/coil/crtreport", this::report);
    }

    private Object bootUp() {
        JsonObject model = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : appConfig.entrySet()) {
            JsonElement value = entry.getValue();
            if (entry.getKey().startsWith("_")) {
                continue;
            }
            // nested values travel as JSON text, as AppBootUpResponse declares them, except the rewardjb object
            boolean asText = !value.isJsonPrimitive() && !value.isJsonNull() && !"rewardjb".equals(entry.getKey());
            model.add(entry.getKey(), asText ? new JsonPrimitive(gson.toJson(value)) : value);
        }
        model.addProperty("jbviplist", gson.toJson(prices));
        return model;
    }

    private Object speakerList() {
        List<Object> categories = new ArrayList<>();
        List<Object> defaults = new ArrayList<>();
        Set<String> defaultIds = new HashSet<>();
        for (JsonElement id : speakers.getAsJsonArray("default")) {
            defaultIds.add(id.getAsString());
        }
        for (JsonElement category : speakers.getAsJsonArray("categories")) {
            List<Object> list = new ArrayList<>();
            for (JsonElement element : category.getAsJsonObject().getAsJsonArray("zhuboList")) {
                JsonObject speaker = element.getAsJsonObject();
                Map<String, Object> item = new LinkedHashMap<>();
                for (String key : new String[]{"zbid", "speakercode", "speakername", "zbdesp", "speed", "pitch", "feature"}) {
                    item.put(key, text(speaker, key));
                }
                item.put("zbcover", base + "files/cover/" + text(speaker, "speakercode") + ".png");
                item.put("zbmusicurl", base + "files/sample/" + text(speaker, "speakercode") + ".mp3");
                list.add(item);
                if (defaultIds.contains(text(speaker, "zbid"))) {
                    Map<String, Object> brief = new LinkedHashMap<>();
                    for (String key : new String[]{"zbid", "speakercode", "speakername", "zbcover"}) {
                        brief.put(key, item.get(key));
                    }
                    defaults.add(brief);
                }
            }
            Map<String, Object> cat = new LinkedHashMap<>();
            cat.put("catname", text(category.getAsJsonObject(), "catname"));
            cat.put("zhuboList", list);
            categories.add(cat);
        }
        Map<String, Object> model = new LinkedHashMap<>();
        model.put("ttsZhuboAllList", categories);
        model.put("defaultTtszhuboList", defaults);
        return model;
    }

    private Object captcha(Call c) throws Fail {
        String key = c.need("key", "请输入手机号");
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            digits.append(random.nextInt(10));
        }
        captchas.put(key, digits.toString());
        return new Raw("image/png", Media.captcha(digits.toString()));
    }

    private Object sendSms(Call c) throws Fail {
        String phone = c.get("phone");
        if (!phone.matches("1[3-9]\\d{9}")) {
            throw new Fail(BAD_PARAM, "请输入有效的号码");
        }
        // where a captcha was drawn for this phone, the next code request must answer it (used once)
        String expected = captchas.remove(phone);
        if (expected != null && !expected.equals(c.get("imgcode"))) {
            throw new Fail(BAD_IMAGE_CODE, "图片验证码错误");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("[stub-server] SMS code for " + phone + ": " + code);
        return new HashMap<>();
    }

    private Object phoneLogin(Call c) throws Fail {
        String phone = c.get("phone");
        String expected = smsCodes.get(phone);
        if (expected == null) {
            throw new Fail(BAD_SMS_CODE, "请先获取验证码");
        }
        if (!expected.equals(c.get("smscode"))) {
            throw new Fail(BAD_SMS_CODE, "验证码错误");
        }
        smsCodes.remove(phone);
        User user = "1".equals(c.get("isbind")) ? user(c) : null;
        for (Iterator<User> it = users.values().iterator(); user == null && it.hasNext(); ) {
            User known = it.next();
            user = phone.equals(known.phone) ? known : null;
        }
        if (user == null) {
            user = newUser(c, "用户" + phone.substring(7));
        }
        user.phone = phone;
        return login(user);
    }

    private Object wechatLogin(Call c) throws Fail {
        // The openid is built from the code itself, with no exchange at WeChat, whereas a real
        // login trades the one-time code for the user's openid.
        String openid = "wx-" + c.need("code", "微信授权失败");
        User user = "1".equals(c.get("isbind")) ? user(c) : null;
        for (Iterator<User> it = users.values().iterator(); user == null && it.hasNext(); ) {
            User known = it.next();
            user = openid.equals(known.openid) ? known : null;
        }
        if (user == null) {
            user = newUser(c, "微信用户");
            user.nickname += user.id;
        }
        user.openid = openid;
        return login(user);
    }

    private Object updateUser(Call c) throws Fail {
        User user = user(c);
        String nickname = c.need("nickname", "请输入用户名").trim();
        if (nickname.isEmpty() || nickname.length() > 20) {
            throw new Fail(BAD_PARAM, "请输入20字以内的用户名");
        }
        user.nickname = nickname;
        return new HashMap<>();
    }

    private Object deleteUser(Call c) throws Fail {
        User user = user(c);
        users.remove(user.uid);
        works.remove("u:" + user.uid);
        orders.values().removeIf(order -> order.uid.equals(user.uid));
        return new HashMap<>();
    }

    private Object upgradeInfo(Call c) {
        boolean newer = number(text(update, "versioncode")) > number(c.get("versioncode"));
        Map<String, Object> model = new LinkedHashMap<>();
        for (String key : new String[]{"uptype", "apkurl", "despimgurl"}) {
            model.put(key, newer ? text(update, key) : "");
        }
        return model;
    }

    private Object openVip(Call c) throws Fail {
        User user = user(c);
        JsonObject price = null;
        for (JsonElement element : prices) {
            price = text(element.getAsJsonObject(), "viptype").equals(c.get("viptype")) ? element.getAsJsonObject() : price;
        }
        if (price == null) {
            throw new Fail(BAD_PARAM, "会员类型不存在");
        }
        if ("4".equals(user.viptype)) {
            throw new Fail(BAD_PARAM, "您已是永久会员");
        }
        String paytype = c.get("paytype");
        if (!"1".equals(paytype) && !"2".equals(paytype)) {
            throw new Fail(BAD_PARAM, "不支持的支付方式");
        }
        Order order = new Order();
        order.crgid = "CRG" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (++nextId);
        order.uid = user.uid;
        order.viptype = text(price, "viptype");
        order.days = (int) number(text(price, "time"));
        orders.put(order.crgid, order);
        Map<String, Object> model = new LinkedHashMap<>();
        model.put("crgid", order.crgid);
        if ("1".equals(paytype)) {
            // This order string carries no sign or sign_type, both of which a real Alipay app-pay
            // order string includes.
            model.put("orderstr4alipay", "app_id=" + text(appConfig, "zfbappid") + "&method=alipay.trade.app.pay"
                    + "&out_trade_no=" + order.crgid + "&total_amount=" + text(price, "rmb") + "&subject=" + urlEncode("会员" + order.days + "天"));
        } else {
            Map<String, String> wechat = new TreeMap<>();
            wechat.put("appid", text(appConfig, "wxappid"));
            wechat.put("noncestr", newDid().substring(1));
            wechat.put("package", "Sign=WXPay");
            wechat.put("partnerid", "1900000109");
            wechat.put("prepayid", "wx" + order.crgid);
            wechat.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            // The sign is the MD5 of the sorted map's toString form, braces and commas included,
            // with no merchant key, unlike WeChat Pay, which signs key=value pairs joined by '&'
            // with the API key appended.
            wechat.put("sign", md5(wechat.toString()).toUpperCase());
            model.put("orderparams4webchat", wechat);
        }
        return model;
    }

    private Object queryOrder(Call c) throws Fail {
        User user = user(c);
        Order order = orders.get(c.need("crgid", "订单号不能为空"));
        if (order == null || !order.uid.equals(user.uid)) {
            throw new Fail(NOT_FOUND, "订单不存在");
        }
        Map<String, Object> model = new LinkedHashMap<>();
        model.put("status", order.paid ? "1" : "0");
        model.put("extdata", "");
        return model;
    }

    private Object tts(Call c) throws Fail {
        String text = c.need("text", "配音文本不能为空").trim();
        JsonObject speaker = speaker(c.get("speakercode"), c.get("zbid"));
        if (speaker == null) {
            throw new Fail(NOT_FOUND, "主播不存在");
        }
        int speed = (int) number(c.get("speed").isEmpty() ? text(speaker, "speed") : c.get("speed"));
        int pitch = (int) number(c.get("pitch").isEmpty() ? text(speaker, "pitch") : c.get("pitch"));
        String voice = text(speaker, "voice");
        String name = md5(voice + "|" + speed + "|" + pitch + "|" + text) + ".mp3";
        File mp3 = new File(files, "tts/" + name);
        if (!mp3.exists()) {
            try {
                Media.speak(text, voice, speed, pitch, mp3);
            } catch (IOException e) {
                System.out.println("[stub-server] TTS failed: " + e.getMessage());
                throw new Fail(TTS_FAILED, "语音合成失败");
            }
        }
        return one("mp3url", base + "files/tts/" + name);
    }

    private Object uploadImage(Call c) throws Fail {
        if (c.body.length == 0) {
            throw new Fail(BAD_PARAM, "图片为空");
        }
        String url = save("img", ".png", c.body);
        images.add(url);
        return url;
    }

    private Object uploadMp3(Call c) throws Fail {
        byte[] mp3 = c.filePart();
        if (mp3.length == 0) {
            throw new Fail(BAD_PARAM, "文件为空");
        }
        return one("mp3url", save("upload", ".mp3", mp3));
    }

    private Object createWorks(Call c) throws Fail {
        // the create-work request (CrtWorkRequest) names the user uaid and the device imei
        if (c.get("uid").isEmpty()) {
            c.params.put("uid", c.get("uaid"));
        }
        if (c.get("did").isEmpty()) {
            c.params.put("did", c.get("imei"));
        }
        List<Map<String, Object>> mine = works(owner(c));
        JsonElement list = c.json.get("list");
        if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) {
            throw new Fail(BAD_PARAM, "作品数据为空");
        }
        List<Object> created = new ArrayList<>();
        for (JsonElement element : list.getAsJsonArray()) {
            JsonObject item = element.getAsJsonObject();
            if (text(item, "wkname").trim().isEmpty() || text(item, "musicpath").isEmpty()) {
                throw new Fail(BAD_PARAM, "作品名称和音频不能为空");
            }
            Map<String, Object> work = find(mine, text(item, "oldwkid"));
            if (work == null) {
                work = new LinkedHashMap<>();
                work.put("id", ++nextId);
                work.put("wkid", "wk" + nextId);
                work.put("ctime", time().format(new Date()));
                mine.add(work);
            }
            for (String key : new String[]{"wkname", "headpath", "voiceauthor", "speakercode", "speechrate", "bgname",
                    "bgmusic", "musicpath", "wktype", "exttype"}) {
                work.put(key, text(item, key));
            }
            work.put("textdelaytime", orDefault(text(item, "textdelaytime"), "0"));
            work.put("bgdelaytime", orDefault(text(item, "bgdelaytime"), "0"));
            JsonObject speaker = speaker(text(item, "speakercode"), text(item, "zbid"));
            work.put("feature", speaker == null ? "0" : text(speaker, "feature"));
            work.put("textvolume", orDefault(text(item, "textvolume"), "1.0"));
            work.put("bgvolume", orDefault(text(item, "bgvolume"), "0.6"));
            work.put("crgstatus", "1".equals(text(item, "isvipwk")) ? "1" : "0");
            work.put("txtnum", String.valueOf(text(item, "voicetext").length()));
            work.put("shareurl", base + "share/" + work.get("wkid"));
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("shareurl", work.get("shareurl"));
            result.put("wkid", work.get("wkid"));
            created.add(result);
        }
        return created;
    }

    private Object listWorks(Call c) throws Fail {
        List<Map<String, Object>> mine = new ArrayList<>(works(owner(c)));
        Collections.reverse(mine);
        int rows = Math.max(1, (int) number(orDefault(c.get("rows"), "10")));
        int page = Math.max(1, (int) number(orDefault(c.get("page"), "1")));
        int from = Math.min(mine.size(), (page - 1) * rows);
        int to = Math.min(mine.size(), from + rows);
        Map<String, Object> model = new LinkedHashMap<>();
        model.put("lastPage", to >= mine.size());
        model.put("list", new ArrayList<>(mine.subList(from, to)));
        return model;
    }

    private Object updateWork(Call c) throws Fail {
        List<Map<String, Object>> mine = works(owner(c));
        List<String> ids = new ArrayList<>();
        for (String id : (c.get("wkid") + "," + c.get("wkids")).split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        if (ids.isEmpty()) {
            throw new Fail(BAD_PARAM, "暂时无法操作本条数据");
        }
        for (String id : ids) {
            if (find(mine, id) == null) {
                throw new Fail(NOT_FOUND, "作品不存在");
            }
        }
        if ("0".equals(c.get("status"))) {
            for (String id : ids) {
                mine.remove(find(mine, id));
            }
        } else {
            String name = c.need("wkname", "作品名称不能为空").trim();
            if (name.isEmpty()) {
                throw new Fail(BAD_PARAM, "作品名称不能为空");
            }
            find(mine, ids.get(0)).put("wkname", name);
        }
        return new HashMap<>();
    }

    private Object customerService(Call c) throws Fail {
        List<Object> answers = new ArrayList<>();
        if ("0".equals(c.get("type"))) {
            answers.add(message("text", text(service, "greeting"), null));
            answers.add(message("problemList", "", gson.fromJson(service.get("problems"), List.class)));
            return answers;
        }
        String question = c.need("message", "发送消息不能为空").trim().toLowerCase();
        JsonElement answer = null;
        for (Iterator<JsonElement> it = service.getAsJsonArray("qa").iterator(); answer == null && it.hasNext(); ) {
            JsonObject qa = it.next().getAsJsonObject();
            boolean match = text(qa, "question").toLowerCase().equals(question);
            for (JsonElement keyword : qa.getAsJsonArray("keywords")) {
                match |= question.contains(keyword.getAsString().toLowerCase());
            }
            answer = match ? qa.get("answer") : null;
        }
        String reply = answer == null ? text(service, "default")
                : answer.isJsonPrimitive() ? answer.getAsString() : gson.toJson(answer);
        answers.add(message("text", reply, null));
        return answers;
    }

    private Object report(Call c) throws Fail {
        boolean known = false;
        for (JsonElement tag : reportTags) {
            known |= text(tag.getAsJsonObject(), "btagid").equals(c.get("btagid"));
        }
        if (!known) {
            throw new Fail(BAD_PARAM, "请选择举报类型");
        }
        c.need("phone", "请填写手机号");
        reports.add(new LinkedHashMap<>(c.params));
        return new HashMap<>();
    }

    // ---- users, works and helpers ----

    private User newUser(Call c, String nickname) {
        User user = new User();
        user.id = ++nextId;
        user.uid = "U" + user.id;
        user.did = c.get("did").isEmpty() ? newDid() : c.get("did");
        user.nickname = nickname;
        user.avatar = base + "files/avatar/" + user.uid + ".png";
        user.ctime = time().format(new Date());
        users.put(user.uid, user);
        return user;
    }

    private User user(Call c) throws Fail {
        if (c.get("uid").isEmpty()) {
            throw new Fail(NO_USER, "请先登录");
        }
        User user = users.get(c.get("uid"));
        if (user == null) {
            throw new Fail(NO_USER, "用户不存在");
        }
        return user;
    }

    /** Works belong to the user when one is logged in, else to the device. */
    private String owner(Call c) throws Fail {
        if (!c.get("uid").isEmpty()) {
            return "u:" + user(c).uid;
        }
        if (!c.get("did").isEmpty()) {
            return "d:" + c.get("did");
        }
        throw new Fail(NO_USER, "请先登录");
    }

    private List<Map<String, Object>> works(String owner) {
        List<Map<String, Object>> list = works.get(owner);
        if (list == null) {
            list = new ArrayList<>();
            works.put(owner, list);
        }
        return list;
    }

    private static Map<String, Object> find(List<Map<String, Object>> list, String wkid) {
        for (Map<String, Object> work : list) {
            if (work.get("wkid").equals(wkid)) {
                return work;
            }
        }
        return null;
    }

    private Map<String, Object> findAnywhere(String wkid) {
        for (List<Map<String, Object>> list : works.values()) {
            Map<String, Object> work = find(list, wkid);
            if (work != null) {
                return work;
            }
        }
        return null;
    }

    private JsonObject speaker(String speakercode, String zbid) {
        for (JsonElement category : speakers.getAsJsonArray("categories")) {
            for (JsonElement element : category.getAsJsonObject().getAsJsonArray("zhuboList")) {
                JsonObject speaker = element.getAsJsonObject();
                if (!speakercode.isEmpty() ? speakercode.equals(text(speaker, "speakercode")) : zbid.equals(text(speaker, "zbid"))) {
                    return speaker;
                }
            }
        }
        return null;
    }

    private Map<String, Object> login(User user) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("id", user.id);
        info.put("uid", user.uid);
        info.put("did", user.did);
        info.put("phone", user.phone);
        info.put("nickname", user.nickname);
        info.put("avatar", user.avatar);
        info.put("ctime", user.ctime);
        Map<String, Object> model = new LinkedHashMap<>();
        model.put("userinfo", info);
        model.put("userrich", user.rich());
        return model;
    }

    private static Map<String, Object> message(String type, String text, Object problems) {
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("type", type);
        message.put("msgText", text);
        message.put("msgImage", "");
        if (problems != null) {
            message.put("msgProblemList", problems);
        }
        return message;
    }

    private static Map<String, Object> one(String key, Object value) {
        Map<String, Object> model = new LinkedHashMap<>();
        model.put(key, value);
        return model;
    }

    private String save(String folder, String suffix, byte[] bytes) {
        String name = newDid().substring(1).toLowerCase() + suffix;
        File file = new File(files, folder + "/" + name);
        file.getParentFile().mkdirs();
        try {
            Files.write(file.toPath(), bytes);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return base + "files/" + folder + "/" + name;
    }

    private String newDid() {
        return "D" + Long.toHexString(random.nextLong() | Long.MIN_VALUE).toUpperCase();
    }

    private static SimpleDateFormat time() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }

    private static long number(String value) {
        try {
            return (long) Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String orDefault(String value, String fallback) {
        return value.isEmpty() ? fallback : value;
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String urlEncode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static File dataDir() {
        return new File(System.getProperty("stubserver.data", "stubs/server/data"));
    }

    private JsonElement read(File dir, String name) throws IOException {
        String text = new String(Files.readAllBytes(new File(dir, name).toPath()), StandardCharsets.UTF_8);
        return JsonParser.parseString(text.replace("${base}", base));
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    // ---- HTTP ----

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            byte[] body = readAll(exchange.getRequestBody());
            if ("GET".equals(exchange.getRequestMethod())) {
                serveGet(exchange, path);
                return;
            }
            Api api = apis.get(path);
            if (api == null || !"POST".equals(exchange.getRequestMethod())) {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Call call = new Call(body, exchange.getRequestHeaders().getFirst("Content-Type"));
            boolean plain = plainPaths.contains(path);
            if (!plain && !call.open(envelope)) {
                System.out.println("[stub-server] POST " + path + ": no readable envelope");
                send(exchange, 400, "text/plain", "bad envelope".getBytes(StandardCharsets.UTF_8));
                return;
            }
            System.out.println("[stub-server] POST " + path + " " + (plain ? body.length + " bytes" : call.params));
            Map<String, Object> answer = new LinkedHashMap<>();
            Object model;
            try {
                synchronized (this) {
                    model = api.call(call);
                }
                answer.put("rc", 0);
                answer.put("rd", "success");
                answer.put("model", model);
            } catch (Fail fail) {
                if ("/v2base/common/getimgcode".equals(path)) {
                    send(exchange, 400, "text/plain;charset=utf-8", fail.getMessage().getBytes(StandardCharsets.UTF_8));
                    return;
                }
                model = null;
                answer.put("rc", fail.rc);
                answer.put("rd", fail.getMessage());
            }
            answer.put("rid", Long.toHexString(random.nextLong()));
            if (model instanceof Raw) {
                send(exchange, 200, ((Raw) model).type, ((Raw) model).bytes);
            } else if (plain) {
                send(exchange, 200, "application/json;charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "text/plain;charset=utf-8", envelope.seal(gson.toJson(answer)).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    /** Files under /files/ (covers, avatars and speaker samples made when first asked for), work pages under /share/. */
    private void serveGet(HttpExchange exchange, String path) throws IOException {
        byte[] bytes = null;
        String type = "text/html;charset=utf-8";
        synchronized (this) {
            if (path.startsWith("/files/") && !path.contains("..")) {
                File file = new File(files, path.substring("/files/".length()));
                String name = file.getName();
                String folder = file.getParentFile().getName();
                if (!file.exists() && name.endsWith(".png") && Arrays.asList("cover", "avatar", "app").contains(folder)) {
                    file.getParentFile().mkdirs();
                    Files.write(file.toPath(), Media.plain(name, 200));
                }
                JsonObject speaker = speaker(name.replace(".mp3", ""), "");
                if (!file.exists() && "sample".equals(folder) && speaker != null) {
                    Media.speak(text(speaker, "sample"), text(speaker, "voice"), (int) number(text(speaker, "speed")),
                            (int) number(text(speaker, "pitch")), file);
                }
                bytes = file.isFile() ? Files.readAllBytes(file.toPath()) : null;
                type = name.endsWith(".mp3") ? "audio/mpeg" : name.endsWith(".png") ? "image/png" : "application/octet-stream";
            } else if (path.startsWith("/share/") && findAnywhere(path.substring("/share/".length())) != null) {
                Map<String, Object> work = findAnywhere(path.substring("/share/".length()));
                bytes = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + html(work.get("wkname")) + "</title></head>"
                        + "<body><h3>" + html(work.get("wkname")) + "</h3><p>" + html(work.get("voiceauthor")) + "</p>"
                        + "<audio controls src=\"" + html(work.get("musicpath")) + "\"></audio></body></html>").getBytes(StandardCharsets.UTF_8);
            } else if ("/kefu".equals(path)) {
                bytes = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>kefu</title></head><body>"
                        + "<p>QQ: " + text(appConfig, "qqhao") + "</p><p>WeChat: " + text(appConfig, "wxhao") + "</p></body></html>")
                        .getBytes(StandardCharsets.UTF_8);
            }
        }
        if (bytes == null) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, type, bytes);
        }
    }

    private static String html(Object text) {
        return String.valueOf(text).replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private interface Api {
        Object call(Call call) throws Fail;
    }

    /** A business error: rc != 0 with its message. */
    private static final class Fail extends Exception {
        final int rc;

        Fail(int rc, String message) {
            super(message);
            this.rc = rc;
        }
    }

    /** An answer sent as raw bytes (the captcha image). */
    private static final class Raw {
        final String type;
        final byte[] bytes;

        Raw(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    /** One request: the raw body, and for enveloped ones the JSON and its values as text (plus the form's own fields). */
    private static final class Call {
        final byte[] body;
        final String contentType;
        JsonObject json = new JsonObject();
        final Map<String, String> params = new LinkedHashMap<>();

        Call(byte[] body, String contentType) {
            this.body = body;
            this.contentType = contentType == null ? "" : contentType;
        }

        boolean open(Envelope envelope) {
            Map<String, String> form = Envelope.form(new String(body, StandardCharsets.UTF_8));
            String text = envelope.open(form.get("req"), form.get("sec"));
            if (text == null) {
                return false;
            }
            try {
                json = JsonParser.parseString(text).getAsJsonObject();
            } catch (RuntimeException e) {
                return false;
            }
            for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
                params.put(entry.getKey(), text(json, entry.getKey()));
            }
            for (Map.Entry<String, String> field : form.entrySet()) {
                if (!"req".equals(field.getKey()) && !"sec".equals(field.getKey()) && !params.containsKey(field.getKey())) {
                    params.put(field.getKey(), field.getValue());
                }
            }
            return true;
        }

        String get(String key) {
            String value = params.get(key);
            return value == null ? "" : value;
        }

        String need(String key, String message) throws Fail {
            if (get(key).trim().isEmpty()) {
                throw new Fail(BAD_PARAM, message);
            }
            return get(key);
        }

        /** The file of a multipart body (its first part with a filename), or the whole body otherwise. */
        byte[] filePart() {
            int at = contentType.indexOf("boundary=");
            if (!contentType.startsWith("multipart/") || at < 0) {
                return body;
            }
            String boundary = contentType.substring(at + "boundary=".length()).replace("\"", "");
            String latin = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : latin.split("--" + Pattern.quote(boundary))) {
                int headerEnd = part.indexOf("\r\n\r\n");
                if (headerEnd > 0 && part.substring(0, headerEnd).contains("filename=")) {
                    String content = part.substring(headerEnd + 4);
                    content = content.endsWith("\r\n") ? content.substring(0, content.length() - 2) : content;
                    return content.getBytes(StandardCharsets.ISO_8859_1);
                }
            }
            return new byte[0];
        }
    }

    private static final class User {
        int id;
        String uid;
        String did;
        String phone = "";
        String openid = "";
        String nickname;
        String avatar;
        String ctime;
        String viptype = "0";
        String viptime = "";

        Map<String, Object> rich() {
            Map<String, Object> rich = new LinkedHashMap<>();
            rich.put("viptype", viptype);
            rich.put("viptime", viptime);
            return rich;
        }
    }

    private static final class Order {
        String crgid;
        String uid;
        String viptype;
        int days;
        boolean paid;
    }
}
