// Stand-in for the app's backend ("hzj-api"), which can't be had: regions, community search and the
// user's houses with their valuation and price trends (api-spec §5.6, §5.7).
//
// Prices: communities.json gives each community's unit price this month. Its monthly series going
// back is fixed by its number: each earlier month undoes a monthly change of trend + wobble, with
// trend in −0.5%…+0.7% and wobble ±0.4% (a sine), both taken from the number's hash. A district's
// series is the average of its communities', a city's the average of all its communities'. A house is
// valued at its community's price this month (the district's when the community isn't known) × its
// floor area; month-on-month and year-on-year ratios and the 6/12-month trends come from the same
// series. Risk: 低 when the year-on-year ratio is ≥ 0, 中 down to −3%, else 高; the rank is the
// community's place among its district's by year-on-year ratio (1 = the strongest, lowest risk).
package stubserver;

import com.google.gson.JsonObject;
import stubserver.ApiServer.Req;
import stubserver.Store.House;

import java.lang.reflect.Field;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.ApiServer.check;
import static stubserver.ApiServer.route;
import static stubserver.Store.num;
import static stubserver.Store.str;

final class HouseRoutes {
    private HouseRoutes() {
    }

    static void register(Store s) {
        // #18, #19, #20
        route("GET", "region/provinces", false, r -> s.provinces.stream().map(p -> region(str(p, "code"), str(p, "name"), null, null)).toList());
        route("GET", "region/cities/{code}", false, r -> {
            JsonObject p = s.find(s.provinces, "code", r.p("code"));
            check(p != null, "未找到该省份");
            List<Object> out = new ArrayList<>();
            p.getAsJsonArray("cities").forEach(c -> out.add(region(str(c.getAsJsonObject(), "code"), str(c.getAsJsonObject(), "name"), "province_code", r.p("code"))));
            return out;
        });
        route("GET", "region/districts/{code}", false, r -> {
            JsonObject c = city(s, r.p("code"));
            check(c != null, "未找到该城市");
            List<Object> out = new ArrayList<>();
            c.getAsJsonObject("districts").entrySet().forEach(d -> out.add(region(d.getKey(), d.getValue().getAsString(), "city_code", r.p("code"))));
            return out;
        });
        // #21 communities of a district whose name contains the text
        route("GET", "real-estate/community", false, r -> {
            String district = r.q("district_code"), name = r.q("community_name");
            check(district != null, "请先选择所在区域");
            return s.communities.stream().filter(c -> district.equals(str(c, "district"))
                    && (name == null || str(c, "name").toLowerCase().contains(name.toLowerCase()))).map(c -> Map.of(
                    "name", str(c, "name"), "number", str(c, "number"),
                    "position", Map.of("location", Map.of("street", str(c, "street"))))).toList();
        });
        // #22 a new house (at most 3 a user), valued at once; answers its id
        route("POST", "real-estate/add-real-estate", true, r -> {
            check(s.housesOf(r.user.id).size() < 3, "最多可添加3套房产");
            House h = new House();
            h.user_id = r.user.id;
            fill(s, h, r);
            check(h.province_code != null && h.city_code != null && h.district_code != null, "请选择房屋所在区域");
            check(h.community_name != null, "请选择小区");
            value(s, h);
            h.id = s.nextId();
            s.houses.add(h);
            return h.id;
        });
        // #23 a partial update (region and community stay unless sent), then a new valuation
        route("POST", "real-estate/update-real-estate", true, r -> {
            House h = house(s, r, r.need("id", "缺少房产编号"));
            House copy = ApiServer.GSON.fromJson(ApiServer.GSON.toJson(h), House.class);
            fill(s, copy, r);
            value(s, copy);
            s.houses.set(s.houses.indexOf(h), copy);
            return null;
        });
        // #24, #25, #28, #26
        route("GET", "real-estate/query-real-estate", true, r -> s.housesOf(r.user.id));
        route("GET", "real-estate/real-estate-enquiry/{id}", true, r -> value(s, house(s, r, r.p("id"))));
        route("GET", "real-estate/real-estate-detail/{id}", true, r -> house(s, r, r.p("id")));
        route("DELETE", "real-estate/delete/{id}", true, r -> {
            s.houses.remove(house(s, r, r.p("id")));
            return null;
        });
        // #27 scope 6 or 12 months, oldest first: community, district and city
        route("GET", "real-estate/price-trend/{id}/{scope}", true, r -> {
            House h = house(s, r, r.p("id"));
            check(r.p("scope").equals("6") || r.p("scope").equals("12"), "走势周期只能是6或12个月");
            int scope = Integer.parseInt(r.p("scope"));
            JsonObject c = community(s, h);
            double[] district = average(s, h.district_code, false), city = average(s, h.city_code, true);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("community", trend(s, h.community_name, h.community_num, "小区", "community", c != null ? series(c, 12) : district, scope));
            out.put("district", trend(s, h.district_name, h.district_code, "区县", "district", district, scope));
            out.put("city", trend(s, h.city_name, h.city_code, "城市", "city", city != null ? city : district, scope));
            return out;
        });
    }

