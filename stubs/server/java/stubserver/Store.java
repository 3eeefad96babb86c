// Stand-in for the app's backend ("hzj-api"), which can't be had: its state. The seed data
// (stubs/server/data, on the class path as /stubdata/*.json) and everything the app has sent:
// users (made on first login, keyed by mobile), SMS codes, houses, collections, footmarks, messages,
// consults, quota calculations, applications and uploads. Public so tests can read it through
// ApiServer.store(); lock on the store when reading while the app may be calling.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.Clock;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Store {
    /** A user (personal/info returns it as it is: gender is the code MALE/FEMALE). */
    public static final class User {
        public String id, user_name, gender, mobile, real_name, id_card_no, avatar;
        public boolean auth_flag;
    }

    /** {name, code}, as the app's NameCodePair. */
    public static final class Pair {
        public String name, code;

        Pair(String name, String code) {
            this.name = name;
            this.code = code;
        }
    }

    /** A house with its valuation; serialised as the app's EnquiryResult. */
    public static final class House {
        public String id, user_id, province_code, province_name, city_code, city_name, district_code, district_name,
                community_num, community_name, building_num, house_num, located_floor, total_floor, floor_area;
        public Pair house_structure, house_toward;
        public String house_type_bedrooms, house_type_sittingrooms, house_type_bathrooms, property_years, build_year, notes;
        public int total_price, price;
        public String price_ring_ratio, price_year_on_year;
        public boolean update_valuation_price;
        public String edit_ts, location, valuation_time, green_rate, plot_ratio, property_company, developers, risk_value, risk_rank;
    }

    /** A message (message_status UNREAD / READ); serialised as the app's MessageAbstract. */
    public static final class Message {
        public String id, user_account_id, message_status, notice_biz_type, read_ts, create_ts, cover_path,
                message_type, message_biz_type, message_biz_type_name, title, biz_id;
    }

    /** A collection row: type_code 10 (products), biz_id = product id. */
    public static final class Favourite {
        public String collection_id, user_id, biz_id, create_ts;
        public int type_code;
    }

    /** A footmark: one per user, product and day (date yyyy-MM-dd, time of the latest visit). */
    public static final class Footmark {
        public String footmarks_id, user_id, product_id, date, time;
    }

    /** An uploaded file, served at /hzj-api/files/{key}. */
    public record Upload(String name, String type, byte[] data) {
    }

    // seed data
    public final List<JsonObject> menu, products, managers, ads, news, welcome, provinces, communities;
    public final JsonObject options, tables;

    // state
    public final Map<String, User> users = new LinkedHashMap<>();          // by mobile
    public final Map<String, String> sms = new HashMap<>();                 // mobile → last code sent
    public final Map<String, String> verifyTokens = new HashMap<>();        // bizId → verify token
    public final List<House> houses = new ArrayList<>();
    public final List<Favourite> collections = new ArrayList<>();
    public final List<Footmark> footmarks = new ArrayList<>();
    public final List<Message> messages = new ArrayList<>();
    public final List<JsonObject> consults = new ArrayList<>(), quotas = new ArrayList<>(), applications = new ArrayList<>();
    public final Map<String, Upload> files = new LinkedHashMap<>();
    /** The server's clock (dates of messages, footmarks, valuations and price series); tests may replace it. */
    public Clock clock = Clock.systemDefaultZone();
    /** The server's own address, e.g. http://127.0.0.1:8080 (links to images, uploads and pages). */
    public String host = "http://127.0.0.1";
    private int lastId;

    Store() {
        menu = list(load("menu.json"), "menu");
        JsonObject p = load("products.json");
        products = list(p, "products");
        managers = list(p, "managers");
        JsonObject c = load("content.json");
        ads = list(c, "ads");
        news = list(c, "news");
        welcome = list(c, "welcome_messages");
        provinces = list(load("regions.json"), "provinces");
        communities = list(load("communities.json"), "communities");
        options = load("options.json");
        tables = load("tables.json");
    }

    /** Loads /stubdata/<file> from the class path, else from stubs/server/data (running from a checkout). */
    private static JsonObject load(String file) {
        try (InputStream in = ApiServer.class.getResourceAsStream("/stubdata/" + file)) {
            Path alt = Paths.get(System.getProperty("hzj.stub.data", "stubs/server/data"), file);
            try (Reader r = in != null ? new InputStreamReader(in, StandardCharsets.UTF_8) : Files.newBufferedReader(alt)) {
                return JsonParser.parseReader(r).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new IllegalStateException("hzj-api stand-in: seed data " + file + " not found", e);
        }
    }

    private static List<JsonObject> list(JsonObject o, String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : o.getAsJsonArray(key)) out.add(e.getAsJsonObject());
        return out;
    }

    // ---------------------------------------------------------------- helpers

    String nextId() {
        return String.valueOf(++lastId);
    }

    String now() {
        return LocalDateTime.now(clock).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    LocalDate today() {
        return LocalDate.now(clock);
    }

    /** An absolute URL of this server, e.g. url("img/product_1001.png"). */
    String url(String path) {
        return host + "/hzj-api/" + path;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static double num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    JsonObject find(List<JsonObject> list, String key, String value) {
        for (JsonObject o : list) if (value != null && value.equals(str(o, key))) return o;
        return null;
    }

    /** An object of a JSON array by its code, or null. */
    static JsonObject byCode(JsonArray array, String code) {
        if (array != null) for (JsonElement e : array) if (code != null && code.equals(str(e.getAsJsonObject(), "code"))) return e.getAsJsonObject();
        return null;
    }

    /** The name of a code of a table in tables.json as {name, code}, or null for an unknown code. */
    Pair pair(String table, String code) {
        JsonObject o = byCode(tables.getAsJsonArray(table), code);
        return o == null ? null : new Pair(str(o, "name"), code);
    }

    public JsonObject product(String id) {
        return find(products, "id", id);
    }

    public User user(String mobile) {
        return users.get(mobile);
    }

    public List<House> housesOf(String userId) {
        return houses.stream().filter(h -> h.user_id.equals(userId)).toList();
    }

    public List<Favourite> collectionsOf(String userId) {
        return collections.stream().filter(f -> f.user_id.equals(userId)).toList();
    }

    public List<Footmark> footmarksOf(String userId) {
        return footmarks.stream().filter(f -> f.user_id.equals(userId)).toList();
    }

    public List<Message> messagesOf(String userId) {
        return messages.stream().filter(m -> m.user_account_id.equals(userId)).toList();
    }

    // ---------------------------------------------------------------- users and tokens

    /** The user of this mobile, made (with the seed messages of a new user) on first use. */
    User userFor(String mobile) {
        User u = users.get(mobile);
        if (u != null) return u;
        u = new User();
        u.id = String.valueOf(10001 + users.size());
        u.mobile = mobile;
        u.user_name = "用户" + mobile.substring(mobile.length() - 4);
        users.put(mobile, u);
        for (JsonObject w : welcome) {
            JsonObject item = "NOTICE_HZJ".equals(str(w, "notice_biz_type")) ? find(news, "id", str(w, "biz_id")) : null;
            String cover = item != null ? url("img/news_" + str(w, "biz_id") + ".png") : url("img/product_" + str(w, "biz_id") + ".png");
            message(u, str(w, "message_type"), str(w, "message_biz_type"), str(w, "message_biz_type_name"),
                    item != null ? str(item, "title") : str(w, "title"), str(w, "biz_id"), str(w, "notice_biz_type"), cover);
        }
        return u;
    }

    /** Adds an unread message for the user. */
    Message message(User u, String type, String bizType, String bizTypeName, String title, String bizId, String noticeBizType, String cover) {
        Message m = new Message();
        m.id = nextId();
        m.user_account_id = u.id;
        m.message_status = "UNREAD";
        m.message_type = type;
        m.message_biz_type = bizType;
        m.message_biz_type_name = bizTypeName;
        m.title = title;
        m.biz_id = bizId;
        m.notice_biz_type = noticeBizType;
        m.cover_path = cover;
        m.create_ts = now();
        messages.add(m);
        return m;
    }

    /** Tokens are signed, not stored, so they survive a restart of the server (§0.3): mobile.signature. */
    String token(User u) {
        return u.mobile + "." + sign(u.mobile);
    }

    User userByToken(String token) {
        int dot = token == null ? -1 : token.lastIndexOf('.');
        if (dot <= 0 || !token.substring(dot + 1).equals(sign(token.substring(0, dot)))) return null;
        return userFor(token.substring(0, dot));
    }

    private static String sign(String mobile) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(("hzj-api stand-in:" + mobile).getBytes(StandardCharsets.UTF_8));
            return HexFormat.of().formatHex(d, 0, 12);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
