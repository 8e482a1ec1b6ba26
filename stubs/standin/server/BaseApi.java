/*
 * Stand-in for the app's servers: base data, home page, catalogue (brands, series, types),
 * stores, look-ups (flight, company, area) and other shared endpoints of service/base and SDK/Api.
 */
package standin.server;

import static standin.server.StandInServer.*;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

final class BaseApi {

    private BaseApi() {
    }

    static void register() {
        on("b:basedata.check", r -> {
            Map<String, Object> v = doc("appversion");
            String apk = "tonghui-" + v.get("appver") + ".apk";
            FILES.put(apk, apk(apk)); // the update that apklink downloads
            List<Object> l = new ArrayList<>();
            l.add(map("appver", v.get("appver"),
                    "apklink", origin() + "/platform/upload/" + apk,
                    "apkmd5", v.get("apkmd5"), "force", v.get("force"), "description", v.get("description"),
                    "basedatamd5", md5(GSON.toJson(baseData())),
                    "android-member-version", v.get("appver"), "ios-member-version", v.get("appver")));
            return l;
        });
        on("b:basedata.get", r -> baseData());
        on("b:homepage.get", r -> homePage(r.s("cityid")));
        on("b:home.pop.get", r -> {
            String today = date(new Date());
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> p : table("homepop")) {
                if (today.compareTo(str(p.get("validfrom"))) >= 0 && today.compareTo(str(p.get("validto"))) <= 0
                        && ("1".equals(p.get("poprange")) || r.memberOrNull() != null)) {
                    out.add(images(copy(p)));
                }
            }
            Collections.sort(out, (a, b) -> Double.compare(num(a.get("sort")), num(b.get("sort"))));
            return out;
        });
        on("b:home.article.list", r -> {
            List<Map<String, Object>> all = articles();
            List<Map<String, Object>> after = new ArrayList<>();
            int last = r.i("lastid", 0);
            for (Map<String, Object> a : all) {
                if (num(a.get("seqid")) > last && after.size() < r.i("size", 5)) {
                    after.add(images(copy(a)));
                }
            }
            return map("total", all.size(), "itemlist", after);
        });
        on("b:tool.scancode", r -> {
            Map<String, Object> m = r.member();
            Map<String, Object> qr = must("qrcode", "qrdata", r.need("scandata", "请扫描二维码"), "无效的二维码");
            if ("1".equals(r.s("scene")) && !str(qr.get("qrlink")).isEmpty()) {
                return map("qrtype", qr.get("qrtype"), "action", 1, "qrlink", abs(qr.get("qrlink")));
            }
            MemberApi.giveCoupon(m, str(qr.get("couponid")), "");
            return map("qrtype", qr.get("qrtype"), "action", 2, "qrlink", "");
        });
        on("b:carfuzzy.search", r -> {
            String key = r.s("search").toLowerCase(Locale.ROOT);
            List<String> names = new ArrayList<>();
            for (Map<String, Object> s : table("series")) {
                String name = brandName(s.get("brandid")) + " " + s.get("seriesnm");
                if (!key.isEmpty() && name.toLowerCase(Locale.ROOT).contains(key)) {
                    names.add(str(s.get("seriesnm")));
                }
            }
            return map("fuzzylist", names);
        });
        on("b:nearby.store", r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            double limit = r.has("distance") ? r.d("distance") : 50;
            for (Map<String, Object> s : table("store")) {
                double km = km(r.s("longitude"), r.s("latitude"), s);
                if (km <= limit) {
                    Map<String, Object> x = pick(s, "storeid", "storename", "address", "longitude", "latitude");
                    x.put("distance", String.format(Locale.ROOT, "%.1f", km));
                    l.add(x);
                }
            }
            Collections.sort(l, (a, b) -> Double.compare(num(a.get("distance")), num(b.get("distance"))));
            return map("storelist", l);
        });
        on("b:serviceitem.list", r -> {
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> s : table("serviceitem")) {
                if (!r.has("storeid") || str(s.get("storeid")).isEmpty() || r.s("storeid").equals(s.get("storeid"))) {
                    items.add(copy(s));
                }
            }
            Map<String, Object> store = one("store", "storeid", r.s("storeid"));
            Map<String, Object> order = one("rentorder", "orderid", r.s("refdocid"));
            if (store == null && order != null) {
                store = one("store", "storeid", order.get("storeid"));
            }
            List<Object> ports = new ArrayList<>();
            // Without a store the ranges of the city's stores serve (the booking screen sends no store).
            for (Map<String, Object> st : store != null ? Collections.singletonList(store) : where("store", "cityid", r.s("cityid"))) {
                ports.addAll(rows(st.get("servicerange")));
            }
            return map("itemlist", items, "portlist", ports);
        });
        on("b:area.full.list", r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> a : where("area", "level", r.s("level", "1"))) {
                if (!r.has("parentid") || r.s("parentid").equals(a.get("parentid"))) {
                    l.add(pick(a, "areaid", "areaname"));
                }
            }
            return l;
        });
        on("b:feedback.insert", r -> {
            insert("feedback", "feedbackid", map("memberid", r.s("updateuserid"), "phone", r.s("phone"),
                    "vipno", r.s("vipno"), "platformid", r.s("platformid"), "source", r.s("source"),
                    "content", r.need("content", "请输入反馈内容"), "createtime", now()));
            return null;
        });
        on("b:car.apply.submit", r -> {
            insert("carapply", "applyid", map("cityid", r.s("cityid"), "applyname", r.need("applyname", "请输入姓名"),
                    "gender", r.s("gender"), "phone", r.need("phone", "请输入手机号"), "applyremarks", r.s("applyremarks"),
                    "status", r.s("status", "1"), "agreeflag", r.s("agreeflag"), "createtime", now()));
            return null;
        });

        // catalogue: brands, series, types
        on("b:carbrand.list", r -> map("carbrands", brandGroups(null)));
        on("nbs:bid.carbrand.list", r -> map("carbrands", brandGroups(null)));
        on("nbs:rule.carbrand.list", r -> map("carbrands", brandGroups(FinanceApi.ruleBrandIds(r.s("cityid"), r.s("ruletype")))));
        on("b:carseries.list", r -> map("serieslist", seriesGroups(r.s("brandid"))));
        on("nbs:bid.carseries.group.list", r -> map("serieslist", seriesGroups(r.s("groupid"))));
        on("nbs:quote.carseries.list", r -> map("serieslist", seriesGroups(r.s("brandid"))));
        on("b:cartype.list", r -> map("cartypelist", carTypes(r.s("seriesid"))));
        on("nbs:bid.cartype.list", r -> map("cartypelist", carTypes(r.s("seriesid"))));
        on("nbs:quote.cartype.list", r -> map("cartypelist", carTypes(r.s("seriesid"))));
        on("nbs:bid.carseries.search", r -> {
            String key = r.s("keywords").toLowerCase(Locale.ROOT);
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> s : table("series")) {
                if (!key.isEmpty() && (brandName(s.get("brandid")) + s.get("seriesnm")).toLowerCase(Locale.ROOT).contains(key)) {
                    l.add(pick(s, "seriesid", "seriesnm", "imageurl", "pricerange", "brandid"));
                }
            }
            return map("serieslist", l);
        });

        // attachments (multipart upload; answered as AttachmentUpload, without msg/error)
        on("att:upload", r -> {
            if (r.files.isEmpty()) {
                throw new Fail("1", "请选择文件");
            }
            String folder = r.s("targetpath").replaceAll("[^A-Za-z0-9_/-]", "");
            List<Map<String, Object>> saved = new ArrayList<>();
            for (Upload u : r.files) {
                String link = keepFile(folder, u.filename, u.bytes);
                saved.add(map("name", "1".equals(r.s("autoname")) ? link.substring(link.lastIndexOf('/') + 1) : u.filename,
                        "link", link));
            }
            return new Raw(map("stat", "0", "data", saved));
        });
        on("att:delete", r -> {
            for (String link : r.need("targetpath", "请选择文件").split(",")) {
                String name = link.trim().replaceFirst("^.*?upload/", "");
                if (FILES.remove(name) == null) {
                    throw new Fail("1", "文件不存在: " + link.trim());
                }
            }
            return null;
        });

        // look-ups of the SDK/Api root
        on("SDK/Api/fcz.flight.query.php", r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            String no = r.s("fnum").toUpperCase(Locale.ROOT);
            for (Map<String, Object> f : table("flight")) {
                if (no.equals(str(f.get("flightNo")).toUpperCase(Locale.ROOT))) {
                    Map<String, Object> x = copy(f);
                    x.put("planDate", r.s("date", date(new Date())));
                    l.add(x);
                }
            }
            if (l.isEmpty()) {
                throw new Fail("1", "未查询到该航班");
            }
            return l;
        });
        on("SDK/Api/qicc.fuzzy.query.php", r -> {
            String key = r.s("keyword");
            List<Map<String, Object>> hits = new ArrayList<>();
            for (Map<String, Object> c : table("company")) {
                if (!key.isEmpty() && str(c.get("name")).contains(key)) {
                    hits.add(pick(c, "name", "creditCode"));
                }
            }
            int size = Math.max(1, r.i("pageSize", 10));
            int index = Math.max(1, r.i("pageIndex", 1));
            List<Map<String, Object>> pageRows = new ArrayList<>();
            for (int i = (index - 1) * size; i < Math.min(hits.size(), index * size); i++) {
                pageRows.add(hits.get(i));
            }
            Map<String, Object> answer = envelope("0", "", "", pageRows);
            answer.put("paging", map("PageSize", size, "PageIndex", index, "TotalRecords", hits.size()));
            return new Raw(answer);
        });
    }

    // ------------------------------------------------------------------ base data

    /** What SplashActivity stores as base_data (BaseDateInfo.data). */
    static Map<String, Object> baseData() {
        Map<String, Object> extra = doc("basedata");
        Map<String, Object> d = new LinkedHashMap<>();
        Map<String, Object> config = copy(obj(extra.get("config")));
        for (Map.Entry<String, Object> e : config.entrySet()) {
            e.setValue(abs(e.getValue()));
        }
        d.put("config", config);
        List<Map<String, Object>> hot = new ArrayList<>();
        for (Map<String, Object> s : where("series", "hot", "1")) {
            hot.add(pick(s, "seriesid", "seriesnm", "imageurl"));
        }
        d.put("hotcars", map("sortby", "hot", "sortnm", "热门车型", "sortlist", hot));
        List<Map<String, Object>> brands = new ArrayList<>();
        for (Map<String, Object> g : brandGroups(null)) {
            List<Map<String, Object>> sortlist = new ArrayList<>();
            for (Map<String, Object> b : rows(g.get("sortlist"))) {
                List<Map<String, Object>> sub = new ArrayList<>();
                for (Map<String, Object> s : where("series", "brandid", b.get("brandid"))) {
                    Map<String, Object> x = pick(s, "seriesid", "seriesnm", "imageurl");
                    List<Map<String, Object>> types = new ArrayList<>();
                    for (Map<String, Object> ty : where("cartype", "seriesid", s.get("seriesid"))) {
                        types.add(pick(ty, "typeid", "typenm"));
                    }
                    x.put("sublist", types);
                    sub.add(x);
                }
                Map<String, Object> x = pick(b, "brandid", "brandnm", "logo");
                x.put("sublist", sub);
                sortlist.add(x);
            }
            brands.add(map("sortby", g.get("sortby"), "sortnm", g.get("sortnm"), "sortlist", sortlist));
        }
        d.put("carbrands", brands);
        d.put("drivingfees", extra.get("drivingfees"));
        List<Map<String, Object>> cities = new ArrayList<>();
        List<Map<String, Object>> stores = new ArrayList<>();
        for (Map<String, Object> c : table("city")) {
            cities.add(pick(c, "cityid", "citynm", "corplat", "corplng"));
            List<Map<String, Object>> districts = new ArrayList<>();
            for (Map<String, Object> di : where("district", "cityid", c.get("cityid"))) {
                List<Map<String, Object>> sl = new ArrayList<>();
                for (Map<String, Object> s : where("store", "districtid", di.get("districtid"))) {
                    sl.add(pick(s, "storeid", "topcompanyid", "storename", "address", "logo",
                            "servicetimefrom", "servicetimeto", "longitude", "latitude"));
                }
                districts.add(map("districtid", di.get("districtid"), "districtnm", di.get("districtnm"), "storelist", sl));
            }
            stores.add(map("cityid", c.get("cityid"), "citynm", c.get("citynm"), "districtlist", districts));
        }
        d.put("citylist", cities);
        d.put("stores", stores);
        List<Map<String, Object>> airports = new ArrayList<>();
        for (Map<String, Object> a : table("airport")) {
            airports.add(pick(a, "name", "code", "terminal", "lng", "lat"));
        }
        d.put("airport", airports);
        d.put("bidconfig", extra.get("bidconfig"));
        d.put("rentdaylist", extra.get("rentdaylist"));
        d.put("renttips", extra.get("renttips"));
        d.put("orderfasttags", extra.get("orderfasttags"));
        d.put("viplevel", extra.get("viplevel"));
        return d;
    }

    static Map<String, Object> homePage(String cityId) {
        List<Map<String, Object>> blocks = new ArrayList<>();
        for (Map<String, Object> b : table("homeblock")) {
            if (str(b.get("cityid")).isEmpty() || str(b.get("cityid")).equals(cityId)) {
                Map<String, Object> x = images(copy(b));
                x.remove("cityid");
                if ("12".equals(str(x.get("blocktype")))) {
                    List<Map<String, Object>> news = new ArrayList<>();
                    for (Map<String, Object> a : articles()) {
                        if (news.size() < 5) {
                            news.add(images(copy(a)));
                        }
                    }
                    x.put("itemlist", news);
                }
                blocks.add(x);
            }
        }
        Collections.sort(blocks, (a, b) -> Double.compare(num(a.get("sortby")), num(b.get("sortby"))));
        return map("blocklist", blocks);
    }

    /**
     * The same home records with their picture links ("upload/...", kept relative to the API base in the seed)
     * made full addresses: the home views load linkurl as given.
     */
    private static <T> T images(T o) {
        if (o instanceof Map) {
            for (Map.Entry<String, Object> e : obj(o).entrySet()) {
                if ("linkurl".equals(e.getKey()) && str(e.getValue()).startsWith("upload/")) {
                    e.setValue(origin() + "/platform/v2.3/" + e.getValue());
                } else {
                    images(e.getValue());
                }
            }
        } else if (o instanceof List) {
            for (Object x : (List<?>) o) {
                images(x);
            }
        }
        return o;
    }

    private static List<Map<String, Object>> articles() {
        List<Map<String, Object>> l = new ArrayList<>(table("article"));
        Collections.sort(l, (a, b) -> Double.compare(num(a.get("seqid")), num(b.get("seqid"))));
        return l;
    }

    // ------------------------------------------------------------------ catalogue

    static String brandName(Object brandId) {
        Map<String, Object> b = one("brand", "brandid", brandId);
        return b == null ? "" : str(b.get("brandnm"));
    }

    /** Brands grouped by their initial (BrandInfo.carbrands); only the given ids when not null. */
    static List<Map<String, Object>> brandGroups(List<String> only) {
        TreeMap<String, List<Map<String, Object>>> groups = new TreeMap<>();
        for (Map<String, Object> b : table("brand")) {
            if (only != null && !only.contains(str(b.get("brandid")))) {
                continue;
            }
            String letter = str(b.get("sortby"));
            Map<String, Object> x = pick(b, "sortby", "brandid", "brandnm", "logo");
            groups.computeIfAbsent(letter, k -> new ArrayList<>()).add(x);
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, Object>>> e : groups.entrySet()) {
            out.add(map("sortby", e.getKey(), "sortnm", e.getKey(), "sortlist", e.getValue()));
        }
        return out;
    }

    /** The brand with its series (CarSeriesGroupList.serieslist). */
    static List<Map<String, Object>> seriesGroups(String brandId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> b : table("brand")) {
            if (!brandId.isEmpty() && !brandId.equals(b.get("brandid"))) {
                continue;
            }
            List<Map<String, Object>> sub = new ArrayList<>();
            for (Map<String, Object> s : where("series", "brandid", b.get("brandid"))) {
                Map<String, Object> x = pick(s, "seriesid", "seriesnm", "imageurl", "pricerange", "colorlist");
                x.put("brandid", b.get("brandid"));
                x.put("brandnm", b.get("brandnm"));
                x.put("logo", b.get("logo"));
                sub.add(x);
            }
            if (!sub.isEmpty()) {
                out.add(map("brandid", b.get("brandid"), "brandnm", b.get("brandnm"), "logo", b.get("logo"), "sublist", sub));
            }
        }
        return out;
    }

    static List<Map<String, Object>> carTypes(String seriesId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> ty : where("cartype", "seriesid", seriesId)) {
            out.add(typeView(ty));
        }
        return out;
    }

    /** A car type with its series and brand names (CarTypeList.CarType). */
    static Map<String, Object> typeView(Map<String, Object> ty) {
        Map<String, Object> s = obj(one("series", "seriesid", ty.get("seriesid")));
        Map<String, Object> b = obj(one("brand", "brandid", s.get("brandid")));
        Map<String, Object> x = pick(ty, "typeid", "typenm", "refprice", "colorlist");
        x.put("imageurl", str(ty.get("imageurl")).isEmpty() ? s.get("imageurl") : ty.get("imageurl"));
        x.put("seriesid", s.get("seriesid"));
        x.put("seriesnm", s.get("seriesnm"));
        x.put("brandid", b.get("brandid"));
        x.put("brandnm", b.get("brandnm"));
        x.put("brandlogo", b.get("logo"));
        return x;
    }

    /** Distance in km from the given point to a record with longitude/latitude. */
    static double km(String lng, String lat, Map<String, Object> to) {
        if (lng.isEmpty() || lat.isEmpty()) {
            return 0;
        }
        double la1 = Math.toRadians(num(lat));
        double la2 = Math.toRadians(num(to.get("latitude")));
        double dLa = la2 - la1;
        double dLo = Math.toRadians(num(to.get("longitude")) - num(lng));
        double a = Math.sin(dLa / 2) * Math.sin(dLa / 2) + Math.cos(la1) * Math.cos(la2) * Math.sin(dLo / 2) * Math.sin(dLo / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
