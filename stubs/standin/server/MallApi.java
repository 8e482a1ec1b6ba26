/*
 * Stand-in for the app's servers: the mall (service/mall): home page, shops and their goods
 * (e-coupons), the cart and its prices, mall orders split by shop, and their payment.
 */
package standin.server;

import static standin.server.StandInServer.*;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class MallApi {

    static final int UNPAID = 10;
    static final int PAID = 50;
    static final int CLOSED = 70;

    /** A shop's promotion: 满X减Y. */
    private static final Pattern PROMOTION = Pattern.compile("满(\\d+(?:\\.\\d+)?)减(\\d+(?:\\.\\d+)?)");

    private MallApi() {
    }

    static String statusName(int s) {
        return s == UNPAID ? "待支付" : s == PAID ? "已完成" : s == CLOSED ? "已关闭" : "处理中";
    }

    static void register() {
        on("mm:homepage.get", r -> {
            Map<String, Object> m = r.memberOrNull();
            List<Map<String, Object>> blocks = new ArrayList<>();
            for (Map<String, Object> b : table("mallblock")) {
                if (str(b.get("cityid")).isEmpty() || str(b.get("cityid")).equals(r.s("cityid"))) {
                    Map<String, Object> x = copy(b);
                    x.remove("cityid");
                    blocks.add(x);
                }
            }
            List<Map<String, Object>> cars = new ArrayList<>();
            int qty = 0;
            if (m != null) {
                for (Map<String, Object> c : where("mycar", "memberid", m.get("memberid"), "isdefault", "1")) {
                    Map<String, Object> tv = BaseApi.typeView(obj(one("cartype", "typeid", c.get("typeid"))));
                    Map<String, Object> x = pick(c, "carseqid", "plateno", "color");
                    for (String k : new String[]{"brandid", "brandnm", "typeid", "typenm", "seriesid", "seriesnm", "imageurl"}) {
                        x.put(k, tv.get(k));
                    }
                    x.put("logo", tv.get("brandlogo"));
                    cars.add(x);
                }
                for (Map<String, Object> l : where("cart", "memberid", m.get("memberid"))) {
                    qty += integer(l.get("quantity"));
                }
            }
            return map("blocklist", blocks, "mycarttotal", String.valueOf(qty), "mycar", cars);
        });
        on("mm:store.list", r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> s : table("mallstore")) {
                if (!r.has("searchkey") || str(s.get("storename")).contains(r.s("searchkey"))) {
                    l.add(copy(s));
                }
            }
            List<Map<String, Object>> p = page(l, r);
            for (int i = 0; i < p.size(); i++) {
                p.get(i).put("rowno", String.valueOf(r.i("prevrows", 0) + i + 1));
            }
            return p;
        });
        on("mm:goods.list", r -> {
            Map<String, Object> s = must("mallstore", "storeid", r.need("storeid", "请选择店铺"), "店铺不存在");
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> g : where("goods", "storeid", s.get("storeid"))) {
                l.add(goodsView(g));
            }
            List<Map<String, Object>> p = page(l, r);
            for (int i = 0; i < p.size(); i++) {
                p.get(i).put("rowno", r.i("prevrows", 0) + i + 1);
            }
            return map("storeid", s.get("storeid"), "storename", s.get("storename"), "storelogo", s.get("storelogo"),
                    "total", String.valueOf(l.size()), "promtag", s.get("promtag"), "promotions", s.get("promotions"),
                    "goodslist", p);
        });
        on("mm:mycart.add", r -> changeCart(r, 1));
        on("mm:mycart.dec", r -> changeCart(r, -1));
        on("mm:mycart.delete", r -> {
            Map<String, Object> m = r.member();
            for (Map<String, Object> l : picked(r, m)) {
                table("cart").remove(l);
            }
            return cartTotals(m, null);
        });
        on("mm:mycart.list", r -> {
            Map<String, Object> m = r.member();
            Map<String, Map<String, Object>> byStore = new LinkedHashMap<>();
            for (Map<String, Object> l : where("cart", "memberid", m.get("memberid"))) {
                Map<String, Object> s = obj(one("mallstore", "storeid", l.get("storeid")));
                Map<String, Object> group = byStore.computeIfAbsent(str(l.get("storeid")), k -> map(
                        "storeid", s.get("storeid"), "storename", s.get("storename"), "storelogo", s.get("storelogo"),
                        "promotions", s.get("promotions"), "promtag", s.get("promtag"), "goodslist", new ArrayList<>()));
                rows(group.get("goodslist")).add(cartLine(l));
            }
            List<Map<String, Object>> out = new ArrayList<>(byStore.values());
            List<Map<String, Object>> p = page(out, r);
            for (int i = 0; i < p.size(); i++) {
                p.get(i).put("rowno", String.valueOf(r.i("prevrows", 0) + i + 1));
            }
            return p;
        });
        on("mm:mycart.pick", r -> {
            Map<String, Object> m = r.member();
            List<Map<String, Object>> lines = picked(r, m);
            if (lines.isEmpty()) {
                return map("totalamount", money(0), "totaldiscount", money(0), "totalpayamount", money(0),
                        "couponlist", new ArrayList<>());
            }
            Map<String, Object> s = settle(m, lines);
            return map("totalamount", s.get("totalamount"), "totaldiscount", s.get("totaldiscount"),
                    "totalpayamount", s.get("totalpayamount"), "couponlist", storeDiscounts(rows(s.get("cartdata"))));
        });
        on("mm:mycart.settle", r -> settle(r.member(), picked(r, r.member())));
        on("mm:order.create", r -> {
            Map<String, Object> m = r.member();
            Map<String, Object> sent = normalize(GSON.fromJson(r.need("orderdata", "订单数据为空"), Map.class));
            List<Map<String, Object>> lines = new ArrayList<>();
            for (Map<String, Object> store : rows(sent.get("cartdata"))) {
                for (Map<String, Object> g : rows(store.get("goodslist"))) {
                    Map<String, Object> l = one("cart", "seqid", g.get("seqid"));
                    if (l == null || !str(l.get("memberid")).equals(m.get("memberid"))) {
                        throw new Fail("1", "购物车已变化，请重新结算");
                    }
                    lines.add(l);
                }
            }
            if (lines.isEmpty()) {
                throw new Fail("1", "请选择商品");
            }
            Map<String, Object> priced = settle(m, lines);
            String top = nextId("mallorder", "toporderid");
            for (Map<String, Object> store : rows(priced.get("cartdata"))) {
                List<Map<String, Object>> detail = new ArrayList<>();
                for (Map<String, Object> g : rows(store.get("goodslist"))) {
                    Map<String, Object> goods = one("goods", "skucode", g.get("skucode"));
                    if (num(goods.get("stockqty")) < integer(g.get("quantity"))) {
                        throw new Fail("1", goods.get("goodsname") + "库存不足");
                    }
                    goods.put("stockqty", String.valueOf(integer(goods.get("stockqty")) - integer(g.get("quantity"))));
                    Map<String, Object> d = pick(g, "seqid", "goodsid", "goodsname", "goodstype", "skucode", "imageurl",
                            "description", "price", "refprice", "quantity", "amount", "discount", "payamount");
                    d.put("changeqty", "0");
                    d.put("refundqty", "0");
                    d.put("isgift", "0");
                    d.put("isset", "0");
                    d.put("itemstatus", "1");
                    d.put("status", UNPAID);
                    d.put("cardlist", new ArrayList<>());
                    detail.add(d);
                }
                Map<String, Object> o = insert("mallorder", "orderid", map("toporderid", top, "memberid", m.get("memberid"),
                        "storeid", store.get("storeid"), "storename", store.get("storename"), "cityid", r.s("cityid"),
                        "totalcount", String.valueOf(store.get("storecount")), "totalamount", store.get("storeamount"),
                        "totalpayamount", store.get("storepayamount"), "totalpaid", money(0), "orderdetaillist", detail,
                        "ordercouponlist", storeDiscounts(List.of(store)), "orderpaylist", new ArrayList<>(), "status", UNPAID,
                        "hidden", "0", "ordertime", now(), "createtime", now(), "updatetime", now()));
                o.put("orderno", orderNo("MM", str(o.get("orderid"))));
            }
            for (Map<String, Object> l : lines) {
                table("cart").remove(l);
            }
            return map("toporderid", top, "totalpayamount", priced.get("totalpayamount"));
        });
        on("mm:order.list", r -> {
            Map<String, Object> m = r.member();
            List<Map<String, Object>> out = new ArrayList<>();
            int n = 0;
            for (Map<String, Object> o : newestFirst(where("mallorder", "memberid", m.get("memberid"), "hidden", "0"), "orderid")) {
                if (r.has("filterstatus") && !"0".equals(r.s("filterstatus")) && !r.s("filterstatus").equals(str(o.get("status")))) {
                    continue;
                }
                Map<String, Object> v = pick(o, "orderid", "toporderid", "storeid", "storename", "totalcount", "totalpayamount");
                v.put("rowno", String.valueOf(++n));
                v.put("status", str(o.get("status")));
                v.put("statusnm", statusName(integer(o.get("status"))));
                List<Map<String, Object>> d = new ArrayList<>();
                for (Map<String, Object> l : rows(o.get("orderdetaillist"))) {
                    d.add(pick(l, "goodsname", "imageurl", "price", "quantity"));
                }
                v.put("orderdetaillist", d);
                out.add(v);
            }
            return map("orderlist", page(out, r));
        });
        on("mm:order.get", r -> {
            Map<String, Object> o = ownOrder(r);
            Map<String, Object> v = copy(o);
            v.put("status", integer(o.get("status")));
            v.put("statusnm", statusName(integer(o.get("status"))));
            return v;
        });
        on("mm:order.close", r -> {
            Map<String, Object> o = ownOrder(r);
            if (integer(o.get("status")) != UNPAID) {
                throw new Fail("1", "订单当前状态不可关闭");
            }
            o.put("status", CLOSED);
            o.put("closereason", r.s("reason"));
            for (Map<String, Object> d : rows(o.get("orderdetaillist"))) {
                Map<String, Object> goods = one("goods", "skucode", d.get("skucode"));
                if (goods != null) {
                    goods.put("stockqty", String.valueOf(integer(goods.get("stockqty")) + integer(d.get("quantity"))));
                }
                d.put("status", CLOSED);
            }
            MemberApi.touch(o);
            return null;
        });
        on("mm:order.hide", r -> {
            Map<String, Object> o = ownOrder(r);
            if (integer(o.get("status")) == UNPAID) {
                throw new Fail("1", "未支付的订单不能删除");
            }
            o.put("hidden", "1");
            return null;
        });
        on("mm:order.prepay.check", r -> {
            List<Map<String, Object>> subs = unpaid(topOrders(r));
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> o : subs) {
                l.add(pick(o, "storename", "totalcount", "totalpayamount"));
            }
            return map("mergeflag", subs.size() > 1 ? "1" : "0", "sublist", l);
        });
        on("mm:order.prepay", r0 -> {
            Req r = asPayer(r0);
            List<Map<String, Object>> subs = unpaid(topOrders(r));
            return RentalApi.payPreview(r, r.member(), total(subs), String.valueOf(UNPAID), "0");
        });
        on("mm:wx.unifiedorder", r -> PayKit.wx(PayKit.request(r, "mall", r.s("orderid"), payable(asPayer(r)), "wx")));
        on("mm:ali.unifiedorder", r -> PayKit.ali(PayKit.request(r, "mall", r.s("orderid"), payable(asPayer(r)), "ali")));
        on("mm:order.pay.check", r -> {
            int status = Integer.MAX_VALUE;
            Map<String, Object> m = r.memberOrNull();
            List<Map<String, Object>> subs = where("mallorder", "toporderid", r.s("toporderid", r.s("orderid")),
                    "memberid", m == null ? null : m.get("memberid"));
            if (subs.isEmpty()) {
                throw new Fail("1", "订单不存在");
            }
            for (Map<String, Object> o : subs) {
                status = Math.min(status, integer(o.get("status")));
            }
            return map("status", String.valueOf(status));
        });
        on("mm:order.pay", r0 -> {
            Req r = asPayer(r0);
            List<Map<String, Object>> subs = unpaid(topOrders(r));
            if (subs.isEmpty()) {
                throw new Fail("1", "订单已支付");
            }
            Map<String, Object> paid = map("orderid", r.s("orderid"));
            PayKit.payOwn(r, r.member(), paid, "mall", "商城订单", total(subs));
            // the red packets, then the points, are counted against the shop orders in turn; the rest is paid on credit
            double bonus = num(paid.get("paidbonus"));
            double points = num(paid.get("paidpoints"));
            for (Map<String, Object> o : subs) {
                double due = num(o.get("totalpayamount"));
                double b = Math.min(bonus, due);
                double p = Math.min(points, due - b);
                bonus -= b;
                points -= p;
                o.put("status", PAID);
                o.put("totalpaid", money(due - b - p));
                if (b > 0) {
                    rows(o.get("orderpaylist")).add(map("paytype", 13, "paytypenm", "红包", "amount", money(b)));
                }
                if (p > 0) {
                    rows(o.get("orderpaylist")).add(map("paytype", 12, "paytypenm", "积分抵扣", "amount", money(p)));
                }
                rows(o.get("orderpaylist")).add(map("paytype", 11, "paytypenm", "额度支付", "amount", o.get("totalpaid")));
                for (Map<String, Object> d : rows(o.get("orderdetaillist"))) {
                    d.put("status", PAID);
                    Calendar to = Calendar.getInstance();
                    to.add(Calendar.MONTH, 6);
                    for (int i = 0; i < integer(d.get("quantity")); i++) {
                        rows(d.get("cardlist")).add(map("cardno", "E" + o.get("orderno") + d.get("seqid") + i,
                                "cardkey", md5("key" + o.get("orderid") + d.get("seqid") + i).substring(0, 8).toUpperCase(Locale.ROOT),
                                "validto", date(to.getTime())));
                    }
                }
                MemberApi.touch(o);
            }
            push(r.member().get("memberid"), "支付成功", "您的商城订单已支付");
            return null;
        });
    }

    private static Map<String, Object> goodsView(Map<String, Object> g) {
        Map<String, Object> x = copy(g);
        x.put("goodsid", integer(g.get("goodsid")));
        return x;
    }

    private static Object changeCart(Req r, int delta) {
        Map<String, Object> m = r.member();
        Map<String, Object> g = must("goods", "skucode", r.need("skucode", "请选择商品"), "商品不存在");
        Map<String, Object> line = null;
        for (Map<String, Object> l : where("cart", "memberid", m.get("memberid"), "skucode", g.get("skucode"))) {
            line = l;
        }
        int qty = Math.max(1, r.i("quantity", 1)) * delta + (line == null ? 0 : integer(line.get("quantity")));
        if (qty > num(g.get("stockqty"))) {
            throw new Fail("1", "库存不足");
        }
        if (line == null && qty > 0) {
            line = insert("cart", "seqid", map("memberid", m.get("memberid"), "storeid", g.get("storeid"),
                    "goodsid", g.get("goodsid"), "skucode", g.get("skucode"), "quantity", qty, "createtime", now()));
        } else if (line != null && qty > 0) {
            line.put("quantity", qty);
        } else if (line != null) {
            table("cart").remove(line);
        }
        return cartTotals(m, g.get("skucode"));
    }

    private static Map<String, Object> cartTotals(Map<String, Object> m, Object sku) {
        int total = 0;
        int skuQty = 0;
        for (Map<String, Object> l : where("cart", "memberid", m.get("memberid"))) {
            total += integer(l.get("quantity"));
            if (str(l.get("skucode")).equals(str(sku))) {
                skuQty = integer(l.get("quantity"));
            }
        }
        return map("total", String.valueOf(total), "skuqty", String.valueOf(skuQty));
    }

    private static Map<String, Object> cartLine(Map<String, Object> l) {
        Map<String, Object> g = obj(one("goods", "skucode", l.get("skucode")));
        int qty = integer(l.get("quantity"));
        double amount = num(g.get("price")) * qty;
        Map<String, Object> x = pick(g, "goodsid", "skucode", "goodstype", "goodsno", "goodsname", "description",
                "goodsflag", "pointflag", "pointflagnm", "goodsvalue", "goodtimes", "refprice", "price", "pointmax", "imageurl", "stockqty");
        x.put("seqid", str(l.get("seqid")));
        x.put("quantity", qty);
        x.put("amount", money(amount));
        x.put("payamount", money(amount));
        x.put("discount", money(0));
        x.put("discountrate", "1");
        return x;
    }

    /** The member's cart lines named in pickedlist ([{seqid}]). */
    private static List<Map<String, Object>> picked(Req r, Map<String, Object> m) {
        List<Map<String, Object>> lines = new ArrayList<>();
        for (Map<String, Object> p : r.list("pickedlist")) {
            Map<String, Object> l = one("cart", "seqid", p.get("seqid"));
            if (l != null && str(l.get("memberid")).equals(m.get("memberid"))) {
                lines.add(l);
            }
        }
        return lines;
    }

    /** The priced selection split by shop (CartSettleInfo). */
    private static Map<String, Object> settle(Map<String, Object> m, List<Map<String, Object>> lines) {
        if (lines.isEmpty()) {
            throw new Fail("1", "请选择商品结算");
        }
        Map<String, Map<String, Object>> byStore = new LinkedHashMap<>();
        int count = 0;
        double total = 0;
        for (Map<String, Object> l : lines) {
            Map<String, Object> s = obj(one("mallstore", "storeid", l.get("storeid")));
            Map<String, Object> group = byStore.computeIfAbsent(str(l.get("storeid")), k -> map("storeid", s.get("storeid"),
                    "storename", s.get("storename"), "storelogo", s.get("storelogo"), "storecount", 0, "storeamount", "0",
                    "storepayamount", "0", "storediscount", money(0), "storedistitle", "", "storedisdesc", "",
                    "storecouponlist", new ArrayList<>(), "goodslist", new ArrayList<>()));
            Map<String, Object> x = cartLine(l);
            x.put("rowno", rows(group.get("goodslist")).size() + 1);
            x.put("seqid", integer(l.get("seqid")));
            x.put("goodsid", integer(x.get("goodsid")));
            x.put("goodstype", integer(x.get("goodstype")));
            x.put("goodtimes", integer(x.get("goodtimes")));
            rows(group.get("goodslist")).add(x);
            int qty = integer(l.get("quantity"));
            group.put("storecount", integer(group.get("storecount")) + qty);
            group.put("storeamount", money(num(group.get("storeamount")) + num(x.get("amount"))));
            group.put("storepayamount", group.get("storeamount"));
            count += qty;
            total += num(x.get("amount"));
        }
        double off = 0;
        for (Map<String, Object> group : byStore.values()) {
            Map<String, Object> s = obj(one("mallstore", "storeid", group.get("storeid")));
            double d = promotion(str(s.get("promotions")), num(group.get("storeamount")));
            if (d > 0) {
                group.put("storediscount", money(d));
                group.put("storepayamount", money(num(group.get("storeamount")) - d));
                group.put("storedistitle", s.get("promotions"));
                group.put("storedisdesc", "已优惠¥" + money(d));
            }
            off += d;
        }
        return map("totalcount", count, "totalamount", money(total), "totalpayamount", money(total - off),
                "totaldiscount", money(off), "cartdata", new ArrayList<>(byStore.values()), "platcouponlist", new ArrayList<>(),
                "platdiscount", money(0), "platdislogo", "", "platdistitle", "", "platdisdesc", "");
    }

    /** What a shop's promotion (满X减Y) takes off an amount spent in the shop. */
    private static double promotion(String promotions, double amount) {
        Matcher p = PROMOTION.matcher(promotions);
        return p.find() && amount >= Double.parseDouble(p.group(1)) ? Double.parseDouble(p.group(2)) : 0;
    }

    /** The promotions taken off settled shops (cartdata), as discount rows ({couponname, totaldiscount}). */
    private static List<Map<String, Object>> storeDiscounts(List<Map<String, Object>> stores) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> store : stores) {
            if (num(store.get("storediscount")) > 0) {
                l.add(map("couponname", store.get("storedistitle"), "totaldiscount", store.get("storediscount")));
            }
        }
        return l;
    }

    private static Map<String, Object> ownOrder(Req r) {
        Map<String, Object> m = r.member();
        Map<String, Object> o = must("mallorder", "orderid", r.need("orderid", "请选择订单"), "订单不存在");
        if (!str(o.get("memberid")).equals(m.get("memberid"))) {
            throw new Fail("1", "订单不存在");
        }
        return o;
    }

    /** The shop orders of a top order (toporderid, or orderid as PayActivity sends it). */
    private static List<Map<String, Object>> topOrders(Req r) {
        Map<String, Object> m = r.member();
        String top = r.s("toporderid", r.s("orderid"));
        List<Map<String, Object>> l = where("mallorder", "toporderid", top, "memberid", m.get("memberid"));
        if (l.isEmpty()) {
            throw new Fail("1", "订单不存在");
        }
        return l;
    }

    /**
     * The request as the paying member's: PayActivity sends the member as updateuserid on its pay
     * calls and no member at all on mm.order.prepay, so the top order's owner pays then.
     */
    private static Req asPayer(Req r) {
        if (r.has("memberid")) {
            return r;
        }
        String id = r.s("updateuserid");
        if (id.isEmpty()) {
            Map<String, Object> o = one("mallorder", "toporderid", r.s("toporderid", r.s("orderid")));
            id = o == null ? "" : str(o.get("memberid"));
        }
        Map<String, String> p = new LinkedHashMap<>(r.p);
        p.put("memberid", id);
        return new Req(r.key, p, r.files);
    }

    private static List<Map<String, Object>> unpaid(List<Map<String, Object>> subs) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> o : subs) {
            if (integer(o.get("status")) == UNPAID) {
                l.add(o);
            }
        }
        return l;
    }

    private static double total(List<Map<String, Object>> subs) {
        double t = 0;
        for (Map<String, Object> o : subs) {
            t += num(o.get("totalpayamount"));
        }
        return t;
    }

    private static double payable(Req r) {
        List<Map<String, Object>> subs = unpaid(topOrders(r));
        if (subs.isEmpty()) {
            throw new Fail("1", "订单已支付");
        }
        return num(RentalApi.payPreview(r, r.member(), total(subs), "", "").get("totalpayamount"));
    }
}
