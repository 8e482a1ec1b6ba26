/*
 * Stand-in for the app's servers: the chauffeur service (service/viplimo): car classes and trip
 * prices, trip orders, VIP cards and prepaid-card top-ups, card balances and their history.
 */
package standin.server;

import static standin.server.StandInServer.*;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class LimoApi {

    private LimoApi() {
    }

    static String statusName(int s) {
        switch (s) {
            case 10: return "待派单";
            case 20: return "已派单";
            case 30: return "服务中";
            case 40: return "待结算";
            case 50: return "已结算";
            case 57: return "已取消";
            case 59: return "已关闭";
            default: return "处理中";
        }
    }

    static String businessName(String t) {
        switch (t) {
            case "1": return "商务接送";
            case "2": return "包车";
            case "5": return "接机";
            case "6": return "送机";
            default: return "专车";
        }
    }

    /** The goods a card order buys (empty for a trip). */
    private static Map<String, Object> goods(Map<String, Object> o) {
        for (Map<String, Object> l : rows(o.get("orderdetaillist"))) {
            Map<String, Object> g = one("vlgoods", "goodsid", l.get("goodsid"));
            if (g != null) {
                return g;
            }
        }
        return obj(null);
    }

    /** What an order is: a trip by its business, a card order by the kind of card it buys (预付卡, 会员卡). */
    private static String orderName(Map<String, Object> o) {
        return "normal".equals(o.get("kind")) ? str(goods(o).get("goodstypenm")) : businessName(str(o.get("businesstype")));
    }

    static void register() {
        on("vl:order.car.filter", r -> {
            Map<String, Object> m = r.memberOrNull();
            List<Map<String, Object>> types = new ArrayList<>();
            for (Map<String, Object> ct : table("limotype")) {
                if (r.has("cityid") && !str(ct.get("cityid")).isEmpty() && !r.s("cityid").equals(str(ct.get("cityid")))) {
                    continue;
                }
                types.add(tripPrice(ct, r, m));
            }
            return map("membername", m == null ? "" : m.get("membername"), "phone", m == null ? "" : m.get("phone"),
                    "viplevel", m == null ? 0 : integer(m.get("viplevel")), "cartypelist", types);
        });
        on("vl:order.rent.create", r -> {
            Map<String, Object> m = r.member();
            Map<String, Object> ct = must("limotype", "priceid", r.need("priceid", "请选择车型"), "车型不存在");
            Map<String, Object> price = tripPrice(ct, r, m);
            // the order screen sends the price it showed (prepayamount), with the red packet and points it had ticked
            // taken off; it names neither, so the trip is priced with each of them until that price is met
            for (int flags = 3; r.has("prepayamount") && flags >= 0
                    && !money(r.d("prepayamount")).equals(price.get("totalpayamount")); flags--) {
                r.p.put("bonusflag", (flags & 1) == 1 ? "1" : "0");
                r.p.put("pointflag", (flags & 2) == 2 ? "1" : "0");
                price = tripPrice(ct, r, m);
            }
            Map<String, Object> o = insert("limoorder", "orderid", map("memberid", m.get("memberid"), "kind", "trip",
                    "businesstype", r.s("businesstype", "1"), "ordertype", r.s("ordertype"), "cityid", r.s("cityid"),
                    "settletype", r.s("settletype", "1"), "priceid", ct.get("priceid"), "brandnm", ct.get("brandnm"),
                    "seriesnm", ct.get("seriesnm"), "typenm", ct.get("typenm"), "pricelinkurl", abs(ct.get("pricelinkurl")),
                    "passengername", r.need("passengername", "请输入乘车人"), "passengerphone", r.need("passengerphone", "请输入乘车人电话"),
                    "passengers", r.s("passengers"), "remarks", r.s("remarks"),
                    "reservedate", r.need("reservedate", "请选择用车日期").trim(), "reservetime", r.s("reservetime"),
                    "reservedays", r.s("reservedays"), "fromlocation", r.s("fromlocation"), "tolocation", r.s("tolocation"),
                    "fromlng", r.s("fromlng"), "fromlat", r.s("fromlat"), "tolng", r.s("tolng"), "tolat", r.s("tolat"),
                    "pickuplocation", r.s("pickuplocation"), "returnlocation", r.s("returnlocation"),
                    "airport", r.s("airport"), "terminalno", r.s("terminalno"), "flightno", r.s("flightno"),
                    "flighttime", r.s("flighttime"), "waittime", r.s("waittime"), "distance", r.s("distance"),
                    "orderdetaillist", price.get("orderdetaillist"), "ordercouponlist", price.get("ordercouponlist"),
                    "totalamount", price.get("totalamount"), "totalpayamount", price.get("totalpayamount"),
                    "totalrealamount", money(0), "status", 10, "commentflag", "0", "ordertime", now(),
                    "createtime", now(), "updatetime", now()));
            // the driver, the car and the trip times are given at dispatch and on the road
            for (String k : new String[]{"drivershownm", "driverphone", "driverphoto", "plateno", "color", "starttime", "endtime"}) {
                o.put(k, "");
            }
            o.put("orderno", orderNo("ZX", str(o.get("orderid"))));
            spend(m, o, 1);
            push(m.get("memberid"), "订单已提交", "您的" + businessName(r.s("businesstype", "1")) + "订单" + o.get("orderno") + "已提交，等待派单");
            return map("orderid", o.get("orderid"));
        });
        on("vl:order.list", r -> {
            Map<String, Object> m = r.member();
            List<Map<String, Object>> out = new ArrayList<>();
            int n = 0;
            for (Map<String, Object> o : newestFirst(where("limoorder", "memberid", m.get("memberid"), "kind", "trip"), "orderid")) {
                Map<String, Object> v = pick(o, "orderid", "businesstype", "reservedate", "reservetime", "reservedays",
                        "fromlocation", "tolocation", "pickuplocation", "returnlocation", "flightno", "airport", "terminalno");
                v.put("rowno", ++n);
                v.put("businesstypenm", businessName(str(o.get("businesstype"))));
                v.put("status", integer(o.get("status")));
                v.put("statusnm", statusName(integer(o.get("status"))));
                out.add(v);
            }
            return map("orderlist", page(out, r));
        });
        on("vl:order.get", r -> {
            Map<String, Object> o = ownOrder(r);
            Map<String, Object> v = copy(o);
            v.put("status", str(o.get("status")));
            v.put("statusnm", statusName(integer(o.get("status"))));
            v.put("businesstypenm", orderName(o));
            v.put("driverstars", num(o.get("driverstars")));
            return v;
        });
        on("vl:order.cancel", r -> {
            Map<String, Object> o = ownOrder(r);
            MemberApi.checkFresh(o, r);
            int s = integer(o.get("status"));
            if (s >= 30) {
                throw new Fail("1", "订单当前状态不可取消");
            }
            o.put("status", 57);
            spend(r.member(), o, -1);
            MemberApi.touch(o);
            push(o.get("memberid"), "订单已取消", "您的订单" + o.get("orderno") + "已取消");
            return null;
        });
        on("vl:order.comment", r -> {
            Map<String, Object> o = ownOrder(r);
            MemberApi.checkFresh(o, r);
            if (integer(o.get("status")) != 50 || "1".equals(str(o.get("commentflag")))) {
                throw new Fail("1", "订单当前状态不可评价");
            }
            o.put("commentflag", "1");
            o.put("driverstars", r.s("driverstars", r.s("stars")));
            o.put("carstars", r.s("carstars"));
            o.put("stars", r.s("stars"));
            MemberApi.touch(o);
            return null;
        });

        on("vl:goods.list", r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> g : where("vlgoods", "status", "1")) {
                if (!r.has("goodstype") || r.s("goodstype").equals(str(g.get("goodstype")))) {
                    l.add(copy(g));
                }
            }
            return l;
        });
        on("vl:vip.card", r -> {
            Map<String, Object> m = r.member();
            Map<String, Object> best = null;
            for (Map<String, Object> g : where("vlgoods", "goodstype", "3")) {
                if (integer(g.get("viplevel")) > integer(m.get("viplevel")) && (best == null || integer(g.get("viplevel")) < integer(best.get("viplevel")))) {
                    best = g;
                }
            }
            if (best == null) {
                throw new Fail("1", "您已是最高等级会员");
            }
            Map<String, Object> v = copy(best);
            v.put("viplevelnm", MemberApi.levelName(best.get("viplevel")));
            v.put("vipintro", doc("vipintro"));
            return v;
        });
        on("vl:order.normal.create", r -> {
            Map<String, Object> m = r.member();
            List<Map<String, Object>> lines = r.list("orderdetaillist");
            if (lines.isEmpty()) {
                throw new Fail("1", "请选择商品");
            }
            double total = 0;
            List<Map<String, Object>> priced = new ArrayList<>();
            for (Map<String, Object> l : lines) {
                Map<String, Object> g = must("vlgoods", "goodsid", l.get("itemcode") != null ? l.get("itemcode") : l.get("goodsid"), "商品不存在");
                int qty = Math.max(1, integer(l.get("quantity")));
                double amount = num(g.get("price")) * qty;
                total += amount;
                priced.add(map("goodsid", g.get("goodsid"), "itemname", g.get("goodsnm"), "itemdesc", qty + "张",
                        "quantity", qty, "amount", money(amount)));
            }
            Map<String, Object> o = insert("limoorder", "orderid", map("memberid", m.get("memberid"), "kind", "normal",
                    "ordertype", r.s("ordertype"), "businesstype", r.s("businesstype", "0"), "cityid", r.s("cityid"),
                    "orderdetaillist", priced, "ordercouponlist", new ArrayList<>(), "totalamount", money(total),
                    "totalpayamount", money(total), "totalrealamount", money(0), "status", 10, "ordertime", now(),
                    "createtime", now(), "updatetime", now()));
            o.put("orderno", orderNo("ZN", str(o.get("orderid"))));
            return map("orderid", o.get("orderid"));
        });
        on("vl:member.card.list", r -> {
            Map<String, Object> m = r.member();
            List<Map<String, Object>> cards = new ArrayList<>();
            double bal = 0;
            int n = 0;
            for (Map<String, Object> c : where("vlcard", "memberid", m.get("memberid"))) {
                Map<String, Object> x = copy(c);
                x.put("rowno", String.valueOf(++n));
                bal += num(c.get("balance"));
                cards.add(x);
            }
            double lock = 0;
            for (Map<String, Object> o : where("limoorder", "memberid", m.get("memberid"), "kind", "trip")) {
                if (integer(o.get("status")) < 50) {
                    lock += num(o.get("totalpayamount"));
                }
            }
            return map("memberid", m.get("memberid"), "totalbal", money(bal), "totallock", money(Math.min(bal, lock)),
                    "totalava", money(Math.max(0, bal - lock)), "cardlist", cards);
        });
        on("vl:member.card.his", r -> {
            Map<String, Object> m = r.member();
            List<Map<String, Object>> l = new ArrayList<>();
            int n = 0;
            for (Map<String, Object> o : newestFirst(where("limoorder", "memberid", m.get("memberid")), "orderid")) {
                // the prepaid cards' history: the trips paid and the cards bought (a VIP card is no top-up)
                if (integer(o.get("status")) == 50 && !"3".equals(str(goods(o).get("goodstype")))) {
                    l.add(map("rowno", String.valueOf(++n), "ordertime", o.get("ordertime"),
                            "ordertype", integer(o.get("ordertype")), "ordertypenm", "normal".equals(o.get("kind")) ? "购卡" : "用车",
                            "businesstype", o.get("businesstype"), "businesstypenm", orderName(o),
                            "amount", ("normal".equals(o.get("kind")) ? "" : "-") + o.get("totalpayamount")));
                }
            }
            return page(l, r);
        });

        on("vl:order.pay.prepare", r -> {
            Map<String, Object> o = ownOrder(r);
            return RentalApi.payPreview(r, r.member(), due(o), str(o.get("status")), "0");
        });
        on("vl:wx.unifiedorder", r -> PayKit.wx(PayKit.request(r, "limo", ownOrder(r).get("orderid"), payable(r), "wx")));
        on("vl:ali.unifiedorder", r -> PayKit.ali(PayKit.request(r, "limo", ownOrder(r).get("orderid"), payable(r), "ali")));
        on("vl:up.unifiedorder", r -> PayKit.prepareUp(r, "limo", payable(r)));
        on("vl:order.pay.check", r -> map("status", str(RentalApi.anyOrder("limoorder", r).get("status"))));
        on("vl:order.pay", r -> {
            Map<String, Object> o = ownOrder(r);
            if (integer(o.get("status")) >= 50) {
                throw new Fail("1", "订单已支付");
            }
            Map<String, Object> m = r.member();
            double paid = PayKit.payOwn(r, m, o, "limo", ("normal".equals(o.get("kind")) ? "购卡订单" : "专车订单") + o.get("orderno"), due(o));
            o.put("totalpayamount", money(paid + num(o.get("totalrealamount"))));
            settle(m, o);
            return null;
        });
    }

    /** Prices a car class for the trip asked (CarFilterInfo.cartypelist entry). */
    private static Map<String, Object> tripPrice(Map<String, Object> ct, Req r, Map<String, Object> m) {
        double km = Math.max(0, r.d("distance")) / 1000; // the app sends the route length in metres
        double days = r.d("reservedays") > 0 ? r.d("reservedays") : 1; // "0.5" is a 4-hour charter
        String bt = r.s("businesstype", "1");
        List<Map<String, Object>> lines = new ArrayList<>();
        double total;
        if ("2".equals(bt)) {
            total = num(ct.get("dayprice")) * days;
            lines.add(map("itemname", "包车费", "itemdesc", (days == 0.5 ? "4小时" : (long) Math.ceil(days) + "天"), "amount", money(total)));
        } else {
            double start = num(ct.get("startprice"));
            double extraKm = Math.max(0, km - num(ct.get("startkm")));
            double mileage = Math.round(extraKm * num(ct.get("kmprice")) * 100) / 100.0;
            lines.add(map("itemname", "起步价", "itemdesc", "含" + str(ct.get("startkm")) + "公里", "amount", money(start)));
            lines.add(map("itemname", "里程费", "itemdesc", String.format(Locale.ROOT, "%.1f公里", extraKm), "amount", money(mileage)));
            total = start + mileage;
            if ("5".equals(bt) || "6".equals(bt)) {
                lines.add(map("itemname", "机场服务费", "itemdesc", "", "amount", money(num(ct.get("airportfee")))));
                total += num(ct.get("airportfee"));
            }
        }
        int level = m == null ? 0 : integer(m.get("viplevel"));
        double rate = 1;
        for (Map<String, Object> l : rows(doc("basedata").get("viplevel"))) {
            if (integer(l.get("levelid")) == level && num(l.get("discount")) > 0) {
                rate = num(l.get("discount"));
            }
        }
        double vipDiscount = Math.round(total * (1 - rate) * 100) / 100.0;
        List<Map<String, Object>> coupons = new ArrayList<>();
        if (vipDiscount > 0) {
            coupons.add(map("couponname", MemberApi.levelName(level) + "折扣", "totaldiscount", money(vipDiscount)));
        }
        // the order screen reprices with the member's red packet (bonusflag) and points (pointflag) when ticked
        if (m != null && "1".equals(r.s("bonusflag"))) {
            double best = 0;
            Object couponNo = null;
            for (Map<String, Object> c : MemberApi.usableCoupons(m, "3")) {
                double off = MemberApi.couponDiscount(c, total - vipDiscount);
                if (off > best) {
                    best = off;
                    couponNo = c.get("couponno");
                }
            }
            if (best > 0) {
                coupons.add(map("couponno", couponNo, "couponname", "红包", "totaldiscount", money(best)));
                vipDiscount += best;
            }
        }
        if (m != null && "1".equals(r.s("pointflag"))) {
            double pointAmount = Math.min(total - vipDiscount,
                    Math.floor(MemberApi.pointBalance(m) / MemberApi.pointsPerYuan()));
            if (pointAmount > 0) {
                coupons.add(map("couponname", "积分抵扣", "totaldiscount", money(pointAmount)));
                vipDiscount += pointAmount;
            }
        }
        double nextRate = 1;
        for (Map<String, Object> l : rows(doc("basedata").get("viplevel"))) {
            if (integer(l.get("levelid")) == level + 1 && num(l.get("discount")) > 0) {
                nextRate = num(l.get("discount"));
            }
        }
        Map<String, Object> x = pick(ct, "priceid", "brandid", "brandnm", "seriesnm", "typeid", "typenm", "pricelinkurl");
        x.put("pricelinkurl", abs(ct.get("pricelinkurl")));
        x.put("marteriallist", ct.get("materiallist"));
        x.put("orderdetaillist", lines);
        x.put("ordercouponlist", coupons);
        x.put("totalamount", money(total));
        x.put("totalcalcamount", money(total));
        x.put("totaldiscount", money(vipDiscount));
        x.put("totalpayamount", money(total - vipDiscount));
        x.put("vipmorediscount", money(Math.max(0, Math.round(total * (rate - nextRate) * 100) / 100.0)));
        double points = m == null ? 0 : MemberApi.pointBalance(m);
        x.put("pointuseable", points > 0 ? 1 : 0);
        x.put("pointdesc", "可用" + (long) points + "积分");
        x.put("pointruleflg", 1);
        x.put("pointruledesc", (long) MemberApi.pointsPerYuan() + "积分抵扣1元");
        int bonus = m == null ? 0 : MemberApi.usableCoupons(m, "3").size();
        x.put("bonususeable", bonus > 0 ? 1 : 0);
        x.put("bonusdesc", bonus + "个红包可用");
        return x;
    }

    /**
     * The chauffeur screens name the member as memberid, or only as the operator (updateuserid,
     * createuserid) when they cancel, rate or pay; the pay preview names none and means the
     * order's own member.
     */
    private static Map<String, Object> ownOrder(Req r) {
        if (!r.has("memberid")) {
            String op = r.s("updateuserid", r.s("createuserid"));
            if (op.isEmpty() && r.has("orderid")) {
                op = str(must("limoorder", "orderid", r.s("orderid"), "订单不存在").get("memberid"));
            }
            r.p.put("memberid", op);
        }
        Map<String, Object> m = r.member();
        Map<String, Object> o = must("limoorder", "orderid", r.need("orderid", "请选择订单"), "订单不存在");
        if (!str(o.get("memberid")).equals(m.get("memberid"))) {
            throw new Fail("1", "订单不存在");
        }
        return o;
    }

    private static double due(Map<String, Object> o) {
        return Math.max(0, num(o.get("totalpayamount")) - num(o.get("totalrealamount")));
    }

    private static double payable(Req r) {
        Map<String, Object> o = ownOrder(r);
        if (integer(o.get("status")) >= 50) {
            throw new Fail("1", "订单已支付");
        }
        return num(RentalApi.payPreview(r, r.member(), due(o), "", "").get("totalpayamount"));
    }

    /** The red packet and points a trip's price took off are spent (way 1) or, when it is cancelled, given back (-1). */
    private static void spend(Map<String, Object> m, Map<String, Object> o, int way) {
        for (Map<String, Object> c : rows(o.get("ordercouponlist"))) {
            Map<String, Object> packet = one("membercoupon", "couponno", c.get("couponno"));
            if (packet != null) {
                packet.put("status", way > 0 ? "2" : "1");
                touch(packet);
            } else if ("积分抵扣".equals(c.get("couponname"))) {
                MemberApi.addPoints(m, "4", way > 0 ? "积分抵扣" : "积分退回", -way * num(c.get("totaldiscount")) * MemberApi.pointsPerYuan(),
                        str(o.get("orderno")));
            }
        }
    }

    /** A paid order takes effect: a card top-up adds a card, a VIP card raises the level. */
    private static void settle(Map<String, Object> m, Map<String, Object> o) {
        o.put("totalrealamount", o.get("totalpayamount"));
        o.put("status", 50);
        MemberApi.touch(o);
        if (!"normal".equals(o.get("kind"))) {
            return;
        }
        for (Map<String, Object> l : rows(o.get("orderdetaillist"))) {
            Map<String, Object> g = one("vlgoods", "goodsid", l.get("goodsid"));
            if (g == null) {
                continue;
            }
            if ("3".equals(str(g.get("goodstype")))) {
                m.put("viplevel", str(g.get("viplevel")));
                touch(m);
            } else {
                for (int i = 0; i < integer(l.get("quantity")); i++) {
                    Calendar to = Calendar.getInstance();
                    to.add(Calendar.MONTH, Math.max(1, integer(g.get("period"))));
                    Map<String, Object> c = insert("vlcard", "cardseq", map("memberid", m.get("memberid"),
                            "cardnm", g.get("goodsnm"), "cardvalue", money(num(g.get("goodsvalue"))),
                            "balance", money(num(g.get("goodsvalue"))), "validfrom", date(new Date()),
                            "validto", date(to.getTime()), "status", "1", "ordertime", now()));
                    c.put("cardno", "C" + String.format(Locale.ROOT, "%010d", Long.parseLong(str(c.get("cardseq")))));
                }
            }
        }
        push(m.get("memberid"), "支付成功", "您的订单" + o.get("orderno") + "已支付");
    }

    private static void touch(Map<String, Object> m) {
        MemberApi.touch(m);
    }

    /** The member's prepaid-card balance. */
    static double cardBalance(Map<String, Object> m) {
        double bal = 0;
        for (Map<String, Object> c : where("vlcard", "memberid", m.get("memberid"))) {
            bal += num(c.get("balance"));
        }
        return bal;
    }
}