    // ---------------------------------------------------------------- regions

    private static Map<String, String> region(String code, String name, String parentKey, String parent) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("name", name);
        if (parentKey != null) m.put(parentKey, parent);
        return m;
    }

    private static JsonObject city(Store s, String code) {
        for (JsonObject p : s.provinces)
            for (var c : p.getAsJsonArray("cities")) if (code.equals(str(c.getAsJsonObject(), "code"))) return c.getAsJsonObject();
        return null;
    }

    private static JsonObject cityOfDistrict(Store s, String district) {
        for (JsonObject p : s.provinces)
            for (var c : p.getAsJsonArray("cities")) if (c.getAsJsonObject().getAsJsonObject("districts").has(district)) return c.getAsJsonObject();
        return null;
    }

    // ---------------------------------------------------------------- houses

    private static House house(Store s, Req r, String id) {
        House h = s.housesOf(r.user.id).stream().filter(x -> x.id.equals(id)).findFirst().orElse(null);
        check(h != null, "房产不存在");
        return h;
    }

    /** Copies the EnquiryBody fields sent (strings; orientation and structure codes mapped to {name, code}) and checks them. */
    private static void fill(Store s, House h, Req r) throws IllegalAccessException {
        for (String key : r.body.keySet()) {
            String v = r.s(key);
            if (v == null || key.equals("id") || key.equals("user_id")) continue;
            if (key.equals("house_toward")) h.house_toward = s.pair("towards", v);
            else if (key.equals("house_structure")) h.house_structure = s.pair("structure", v);
            else {
                try {
                    Field f = House.class.getField(key);
                    if (f.getType() == String.class) f.set(h, v);
                } catch (NoSuchFieldException ignored) {
                    // not a house field
                }
            }
        }
        check(h.located_floor != null && h.total_floor != null, "请输入所在楼层和总楼层");
        check(h.floor_area != null, "请输入建筑面积");
        try {
            int floor = Integer.parseInt(h.located_floor), total = Integer.parseInt(h.total_floor);
            double area = Double.parseDouble(h.floor_area);
            check(total >= 1 && total <= 200 && floor != 0 && floor <= total, "楼层不正确：所在楼层不能高于总楼层");
            check(area > 0 && area < 10000, "建筑面积不正确");
        } catch (NumberFormatException e) {
            check(false, "楼层和面积须为数字");
        }
        JsonObject city = h.district_code == null ? null : cityOfDistrict(s, h.district_code);
        if (city != null) {
            if (h.district_name == null) h.district_name = city.getAsJsonObject("districts").get(h.district_code).getAsString();
            if (h.city_name == null) h.city_name = str(city, "name");
        }
    }

    /** The house's community: by number, else by name within its district; null when unknown. */
    private static JsonObject community(Store s, House h) {
        JsonObject c = s.find(s.communities, "number", h.community_num);
        if (c != null) return c;
        return s.communities.stream().filter(x -> str(x, "district").equals(h.district_code) && str(x, "name").equals(h.community_name)).findFirst().orElse(null);
    }

    /** Values the house (see the top of this file) and returns it. */
    private static House value(Store s, House h) {
        JsonObject c = community(s, h);
        double[] p = c != null ? series(c, 12) : average(s, h.district_code, false);
        check(p != null, "该区域暂无估价数据");
        h.price = (int) Math.round(p[0]);
        h.total_price = (int) Math.round(h.price * Double.parseDouble(h.floor_area));
        h.price_ring_ratio = ratio(p[0], p[1]);
        h.price_year_on_year = ratio(p[0], p[12]);
        h.valuation_time = s.today().toString();
        h.edit_ts = s.now();
        h.update_valuation_price = false;
        double yoy = Double.parseDouble(h.price_year_on_year);
        h.risk_value = yoy >= 0 ? "低" : yoy >= -3 ? "中" : "高";
        h.risk_rank = null;
        if (c != null) {
            h.community_num = str(c, "number");
            h.location = (h.city_name == null ? "" : h.city_name) + (h.district_name == null ? "" : h.district_name) + str(c, "street");
            h.green_rate = str(c, "green_rate");
            h.plot_ratio = str(c, "plot_ratio");
            h.property_company = str(c, "property_company");
            h.developers = str(c, "developers");
            List<JsonObject> peers = s.communities.stream().filter(x -> str(x, "district").equals(str(c, "district"))).toList();
            long better = peers.stream().filter(x -> growth(x) > growth(c)).count();
            h.risk_rank = (better + 1) + "/" + peers.size();
        }
        return h;
    }

    private static double growth(JsonObject c) {
        double[] p = series(c, 12);
        return p[0] / p[12];
    }

    /** (now / then − 1) in %, 2 decimals. */
    private static String ratio(double now, double then) {
        return String.format(java.util.Locale.ROOT, "%.2f", (now / then - 1) * 100);
    }

    /** Monthly unit prices of a community: [0] this month, [k] k months ago (see the top of this file). */
    static double[] series(JsonObject c, int months) {
        int h = str(c, "number").hashCode();
        double trend = ((h & 0xff) / 255.0 * 1.2 - 0.5) / 100, phase = ((h >> 8) & 0xff) / 255.0 * 2 * Math.PI;
        double[] p = new double[months + 1];
        p[0] = num(c, "price");
        for (int k = 1; k <= months; k++) p[k] = p[k - 1] / (1 + trend + 0.004 * Math.sin(phase + k));
        return p;
    }

    /** The average series of the communities of a district (or of a city: all its districts); null when it has none. */
    private static double[] average(Store s, String code, boolean isCity) {
        JsonObject city = isCity ? city(s, code) : null;
        List<JsonObject> list = s.communities.stream().filter(c -> isCity
                ? city != null && city.getAsJsonObject("districts").has(str(c, "district"))
                : str(c, "district").equals(code)).toList();
        if (list.isEmpty()) return null;
        double[] avg = new double[13];
        for (JsonObject c : list) {
            double[] p = series(c, 12);
            for (int k = 0; k <= 12; k++) avg[k] += p[k] / list.size();
        }
        return avg;
    }

    /** A PriceTrend: {region, type, datas: [{xvalue "yyyy-MM", yvalue 元/㎡}]} for the last scope months, oldest first. */
    private static Map<String, Object> trend(Store s, String name, String code, String typeName, String type, double[] p, int scope) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("region", Map.of("name", name == null ? "" : name, "code", code == null ? "" : code));
        m.put("type", Map.of("name", typeName, "code", type));
        List<Map<String, String>> datas = new ArrayList<>();
        YearMonth now = YearMonth.now(s.clock);
        for (int k = scope - 1; k >= 0; k--)
            datas.add(Map.of("xvalue", now.minusMonths(k).toString(), "yvalue", p == null ? "" : String.valueOf(Math.round(p[k]))));
        m.put("datas", datas);
        return m;
    }
}
