// Stand-in for the app's backend ("hzj-api"), which can't be had: the home menu and filter options,
// loan products (filtered by every condition of the app's LoanBody, sorted by sort_code, paged),
// product detail with its client manager, consults, collections, footmarks, ads and news
// (api-spec §5.2, §5.3, §5.4, §5.8).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubserver.ApiServer.Req;
import stubserver.Store.Favourite;
import stubserver.Store.Footmark;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.ApiServer.check;
import static stubserver.ApiServer.route;
import static stubserver.Store.byCode;
import static stubserver.Store.num;
import static stubserver.Store.str;

final class ProductRoutes {
    /** LoanBody keys of single-code "更多" filters → the product field (= loan_more group) they must equal. */
    private static final Map<String, String> EXACT = Map.of("loan_object", "loan_object",
            "provident_fund_require_code", "gjj_req", "social_security_require_code", "sb_req",
            "real_estate_require_code", "fc_req", "car_require_code", "cl_req");

    private ProductRoutes() {
    }

    static void register(Store s) {
        // #7 the home menu
        route("GET", "dict/menu", false, r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (JsonObject m : s.menu) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", String.valueOf(out.size() + 1));
                item.put("name", str(m, "name"));
                item.put("code", str(m, "code"));
                item.put("icon", s.url("img/menu_" + str(m, "code") + ".png"));
                item.put("seq", (int) num(m, "seq"));
                out.add(item);
            }
            return out;
        });
        // #8 filter options by code (options.json); an unknown code has none
        route("GET", "dict", false, r -> {
            String code = r.q("code");
            check(code != null, "缺少字典编码");
            JsonArray options = s.options.getAsJsonArray(code);
            return options == null || code.startsWith("_") ? List.of() : options(options, code, "0");
        });
        // #9 products of a menu, filtered, sorted and paged
        route("POST", "finance/product", false, r -> ApiServer.page(r, filter(s, r).stream().map(p -> item(s, p)).toList(), 10));
        // #10 recommended products
        route("GET", "finance/product/excellent", false, r -> s.products.stream()
                .filter(p -> num(p, "state") == 1 && p.has("excellent") && p.get("excellent").getAsBoolean())
                .sorted(Comparator.comparingDouble(p -> num(p, "seq"))).map(p -> item(s, p)).toList());
        // #13 the client manager
        route("GET", "finance/product/client/{id}", false, r -> {
            JsonObject m = s.find(s.managers, "id", r.p("id"));
            check(m != null, "客户经理不存在");
            Map<String, Object> out = new LinkedHashMap<>();
            for (String k : List.of("id", "name", "mobile")) out.put(k, str(m, k));
            out.put("status", "1");
            out.put("delete_flag", "0");
            out.put("create_ts", "2025-01-01 09:00:00");
            return out;
        });
        // #11 detail; a logged-in visit leaves a footmark (one per product and day)
        route("GET", "finance/product/{id}", false, r -> {
            JsonObject p = product(s, r.p("id"));
            if (r.user != null) footmark(s, r.user.id, str(p, "id"));
            return detail(s, p);
        });
        // #12 a consult with the product's manager
        route("POST", "product/consult/save/consult", true, r -> {
            JsonObject p = product(s, r.need("product_id", "缺少产品编号"));
            JsonObject c = r.body.deepCopy();
            c.addProperty("id", s.nextId());
            c.addProperty("user_id", r.user.id);
            c.addProperty("create_ts", s.now());
            s.consults.add(c);
            p.addProperty("consult_num", (int) num(p, "consult_num") + 1);
            return null;
        });

        // #36, #33, #34, #35, #32 collections of products (type_code 10), keyed by product id
        route("POST", "collection/exists", true, r -> Map.of("result", favourite(s, r) != null));
        route("POST", "collection/add", true, r -> {
            if (favourite(s, r) != null) return null;
            Favourite f = new Favourite();
            f.collection_id = s.nextId();
            f.user_id = r.user.id;
            f.type_code = r.integer("type_code", 10);
            f.biz_id = str(product(s, r.s("biz_id")), "id");
            f.create_ts = s.now();
            s.collections.add(f);
            return null;
        });
        route("POST", "collection/cancel", true, r -> {
            s.collections.remove(favourite(s, r));
            return null;
        });
        route("POST", "collection/delete", true, r -> {
            List<String> ids = r.list("ids");
            check(!ids.isEmpty(), "请选择要删除的收藏");
            s.collections.removeIf(f -> f.user_id.equals(r.user.id) && ids.contains(f.collection_id));
            return null;
        });
        route("POST", "collection/list", true, r -> {
            int type = r.integer("type_code", 10);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Favourite f : newest(s.collectionsOf(r.user.id))) {
                if (f.type_code != type || s.product(f.biz_id) == null) continue;
                Map<String, Object> item = brief(s, s.product(f.biz_id));
                item.put("collection_id", f.collection_id);
                item.put("apply_num", str(s.product(f.biz_id), "apply_num"));
                out.add(item);
            }
            return ApiServer.page(r, out, 10);
        });

        // #40 a page of footmarks, newest first, grouped by visit date (one object date → items)
        route("POST", "footmarks/history", true, r -> {
            List<Footmark> list = newest(s.footmarksOf(r.user.id));
            Map<String, List<Map<String, Object>>> groups = new LinkedHashMap<>();
            for (Object o : ApiServer.page(r, list, 10).items()) {
                Footmark f = (Footmark) o;
                JsonObject p = s.product(f.product_id);
                Map<String, Object> item = brief(s, p);
                item.put("footmarks_id", f.footmarks_id);
                item.put("date", f.date);
                item.put("apply_num", (int) num(p, "apply_num"));
                groups.computeIfAbsent(f.date, k -> new ArrayList<>()).add(item);
            }
            return List.of(groups);
        });
        // #41
        route("POST", "footmarks/delete", true, r -> {
            List<String> ids = r.list("ids");
            check(!ids.isEmpty(), "请选择要删除的足迹");
            s.footmarks.removeIf(f -> f.user_id.equals(r.user.id) && ids.contains(f.footmarks_id));
            return null;
        });

        // #29 enabled ads of a position, by order_no
        route("GET", "adverts/enabled/list/{position}", false, r -> s.ads.stream()
                .filter(a -> "ENABLED".equals(str(a, "status")) && r.p("position").equals(a.has("adverts_position") ? str(a, "adverts_position") : "HOME_PAGE"))
                .sorted(Comparator.comparingDouble(a -> num(a, "order_no"))).map(a -> ad(s, a)).toList());
        // #30 news, newest first, paged (NewsBody: number/page_size, or page/size)
        route("POST", "news/page", false, r -> ApiServer.page(r, s.news.stream()
                .sorted(Comparator.comparing((JsonObject n) -> str(n, "create_ts")).reversed()).map(n -> news(s, n)).toList(), 10));
        // #31 counts a view
        route("GET", "news/view/{id}", false, r -> {
            JsonObject n = s.find(s.news, "id", r.p("id"));
            check(n != null, "资讯不存在");
            n.addProperty("read_number", (int) num(n, "read_number") + 1);
            return news(s, n);
        });
    }

    // ---------------------------------------------------------------- products

    static JsonObject product(Store s, String id) {
        JsonObject p = s.product(id);
        check(p != null && num(p, "state") == 1, "产品不存在或已下架");
        return p;
    }

    /** Products of the menu code passing every filter the LoanBody carries ("unlimited" = no filter), sorted by sort_code. */
    private static List<JsonObject> filter(Store s, Req r) {
        String code = r.s("code");
        JsonArray more = s.options.getAsJsonArray("loan_more");
        Double min = r.number("loan_quota_min"), max = r.number("loan_quota_max");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : s.products) {
            boolean ok = num(p, "state") == 1 && (code == null || code.equals(str(p, "type")))
                    && overlaps(p, "loan_quota", r.list("loan_quota_code"), s.options.getAsJsonArray("loan_quota"))
                    && (min == null && max == null || num(p, "loan_quota_min") <= (max == null ? Double.MAX_VALUE : max)
                    && num(p, "loan_quota_max") >= (min == null ? 0 : min))
                    && overlaps(p, "loan_term", r.list("loan_term_code"), s.options.getAsJsonArray("loan_term"))
                    && overlaps(p, "loan_period", r.list("loan_period_codes"), children(more, "loan_period"))
                    && overlaps(p, "loan_rate", r.list("loan_rate_codes"), children(more, "loan_rate"))
                    && oneOf(str(p, "sub"), r.list("product_sub_type_codes"))
                    && oneOf(str(p, "mortgage_type"), r.list("mortgage_type_codes"));
            for (Map.Entry<String, String> e : EXACT.entrySet()) ok = ok && oneOf(str(p, e.getValue()), r.list(e.getKey()));
            if (ok) out.add(p);
        }
        JsonObject sort = byCode(s.options.getAsJsonArray("loan_seq"), r.s("sort_code"));
        String by = sort == null ? "seq" : str(sort, "by");
        Comparator<JsonObject> order = Comparator.comparingDouble(p -> num(p, by));
        if (sort != null && sort.has("desc") && sort.get("desc").getAsBoolean()) order = order.reversed();
        out.sort(order.thenComparingDouble(p -> num(p, "seq")));
        return out;
    }

    private static List<String> real(List<String> codes) {
        return codes.stream().filter(c -> !"unlimited".equals(c)).toList();
    }

    /** True when no code is chosen, or the value is one of them. */
    private static boolean oneOf(String value, List<String> codes) {
        return real(codes).isEmpty() || real(codes).contains(value);
    }

    /** True when no code is chosen, or the product's range [field_min, field_max] (or its single field) overlaps a chosen option's [min, max]. */
    private static boolean overlaps(JsonObject p, String field, List<String> codes, JsonArray options) {
        if (real(codes).isEmpty()) return true;
        double lo = num(p, p.has(field + "_min") ? field + "_min" : field), hi = num(p, p.has(field + "_max") ? field + "_max" : field);
        for (String c : real(codes)) {
            JsonObject o = byCode(options, c);
            if (o != null && lo <= num(o, "max") && hi >= num(o, "min")) return true;
        }
        return false;
    }

    private static JsonArray children(JsonArray groups, String code) {
        JsonObject g = byCode(groups, code);
        return g == null ? null : g.getAsJsonArray("children");
    }

    /** Dict options as the app's LoanOption, with ids, seq and parent ids. */
    private static List<Map<String, Object>> options(JsonArray array, String idPrefix, String parentId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonElement e : array) {
            JsonObject o = e.getAsJsonObject();
            Map<String, Object> m = new LinkedHashMap<>();
            String id = idPrefix + "_" + (out.size() + 1);
            m.put("id", id);
            m.put("code", str(o, "code"));
            m.put("name", str(o, "name"));
            m.put("seq", out.size() + 1);
            m.put("parent_id", parentId);
            m.put("show", true);
            m.put("scope", str(o, "scope"));
            if (o.has("children")) m.put("children", options(o.getAsJsonArray("children"), id, id));
            out.add(m);
        }
        return out;
    }

    static String typeName(Store s, String type) {
        return str(s.find(s.menu, "code", type), "name");
    }

    private static String subName(Store s, String sub) {
        JsonObject o = byCode(s.options.getAsJsonArray("loan_classify"), sub);
        return str(o != null ? o : byCode(s.options.getAsJsonArray("loan_classify_credit"), sub), "name");
    }

    private static String moreName(Store s, String group, String code) {
        return str(byCode(children(s.options.getAsJsonArray("loan_more"), group), code), "name");
    }

    /** A product as the app's LoanItem. */
    static Map<String, Object> item(Store s, JsonObject p) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : List.of("id", "org_code", "org_name", "product_name", "product_characteristic")) m.put(k, str(p, k));
        m.put("product_type_code", str(p, "type"));
        m.put("product_type_name", typeName(s, str(p, "type")));
        m.put("product_sub_type_code", str(p, "sub"));
        m.put("product_sub_type_name", subName(s, str(p, "sub")));
        m.put("product_image_url", s.url("img/product_" + str(p, "id") + ".png"));
        for (String k : List.of("loan_quota_max", "apply_num", "loan_rate")) m.put(k, str(p, k));
        m.put("application", p.has("application") && p.get("application").getAsBoolean());
        for (String k : List.of("loan_term_min", "loan_term_max", "consult_num")) m.put(k, str(p, k));
        return m;
    }

    /** The product fields shared by the app's CollectionItem and TrackItem. */
    private static Map<String, Object> brief(Store s, JsonObject p) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", str(p, "id"));
        m.put("org_code", str(p, "org_code"));
        m.put("org_name", str(p, "org_name"));
        m.put("characteristic", str(p, "product_characteristic"));
        m.put("name", str(p, "product_name"));
        m.put("type_code", str(p, "type"));
        m.put("type_name", typeName(s, str(p, "type")));
        m.put("image_url", s.url("img/product_" + str(p, "id") + ".png"));
        m.put("sub_type_code", str(p, "sub"));
        m.put("sub_type_name", subName(s, str(p, "sub")));
        m.put("loan_quota_max", str(p, "loan_quota_max"));
        m.put("state", (int) num(p, "state"));
        return m;
    }

    /** A product as the app's LoanDetail: its own fields, its category's texts (menu.json) and its conditions. */
    private static Map<String, Object> detail(Store s, JsonObject p) {
        JsonObject cat = s.find(s.menu, "code", str(p, "type"));
        JsonObject manager = s.find(s.managers, "id", str(p, "manager"));
        Map<String, Object> m = item(s, p);
        m.keySet().removeAll(List.of("org_code", "apply_num", "consult_num"));
        m.put("reimbursement_instructions", str(cat, "reimbursement"));
        m.put("handing_procedures", str(cat, "procedures"));
        m.put("product_introduce", str(cat, "introduce"));
        m.put("client_manager_id", str(manager, "id"));
        m.put("client_manager_name", str(manager, "name"));
        m.put("mortgage_type_code", str(p, "mortgage_type"));
        m.put("mortgage_type_name", moreName(s, "mortgage_type", str(p, "mortgage_type")));
        for (String k : List.of("loan_quota_min", "loan_period_min", "loan_period_max")) m.put(k, str(p, k));
        m.put("loan_rate_info", "年化利率" + str(p, "loan_rate") + "%起，实际利率以审批结果为准");
        List<Map<String, String>> req = new ArrayList<>(), material = new ArrayList<>(), repay = new ArrayList<>(), info = new ArrayList<>();
        for (JsonElement e : cat.getAsJsonArray("requirements"))
            req.add(row(e.getAsJsonArray().get(0).getAsString(), String.valueOf(req.size() + 1), e.getAsJsonArray().get(1).getAsString()));
        for (JsonElement e : cat.getAsJsonArray("materials")) material.add(row(e.getAsString(), String.valueOf(material.size() + 1), null));
        for (JsonElement e : cat.getAsJsonArray("repayments")) repay.add(row(e.getAsString(), String.valueOf(repay.size() + 1), null));
        for (JsonElement e : s.options.getAsJsonArray("loan_more")) {           // the product's "更多" conditions
            String group = str(e.getAsJsonObject(), "code"), name = moreName(s, group, str(p, group));
            if (name != null && !group.equals("mortgage_type")) info.add(row(str(e.getAsJsonObject(), "name"), group, name));
        }
        m.put("application_requirement", req);
        m.put("material_requested", material);
        m.put("way_of_repayment", repay);
        m.put("loan_info_json", info);
        return m;
    }

    private static Map<String, String> row(String name, String code, String subName) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("name", name);
        m.put("code", code);
        m.put("sub_name", subName);
        return m;
    }

    // ---------------------------------------------------------------- collections and footmarks

    private static Favourite favourite(Store s, Req r) {
        String biz = r.need("biz_id", "缺少产品编号");
        int type = r.integer("type_code", 10);
        return s.collectionsOf(r.user.id).stream().filter(f -> f.type_code == type && f.biz_id.equals(biz)).findFirst().orElse(null);
    }

    /** Records a visit: one footmark per user, product and day, moved to the latest time. */
    static void footmark(Store s, String userId, String productId) {
        String date = s.today().toString();
        Footmark f = s.footmarksOf(userId).stream().filter(x -> x.product_id.equals(productId) && x.date.equals(date)).findFirst().orElse(null);
        if (f == null) {
            f = new Footmark();
            f.footmarks_id = s.nextId();
            f.user_id = userId;
            f.product_id = productId;
            f.date = date;
        }
        s.footmarks.remove(f);
        s.footmarks.add(f);
        f.time = s.now();
    }

    /** Newest first: rows are kept in the order they were made (a revisited footmark moves to the end). */
    private static <T> List<T> newest(List<T> list) {
        List<T> out = new ArrayList<>(list);
        java.util.Collections.reverse(out);
        return out;
    }

    // ---------------------------------------------------------------- ads and news

    /** An ad as the app's AdItem; the relevance name is the news page, the link page or the product name. */
    private static Map<String, Object> ad(Store s, JsonObject a) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : List.of("id", "name")) m.put(k, str(a, k));
        m.put("adverts_position", "HOME_PAGE");
        m.put("adverts_position_size", "750*300");
        m.put("adverts_position_name", "首页轮播");
        m.put("image", "ad_" + str(a, "id") + ".png");
        m.put("image_path", s.url("img/ad_" + str(a, "id") + ".png"));
        for (String k : List.of("order_no", "create_ts", "status", "relevance_code", "relevance_type")) m.put(k, str(a, k));
        String code = str(a, "relevance_code");
        switch (String.valueOf(str(a, "relevance_type"))) {
            case "10" -> {
                m.put("relevance_type_name", "资讯");
                m.put("relevance_code_name", s.url("page/news/" + code));
            }
            case "30" -> {
                JsonObject p = s.product(code);
                m.put("relevance_type_name", typeName(s, str(p, "type")));
                m.put("relevance_code_name", str(p, "product_name"));
            }
            default -> {
                m.put("relevance_type_name", "链接");
                m.put("relevance_code_name", s.url("page/ad/" + str(a, "id")));
            }
        }
        return m;
    }

    /** A news item as the app's NewsItem; content is the URL of its page. */
    private static Map<String, Object> news(Store s, JsonObject n) {
        String id = str(n, "id");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("no", String.format("NEWS%04d", Integer.parseInt(id)));
        for (String k : List.of("title", "label", "create_ts", "read_number")) m.put(k, str(n, k));
        m.put("content", s.url("page/news/" + id));
        m.put("cover", "news_" + id + ".png");
        m.put("cover_path", s.url("img/news_" + id + ".png"));
        m.put("order_no", id);
        m.put("delete_flag", "0");
        m.put("status", "PUBLISHED");
        return m;
    }
}
