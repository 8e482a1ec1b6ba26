/*
 * Stand-in for the app's servers: the rental (test-drive) service, service/deepdriving: cars,
 * their calendars and prices, rental orders with contract, deposits, comments and payments.
 */
package standin.server;

import static standin.server.StandInServer.*;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class RentalApi {

    static final int TO_SIGN = 21;
    static final int TO_PAY = 30;
    static final int PAID = 40;
    static final int DEPOSIT_DUE = 41;
    static final int DEPOSIT_PAID = 42;
    static final int DONE = 80;
    static final int RATED = 81;
    static final int CANCELLED = 90;

    /** The itemcode of the order line that holds the car's 手续费. */
    private static final String FEE = "FEE";

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    private RentalApi() {
    }

    static String statusName(int s) {
        switch (s) {
            case TO_SIGN: return "待签约";
            case TO_PAY: return "待支付";
            case PAID: return "待取车";
            case DEPOSIT_DUE: return "待付押金";
            case DEPOSIT_PAID: return "押金已付";
            case 50: return "用车中";
            case DONE: return "已完成";
            case RATED: return "已评价";
            case CANCELLED: return "已取消";
            default: return "处理中";
        }
    }

    static void register() {
        on("dd:car.list", RentalApi::carList);
        on("dd:car.recommend.list", r -> {
            List<Map<String, Object>> l = recommend(r, null);
            return map("total", l.size(), "carlist", page(l, r));
        });
        on("dd:car.detail", r -> {
            Map<String, Object> car = must("car", "carid", r.need("carid", "请选择车辆"), "车辆不存在");
            return map("carinfo", Collections.singletonList(carDetail(car, r)));
        });
        on("dd:car.comment.list", r -> {
            List<Map<String, Object>> l = newestFirst(where("carcomment", "carid", r.s("carid")), "commentid");
            List<Map<String, Object>> p = page(l, r);
            List<Map<String, Object>> out = new ArrayList<>();
            for (int i = 0; i < p.size(); i++) {
                Map<String, Object> x = pick(p.get(i), "membername", "photo", "content", "stars", "createtime");
                x.put("rowno", String.valueOf(r.i("prevrows", 0) + i + 1));
                out.add(x);
            }
            Map<String, Object> avg = commentAverages(l);
            avg.put("commentlist", out);
            return avg;
        });
        on("dd:car.freetime", r -> {
            Map<String, Object> car = must("car", "carid", r.s("carid"), "车辆不存在");
            Map<String, Object> store = obj(one("store", "storeid", car.get("storeid")));
            String day = r.need("rentday", "请选择日期");
            boolean free = !bookedDays(car, null).contains(day);
            int from = integer(str(store.get("servicetimefrom")).split(":")[0]);
            int to = integer(str(store.get("servicetimeto")).split(":")[0]);
            Calendar now = Calendar.getInstance();
            List<Map<String, Object>> l = new ArrayList<>();
            for (int h = 1; h <= 24; h++) {
                // timerange h is the hour starting at h - 1
                boolean open = free && h - 1 >= from && h - 1 < to
                        && !(day.equals(date(now.getTime())) && h - 1 <= now.get(Calendar.HOUR_OF_DAY));
                l.add(map("timerange", h, "status", open ? 1 : 0));
            }
            return map("timelist", l);
        });
        on("dd:car.returnday.get", r -> {
            Map<String, Object> car = must("car", "carid", r.s("carid"), "车辆不存在");
            Calendar c = Calendar.getInstance();
            c.setTime(parseDate(r.need("pickupday", "请选择取车日期")));
            List<String> booked = bookedDays(car, null);
            int max = maxRentDays();
            List<Map<String, Object>> days = new ArrayList<>();
            boolean blocked = false;
            for (int i = 0; i <= max; i++) {
                String day = date(c.getTime());
                blocked = blocked || (i > 0 && booked.contains(day));
                days.add(map("workday", day, "status", blocked ? "2" : "1", "returnstatus", blocked ? "2" : "1"));
                c.add(Calendar.DAY_OF_MONTH, 1);
            }
            return map("daylist", days);
        });
        on("dd:order.calc.simple", r -> {
            Map<String, Object> q = quote(r);
            q.remove("orderdetaillist");
            q.remove("ordercouponlist");
            return q;
        });
        on("dd:order.calc", RentalApi::quote);
        on("dd:order.create", RentalApi::create);
        on("dd:order.simple.get", r -> simpleView(ownOrder(r)));
        on("dd:order.get", r -> detailView(ownOrder(r)));
        on("dd:order.list", r -> {
            Map<String, Object> m = r.member();
            List<Map<String, Object>> out = new ArrayList<>();
            int n = 0;
            for (Map<String, Object> o : newestFirst(where("rentorder", "memberid", m.get("memberid")), "orderid")) {
                Map<String, Object> v = pick(o, "orderid", "orderno", "topcompanyid", "orderdate", "ordertime",
                        "businesstype", "storeid", "storename", "storeaddress", "brandid", "brandnm", "seriesid", "seriesnm",
                        "typeid", "typenm", "color", "planpickuptime", "planreturntime", "pickuptime", "returntime", "carid",
                        "carimageurl", "plateno", "reservedays", "totalbaseamount", "totalotheramount", "status", "createtime");
                v.put("rowno", String.valueOf(++n));
                v.put("businesstypenm", "门店租车");
                v.put("statusnm", statusName(integer(o.get("status"))));
                out.add(v);
            }
            return map("orderlist", page(out, r));
        });
        on("dd:order.cancel", r -> {
            Map<String, Object> o = ownOrder(r);
            MemberApi.checkFresh(o, r);
            int s = integer(o.get("status"));
            if (s >= DONE) {
                throw new Fail("1", "订单当前状态不可取消");
            }
            if (s >= PAID) {
                throw new Fail("1", "订单已支付，请联系门店取消");
            }
            o.put("status", CANCELLED);
            o.put("canceltype", r.s("canceltype"));
            o.put("cancelreason", r.s("reason"));
            releaseCoupons(o);
            timeline(o, "订单已取消");
            MemberApi.touch(o);
            push(o.get("memberid"), "订单已取消", "您的租车订单" + o.get("orderno") + "已取消");
            return null;
        });
        on("dd:order.comment", r -> {
            Map<String, Object> o = ownOrder(r);
            MemberApi.checkFresh(o, r);
            if (integer(o.get("status")) != DONE) {
                throw new Fail("1", "订单完成后才能评价");
            }
            Map<String, Object> m = owner(r, o);
            Map<String, Object> c = insert("carcomment", "commentid", map("carid", o.get("carid"), "orderid", o.get("orderid"),
                    "memberid", m.get("memberid"), "membername", m.get("nickname"), "photo", m.get("photo"),
                    "content", r.s("content"), "stars", r.s("stars", r.s("carstars", "5")), "carstars", r.s("carstars", "5"),
                    "drivestars", r.s("drivestars", r.s("carstars", "5")), "servicestars", r.s("servicestars", r.s("carstars", "5")),
                    "buyflg", r.s("buyflg"), "tags", r.s("tags"), "createtime", now()));
            o.put("status", RATED);
            o.put("commentid", c.get("commentid"));
            MemberApi.touch(o);
            return null;
        });
        on("dd:order.referee.add", r -> {
            Map<String, Object> o = ownOrder(r);
            o.put("refereename", r.need("refereename", "请输入推荐人姓名"));
            o.put("refereephone", r.need("refereephone", "请输入推荐人手机号"));
            MemberApi.touch(o);
            return null;
        });
        on("dd:order.timeline", r -> {
            // the app's four steps (CarSubsidiaryActivity): 3 paid (with the signed contract), 4 confirmed (deposits
            // in), 5 car picked up, 7 car returned; a node of status 3 is done
            Map<String, Object> o = ownOrder(r);
            int s = integer(o.get("status"));
            boolean paid = s >= PAID && s < CANCELLED;
            String link = str(o.get("contractlinkurl"));
            String confirmed = str(o.get("bond2paytime")).compareTo(str(o.get("bond1paytime"))) > 0
                    ? str(o.get("bond2paytime")) : str(o.get("bond1paytime"));
            List<Map<String, Object>> nodes = new ArrayList<>();
            nodes.add(map("nodetype", 3, "nodetitle", "支付", "status", paid ? 3 : 1, "timeline", str(o.get("paidtime")),
                    "linkurl", link.isEmpty() ? "" : origin() + "/platform/v2.3/" + link));
            nodes.add(map("nodetype", 4, "nodetitle", "确认", "status", paid && !depositsDue(o) ? 3 : 1,
                    "timeline", confirmed.isEmpty() ? str(o.get("paidtime")) : confirmed, "linkurl", ""));
            nodes.add(map("nodetype", 5, "nodetitle", "取车", "status", str(o.get("pickuptime")).isEmpty() ? 1 : 3,
                    "timeline", str(o.get("pickuptime")), "linkurl", ""));
            nodes.add(map("nodetype", 7, "nodetitle", "还车", "status", str(o.get("returntime")).isEmpty() ? 1 : 3,
                    "timeline", str(o.get("returntime")), "linkurl", ""));
            return nodes;
        });
        on("dd:order.material.list", r -> {
            Map<String, Object> o = ownOrder(r);
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> f : rows(o.get("materials"))) {
                // step names the photo steps asked for, e.g. "1,3" (pick-up) or "2,4" (return)
                if (!r.has("step") || Arrays.asList(r.s("step").split(",")).contains(str(f.get("step")))) {
                    l.add(pick(f, "filetypenm", "linkurl"));
                }
            }
            return l;
        });
        on("dd:order.contract.create", r -> {
            Map<String, Object> o = ownOrder(r);
            Map<String, Object> m = r.member();
            if (integer(m.get("bestsignstatus")) < 5) {
                throw new Fail("1", "请先完成实名认证并申请证书");
            }
            if (integer(o.get("status")) != TO_SIGN) {
                throw new Fail("1", "订单当前状态无需签约");
            }
            o.put("contractno", "HT" + o.get("orderno"));
            o.put("contractsignurl", origin() + "/platform/v2.3/contract/sign?orderid=" + o.get("orderid"));
            o.put("contractstatus", "1");
            return map("contractno", o.get("contractno"), "contractsignurl", o.get("contractsignurl"));
        });
        on("contract/sign", r -> {
            // the signing page: signing it moves the order on to payment
            Map<String, Object> o = must("rentorder", "orderid", r.s("orderid"), "订单不存在");
            if (integer(o.get("status")) == TO_SIGN) {
                o.put("status", TO_PAY);
                o.put("contractstatus", "2");
                o.put("contracttime", now());
                o.put("contractlinkurl", "upload/" + keepContract(o));
                o.put("paydeadline", System.currentTimeMillis() + payMinutes() * 60000L);
                timeline(o, "合同已签署");
                MemberApi.touch(o);
            }
            return map("orderid", o.get("orderid"), "status", o.get("status"));
        });
        on("dd:order.pay.timelimit", r -> {
            Map<String, Object> o = ownOrder(r);
            long left = (long) num(o.get("paydeadline")) - System.currentTimeMillis();
            boolean unpaid = integer(o.get("status")) == TO_PAY;
            return map("paystatus", unpaid ? (left > 0 ? 1 : 2) : 3, "remaintime", unpaid ? Math.max(0, left / 1000) : 0);
        });
        on("dd:order.pay.prepare", r -> prepare(r, ownOrder(r)));
        // In this stub the prepayid and sign are built locally by PayKit.wx from the recorded
        // payment request, and WeChat Pay is never called. WeChat Pay's own unified order gets the
        // prepay id from WeChat Pay's servers and signs the client parameters with the merchant's
        // key, so a WeChat SDK handed this answer cannot complete a real payment.
        on("dd:wx.unifiedorder", r -> PayKit.wx(PayKit.request(r, "rent", ownOrder(r).get("orderid"), payAmount(r, ownOrder(r)), "wx")));
        // In this stub the Alipay order string is built locally by PayKit.ali and ends in an MD5
        // of its own parameters. Alipay app payments instead expect an order string signed with
        // the merchant's RSA private key, so the Alipay SDK cannot pay from this answer.
        on("dd:ali.unifiedorder", r -> PayKit.ali(PayKit.request(r, "rent", ownOrder(r).get("orderid"), payAmount(r, ownOrder(r)), "ali")));
        // In this stub the UnionPay tn is the locally made payment number of the recorded request.
        // A real UnionPay transaction number is issued by UnionPay's own backend when the order is
        // placed there, so the UnionPay control cannot pay with it.
        on("dd:up.unifiedorder", r -> PayKit.prepareUp(r, "rent", payAmount(r, ownOrder(r))));
        on("dd:order.pay.check", r -> map("status", str(anyOrder("rentorder", r).get("status"))));
        on("dd:order.pay", r -> {
            Map<String, Object> o = ownOrder(r);
            if (integer(o.get("status")) != TO_PAY) {
                throw new Fail("1", "订单当前状态不可支付");
            }
            PayKit.payOwn(r, owner(r, o), o, "rent", "租车订单" + o.get("orderno"), num(o.get("totalpayamount")));
            // paid: the deposits are due next (41, the detail then offers 支付押金) unless there are none
            o.put("status", depositsDue(o) ? DEPOSIT_DUE : PAID);
            timeline(o, "订单已支付");
            MemberApi.touch(o);
            push(o.get("memberid"), "支付成功", "您的租车订单" + o.get("orderno") + "已支付");
            // the pay screen reads the new status from the answer, as from order.pay.check
            return map("orderid", o.get("orderid"), "status", str(o.get("status")));
        });
        on("dd:order.fund.query", r -> {
            Map<String, Object> o = ownOrder(r);
            Map<String, Object> m = owner(r, o);
            double limit = num(m.get("creditamount"));
            double used = MemberApi.creditUsed(m, null);
            double lock = creditLock(m);
            Map<String, Object> v = map("credit", money(limit), "creditlock", money(lock), "creditused", money(used));
            for (String b : new String[]{"bond1", "bond2"}) {
                double amount = num(o.get(b));
                boolean frozen = "2".equals(str(o.get(b + "status")));
                v.put(b + "status", str(o.get(b + "status")));
                v.put(b, money(amount));
                v.put(b + "free", money(0));
                v.put(b + "paid", money(frozen ? amount : 0));
                v.put(b + "unpaid", money(frozen ? 0 : amount));
            }
            return v;
        });
        on("dd:order.fund.freeze", r -> {
            Map<String, Object> o = ownOrder(r);
            // fundtype 1 is the car deposit, 2 the violation deposit (PayDepositActivity)
            String bond = "2".equals(r.s("fundtype")) ? "bond2" : "bond1";
            double amount = num(o.get(bond));
            if ("2".equals(str(o.get(bond + "status")))) {
                throw new Fail("1", "押金已冻结");
            }
            if (!"1".equals(r.s("freezetype"))) {
                // quick pay: a payment request that cannot be paid here
                // the app hands the answer to Alipay (AliPayInfo.orderstring)
                return PayKit.ali(PayKit.request(r, "bond", o.get("orderid"), amount, "quick"));
            }
            Map<String, Object> m = owner(r, o);
            if (num(m.get("creditamount")) - MemberApi.creditUsed(m, null) - creditLock(m) < amount) {
                throw new Fail("1", "可用额度不足");
            }
            o.put(bond + "status", "2");
            o.put(bond + "statusnm", "已冻结");
            o.put(bond + "paymethod", "1");
            o.put(bond + "paymethodnm", "额度冻结");
            o.put(bond + "paytime", now());
            if (integer(o.get("status")) == DEPOSIT_DUE && !depositsDue(o)) {
                o.put("status", DEPOSIT_PAID);
            }
            MemberApi.touch(o);
            return null;
        });
        on("dd:order.service.buy", r -> {
            Map<String, Object> o = ownOrder(r);
            if (integer(o.get("status")) >= DONE) {
                throw new Fail("1", "订单当前状态不可加购服务");
            }
            List<Map<String, Object>> lines = serviceLines(r.list("servicelist"), rows(o.get("orderdetaillist")).size());
            rows(o.get("orderdetaillist")).addAll(lines);
            for (String k : new String[]{"pickuptype", "sendtoname", "sendtoaddress", "sendtolng", "sendtolat",
                    "returntype", "returnfromname", "returnfromaddress", "returnfromlng", "returnfromlat"}) {
                if (r.has(k)) {
                    o.put(k, r.s(k));
                }
            }
            double added = 0;
            for (Map<String, Object> l : lines) {
                added += num(l.get("amount"));
            }
            o.put("totalotheramount", money(num(o.get("totalotheramount")) + added));
            o.put("totalamount", money(num(o.get("totalamount")) + added));
            o.put("totalpayamount", money(num(o.get("totalpayamount")) + added));
            MemberApi.touch(o);
            return map("orderid", o.get("orderid"), "totalpayamount", o.get("totalpayamount"));
        });
    }

    // ------------------------------------------------------------------ cars

    private static Object carList(Req r) {
        List<Map<String, Object>> hits = new ArrayList<>();
        List<String> tags = r.has("taglist") ? Arrays.asList(r.s("taglist").split(",")) : new ArrayList<String>();
        String key = r.s("cartype").toLowerCase(Locale.ROOT);
        for (Map<String, Object> car : table("car")) {
            Map<String, Object> store = obj(one("store", "storeid", car.get("storeid")));
            Map<String, Object> ty = BaseApi.typeView(obj(one("cartype", "typeid", car.get("typeid"))));
            double price = num(car.get("dayprice"));
            if ((r.has("cityid") && !r.s("cityid").equals(str(store.get("cityid"))))
                    // district "0" is the store picker's 附近门店 row: no district filter
                    || (r.has("districtid") && !"0".equals(r.s("districtid")) && !r.s("districtid").equals(str(store.get("districtid"))))
                    || (r.has("storeid") && !r.s("storeid").equals(str(car.get("storeid"))))
                    || (r.has("brandid") && !r.s("brandid").equals(str(ty.get("brandid"))))
                    || (r.has("seriesid") && !r.s("seriesid").equals(str(ty.get("seriesid"))))
                    || (!key.isEmpty() && !(ty.get("brandnm") + " " + ty.get("seriesnm") + " " + ty.get("typenm")).toLowerCase(Locale.ROOT).contains(key))
                    || (r.has("refpricefrom") && price < r.d("refpricefrom"))
                    || (r.has("refpriceto") && price > r.d("refpriceto"))
                    || !rowStrings(car.get("tags")).containsAll(tags)
                    || (r.has("workdayf") && r.has("workdayt") && overlaps(car, r.s("workdayf"), r.s("workdayt")))) {
                continue;
            }
            hits.add(carItem(car, r));
        }
        final String order = r.s("orders", "1");
        Collections.sort(hits, (a, b) -> {
            switch (order) {
                case "2": return Double.compare(num(a.get("distance")), num(b.get("distance")));
                case "3": return Double.compare(num(a.get("price")), num(b.get("price")));
                case "4": return Double.compare(num(b.get("stars")), num(a.get("stars")));
                case "5": return Double.compare(num(b.get("sales")), num(a.get("sales")));
                default: return Double.compare(num(a.get("carid")), num(b.get("carid")));
            }
        });
        List<Map<String, Object>> p = page(hits, r);
        for (int i = 0; i < p.size(); i++) {
            p.get(i).put("rowno", String.valueOf(r.i("prevrows", 0) + i + 1));
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("total", hits.size());
        d.put("carlist", p);
        List<Map<String, Object>> near = new ArrayList<>();
        List<Map<String, Object>> districts = new ArrayList<>();
        for (Map<String, Object> di : where("district", "cityid", r.s("cityid"))) {
            List<Map<String, Object>> sl = new ArrayList<>();
            for (Map<String, Object> s : where("store", "districtid", di.get("districtid"))) {
                sl.add(pick(s, "storeid", "storename", "address"));
                Map<String, Object> x = pick(s, "storeid", "storename", "address");
                x.put("distance", String.format(Locale.ROOT, "%.1f", BaseApi.km(r.s("longitude"), r.s("latitude"), s)));
                near.add(x);
            }
            districts.add(map("districtid", di.get("districtid"), "districtnm", di.get("districtnm"), "storeslist", sl));
        }
        Collections.sort(near, (a, b) -> Double.compare(num(a.get("distance")), num(b.get("distance"))));
        d.put("nearbystores", near);
        List<Map<String, Object>> stores = new ArrayList<>();
        if (!districts.isEmpty()) {
            stores.add(map("districtlist", districts));
        }
        d.put("stores", stores);
        d.put("recommendlist", hits.isEmpty() ? recommend(r, null) : new ArrayList<>());
        List<Map<String, Object>> top = new ArrayList<>();
        List<Map<String, Object>> groups = new ArrayList<>();
        Map<String, List<Map<String, Object>>> byGroup = new LinkedHashMap<>();
        for (Map<String, Object> tag : table("cartag")) {
            Map<String, Object> x = map("tagId", tag.get("tagid"), "tagName", tag.get("tagname"),
                    "selected", tags.contains(str(tag.get("tagid"))));
            if ("1".equals(str(tag.get("top")))) {
                top.add(x);
            }
            byGroup.computeIfAbsent(str(tag.get("group")), k -> new ArrayList<>()).add(x);
        }
        for (Map.Entry<String, List<Map<String, Object>>> e : byGroup.entrySet()) {
            groups.add(map("groupTitle", e.getKey(), "itemList", e.getValue()));
        }
        d.put("tagTop", top);
        d.put("tagList", groups);
        return d;
    }

    private static List<String> rowStrings(Object o) {
        List<String> l = new ArrayList<>();
        if (o instanceof List) {
            for (Object x : (List<?>) o) {
                l.add(str(x));
            }
        }
        return l;
    }

    private static Map<String, Object> carItem(Map<String, Object> car, Req r) {
        Map<String, Object> store = obj(one("store", "storeid", car.get("storeid")));
        Map<String, Object> ty = BaseApi.typeView(obj(one("cartype", "typeid", car.get("typeid"))));
        Map<String, Object> x = new LinkedHashMap<>();
        x.put("carid", car.get("carid"));
        x.put("storeid", car.get("storeid"));
        x.put("storename", store.get("storename"));
        for (String k : new String[]{"brandid", "brandnm", "seriesid", "seriesnm", "typeid", "typenm"}) {
            x.put(k, ty.get(k));
        }
        x.put("price", money(num(car.get("dayprice"))));
        x.put("salesdesc", car.get("salesdesc"));
        x.put("sales", car.get("sales"));
        x.put("stars", car.get("stars"));
        x.put("distance", String.format(Locale.ROOT, "%.1f", BaseApi.km(r.s("longitude"), r.s("latitude"), store)));
        List<Map<String, Object>> mats = new ArrayList<>();
        for (Map<String, Object> f : rows(car.get("materiallist"))) {
            mats.add(map("linkurl", f.get("linkurl")));
        }
        x.put("materiallist", mats);
        x.put("linkurl", mats.isEmpty() ? ty.get("imageurl") : mats.get(0).get("linkurl"));
        return x;
    }

    /** Other cars of the same city, best rated first (recommendations). */
    private static List<Map<String, Object>> recommend(Req r, Object exceptCarId) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> car : table("car")) {
            Map<String, Object> store = obj(one("store", "storeid", car.get("storeid")));
            if (!str(car.get("carid")).equals(str(exceptCarId))
                    && (!r.has("cityid") || r.s("cityid").equals(str(store.get("cityid"))))) {
                Map<String, Object> x = carItem(car, r);
                x.put("modelid", car.get("modelid"));
                l.add(x);
            }
        }
        Collections.sort(l, (a, b) -> Double.compare(num(b.get("stars")), num(a.get("stars"))));
        return l.size() > 5 ? new ArrayList<>(l.subList(0, 5)) : l;
    }

    private static Map<String, Object> carDetail(Map<String, Object> car, Req r) {
        Map<String, Object> store = obj(one("store", "storeid", car.get("storeid")));
        Map<String, Object> ty = BaseApi.typeView(obj(one("cartype", "typeid", car.get("typeid"))));
        Map<String, Object> d = copy(car);
        d.remove("tags");
        for (String k : new String[]{"topcompanyid", "storename", "servicetimefrom", "servicetimeto", "logo",
                "address", "longitude", "latitude"}) {
            d.put(k, store.get(k));
        }
        for (String k : new String[]{"brandid", "brandnm", "seriesid", "seriesnm", "typeid", "typenm", "refprice"}) {
            d.put(k, ty.get(k));
        }
        double price = num(car.get("dayprice"));
        d.put("price", money(price));
        // the guide price in units of 万, as the detail shows it ("厂商指导价：32.18万")
        d.put("leaseamt", Math.round(num(ty.get("refprice")) / 100) / 100.0);
        d.put("distance", String.format(Locale.ROOT, "%.1f", BaseApi.km(r.s("longitude"), r.s("latitude"), store)));
        List<Map<String, Object>> comments = newestFirst(where("carcomment", "carid", car.get("carid")), "commentid");
        Map<String, Object> cl = commentAverages(comments);
        List<Map<String, Object>> top = new ArrayList<>();
        for (Map<String, Object> c : comments) {
            if (top.size() < 3) {
                top.add(pick(c, "commentid", "membername", "photo", "content", "createtime", "stars"));
            }
        }
        cl.put("topone", top.isEmpty() ? null : top.get(0));
        cl.put("top", top);
        cl.put("cleanstars", cl.get("servicestars"));
        d.put("commentlist", cl);
        d.put("noticelist", doc("rentnotice"));
        d.put("schedulelist", schedule(car, 90));
        d.put("recommendlist", recommend(r, car.get("carid")));
        List<Map<String, Object>> terms = new ArrayList<>();
        for (Map<String, Object> rule : rows(doc("basedata").get("rentprices"))) {
            // the app appends the "天" itself
            terms.add(map("price", Math.round(price * num(rule.get("ratio")) * 100) / 100.0,
                    "terms", str(rule.get("terms")).replaceFirst("天$", "")));
        }
        d.put("priceinfo", map("short", terms, "shortremarks", doc("basedata").get("renttips"), "longremarks", ""));
        return d;
    }

    private static Map<String, Object> commentAverages(List<Map<String, Object>> l) {
        double s = 0, c = 0, dr = 0, sv = 0;
        for (Map<String, Object> x : l) {
            s += num(x.get("stars"));
            c += num(x.get("carstars"));
            dr += num(x.get("drivestars"));
            sv += num(x.get("servicestars"));
        }
        int n = Math.max(1, l.size());
        return map("total", String.valueOf(l.size()), "stars", avg(s, n, l), "carstars", avg(c, n, l),
                "drivestars", avg(dr, n, l), "servicestars", avg(sv, n, l));
    }

    private static String avg(double sum, int n, List<?> l) {
        return l.isEmpty() ? "5.0" : String.format(Locale.ROOT, "%.1f", sum / n);
    }

    /** One entry a day from today: price (weekends at holidayratio) and whether it is free. */
    private static List<Map<String, Object>> schedule(Map<String, Object> car, int days) {
        List<String> booked = bookedDays(car, null);
        Calendar c = Calendar.getInstance();
        List<Map<String, Object>> l = new ArrayList<>();
        for (int i = 0; i < days; i++) {
            String day = date(c.getTime());
            int dow = c.get(Calendar.DAY_OF_WEEK);
            boolean free = !booked.contains(day);
            l.add(map("workday", day, "week", "周" + WEEK[dow - 1], "workdaystr", (c.get(Calendar.MONTH) + 1) + "月" + c.get(Calendar.DAY_OF_MONTH) + "日",
                    "price", String.valueOf(dayPrice(car, c)), "pick", free ? 1 : 2, "status", free ? "1" : "2",
                    "returnstatus", free ? 1 : 2, "monthstr", (c.get(Calendar.MONTH) + 1) + "月", "yearstr", c.get(Calendar.YEAR) + "年",
                    "dayint", c.get(Calendar.DAY_OF_MONTH), "monthint", c.get(Calendar.MONTH) + 1, "yearint", c.get(Calendar.YEAR),
                    "statusint", free ? 1 : 2));
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        return l;
    }

    private static double dayPrice(Map<String, Object> car, Calendar day) {
        int dow = day.get(Calendar.DAY_OF_WEEK);
        double ratio = (dow == Calendar.SATURDAY || dow == Calendar.SUNDAY) && num(car.get("holidayratio")) > 0
                ? num(car.get("holidayratio")) : 1;
        return Math.round(num(car.get("dayprice")) * ratio * 100) / 100.0;
    }

    /** Days taken by the car's live orders (except the given order). */
    private static List<String> bookedDays(Map<String, Object> car, Object exceptOrder) {
        List<String> days = new ArrayList<>();
        for (Map<String, Object> o : where("rentorder", "carid", car.get("carid"))) {
            int s = integer(o.get("status"));
            if (s >= DONE || str(o.get("orderid")).equals(str(exceptOrder))) {
                continue;
            }
            Calendar c = Calendar.getInstance();
            c.setTime(parseDate(str(o.get("planpickuptime")).substring(0, 10)));
            Date end = parseDate(str(o.get("planreturntime")).substring(0, 10));
            while (!c.getTime().after(end)) {
                days.add(date(c.getTime()));
                c.add(Calendar.DAY_OF_MONTH, 1);
            }
        }
        return days;
    }

    private static boolean overlaps(Map<String, Object> car, String from, String to) {
        List<String> booked = bookedDays(car, null);
        Calendar c = Calendar.getInstance();
        c.setTime(parseDate(from.length() >= 10 ? from.substring(0, 10) : from));
        Date end = parseDate(to.length() >= 10 ? to.substring(0, 10) : to);
        while (!c.getTime().after(end)) {
            if (booked.contains(date(c.getTime()))) {
                return true;
            }
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        return false;
    }

    private static int maxRentDays() {
        int max = 30;
        for (Object d : rows(doc("basedata").get("rentdaylist"))) {
            max = Math.max(max, integer(d));
        }
        return max;
    }

    private static int payMinutes() {
        return Math.max(1, integer(doc("basedata").get("paylimitminutes")));
    }

    // ------------------------------------------------------------------ prices and orders

    /** order.calc: prices the rental from the car, the dates, the services and the coupon. */
    private static Map<String, Object> quote(Req r) {
        Map<String, Object> car = must("car", "carid", r.need("carid", "请选择车辆"), "车辆不存在");
        Map<String, Object> store = obj(one("store", "storeid", car.get("storeid")));
        Map<String, Object> ty = BaseApi.typeView(obj(one("cartype", "typeid", car.get("typeid"))));
        Date from = parseDate(r.need("planpickuptime", "请选择取车时间"));
        Date to = parseDate(r.need("planreturntime", "请选择还车时间"));
        if (!to.after(from)) {
            throw new Fail("1", "还车时间须晚于取车时间");
        }
        int days = (int) Math.max(1, Math.ceil((to.getTime() - from.getTime()) / 86400000.0));
        if (days > maxRentDays()) {
            throw new Fail("1", "租期不能超过" + maxRentDays() + "天");
        }
        if (overlaps(car, date(from), date(to))) {
            throw new Fail("1", "所选时间段车辆已被预订");
        }
        double base = 0;
        Calendar c = Calendar.getInstance();
        c.setTime(from);
        for (int i = 0; i < days; i++) {
            base += dayPrice(car, c);
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        List<Map<String, Object>> lines = new ArrayList<>();
        lines.add(map("seqid", "1", "itemcode", "RENT", "itemname", "车辆租金", "itemtype", "1",
                "quantity", String.valueOf(days), "price", money(base / days), "amount", money(base)));
        lines.addAll(serviceLines(r.list("servicelist"), 1));
        double fee = num(car.get("servicefee"));
        if (fee > 0) {
            lines.add(map("seqid", String.valueOf(lines.size() + 1), "itemcode", FEE, "itemname", "手续费", "itemtype", "2",
                    "quantity", "1", "price", money(fee), "amount", money(fee), "payamount", money(fee), "stage", "1"));
        }
        double other = 0;
        for (int i = 1; i < lines.size(); i++) {
            other += num(lines.get(i).get("amount"));
        }
        double total = base + other;
        List<Map<String, Object>> coupons = new ArrayList<>();
        double discount = 0;
        Map<String, Object> m = r.memberOrNull();
        Map<String, Object> cp = null;
        if (r.has("couponno") && m != null) {
            cp = one("membercoupon", "couponno", r.s("couponno"));
            if (cp == null || !MemberApi.usableCoupons(m, null).contains(cp)) {
                throw new Fail("1", "优惠券不可用");
            }
        } else if (m != null) {
            // no coupon named: the member's usable rental coupon that takes the most off is offered
            for (Map<String, Object> x : MemberApi.usableCoupons(m, "1")) {
                cp = MemberApi.couponDiscount(x, base) > (cp == null ? 0 : MemberApi.couponDiscount(cp, base)) ? x : cp;
            }
        }
        if (cp != null) {
            discount = MemberApi.couponDiscount(cp, base);
            coupons.add(map("seqid", "1", "couponno", cp.get("couponno"), "couponname", cp.get("couponnm"),
                    "coupontype", cp.get("coupontype"), "totaldiscount", money(discount)));
        }
        double avgDay = base / days;
        Map<String, Object> q = new LinkedHashMap<>();
        q.put("ordertype", r.s("ordertype", "1"));
        q.put("orderdate", date(new Date()));
        q.put("ordertime", new SimpleDateFormat("HH:mm:ss", Locale.ROOT).format(new Date()));
        q.put("storeid", car.get("storeid"));
        q.put("storename", store.get("storename"));
        q.put("pstorelongitude", store.get("longitude"));
        q.put("pstorelatitude", store.get("latitude"));
        q.put("memberid", m == null ? "" : m.get("memberid"));
        q.put("membername", m == null ? "" : m.get("membername"));
        q.put("businesstype", integer(r.s("businesstype", "4")));
        q.put("settletype", r.s("settletype", "1"));
        q.put("priceid", integer(car.get("carid")));
        q.put("rentdayrange", days + "天");
        q.put("reservedays", String.valueOf(days));
        q.put("reservehours", String.valueOf(days * 24));
        q.put("basemiles", str(car.get("basemiles")));
        q.put("patchmiles", "0");
        q.put("planpickuptime", r.s("planpickuptime"));
        q.put("planreturntime", r.s("planreturntime"));
        q.put("pickuptype", r.s("pickuptype", "1"));
        q.put("pickupstoreid", car.get("storeid"));
        q.put("returntype", r.s("returntype", "1"));
        q.put("returnstoreid", car.get("storeid"));
        q.put("carid", car.get("carid"));
        q.put("plateno", car.get("plateno"));
        q.put("brandnm", ty.get("brandnm"));
        q.put("seriesnm", ty.get("seriesnm"));
        q.put("typeid", ty.get("typeid"));
        q.put("typenm", ty.get("typenm"));
        q.put("carimageurl", ty.get("imageurl"));
        q.put("bond1", money(num(car.get("bond1"))));
        q.put("bond2", money(num(car.get("bond2"))));
        q.put("refservicefee", money(fee));
        q.put("servicefee", money(fee));
        q.put("dayprice", money(avgDay));
        q.put("refchargefee", money(fee));
        q.put("refdayprice", money(avgDay));
        q.put("totalbaseamount", money(base));
        q.put("totalotheramount", money(other));
        q.put("totalamount", money(total));
        q.put("totaldiscount", money(discount));
        q.put("totalpayamount", money(total - discount));
        q.put("orderdetaillist", lines);
        q.put("ordercouponlist", coupons);
        return q;
    }

    /** Priced service lines from a sent servicelist (itemcode, quantity). */
    static List<Map<String, Object>> serviceLines(List<Map<String, Object>> sent, int seqFrom) {
        List<Map<String, Object>> lines = new ArrayList<>();
        int seq = seqFrom;
        for (Map<String, Object> s : sent) {
            Map<String, Object> item = one("serviceitem", "itemid", s.get("itemcode"));
            if (item == null) {
                throw new Fail("1", "服务项目不存在: " + s.get("itemcode"));
            }
            int qty = Math.max(1, integer(s.get("quantity")));
            double price = num(item.get("price"));
            // added services are order lines of itemtype 66; their kind (13 door delivery, 14 door pick-up) is the subtype
            lines.add(map("seqid", String.valueOf(++seq), "itemcode", item.get("itemid"), "itemname", item.get("itemname"),
                    "itemtype", "66", "itemsubtype", item.get("itemtype"), "quantity", String.valueOf(qty), "price", money(price),
                    "refprice", money(num(item.get("refprice"))), "amount", money(price * qty), "payamount", money(price * qty),
                    "stage", "1"));
        }
        return lines;
    }

    private static Object create(Req r) {
        Map<String, Object> m = r.member();
        if (str(m.get("membername")).isEmpty() || str(m.get("driverlicenseno")).isEmpty()) {
            throw new Fail("1", "请先完善驾驶人信息");
        }
        // the app sends the lines and coupons of its last order.calc (orderdetaillist, ordercouponlist); its services
        // are priced again, the rent and the fee come from the car
        if (!r.has("servicelist") && r.has("orderdetaillist")) {
            List<Map<String, Object>> services = new ArrayList<>();
            for (Map<String, Object> l : r.list("orderdetaillist")) {
                if (!"RENT".equals(str(l.get("itemcode"))) && !FEE.equals(str(l.get("itemcode")))) {
                    services.add(map("itemcode", l.get("itemcode"), "quantity", l.get("quantity")));
                }
            }
            r.p.put("servicelist", GSON.toJson(services));
        }
        if (!r.has("couponno") && !r.list("ordercouponlist").isEmpty()) {
            r.p.put("couponno", str(r.list("ordercouponlist").get(0).get("couponno")));
        }
        Map<String, Object> q = quote(r);
        Map<String, Object> car = one("car", "carid", q.get("carid"));
        Map<String, Object> store = obj(one("store", "storeid", car.get("storeid")));
        Map<String, Object> o = insert("rentorder", "orderid", q);
        o.put("orderno", orderNo("ZC", str(o.get("orderid"))));
        o.put("memberid", m.get("memberid"));
        o.put("membername", m.get("membername"));
        o.put("phone", m.get("phone"));
        o.put("topcompanyid", store.get("topcompanyid"));
        o.put("cityid", store.get("cityid"));
        o.put("storeaddress", store.get("address"));
        o.put("pickupstorename", store.get("storename"));
        o.put("pickuplocation", store.get("address"));
        o.put("returnstorename", store.get("storename"));
        o.put("returnlocation", store.get("address"));
        o.put("color", car.get("color"));
        o.put("remarks", r.s("remarks"));
        for (String k : new String[]{"sendtoname", "sendtoaddress", "sendtolng", "sendtolat", "returnfromname",
                "returnfromaddress", "returnfromlng", "returnfromlat"}) {
            o.put(k, r.s(k));
        }
        o.put("bond1status", "1");
        o.put("bond1statusnm", "未支付");
        o.put("bond2status", "1");
        o.put("bond2statusnm", "未支付");
        o.put("status", TO_SIGN);
        o.put("createtime", now());
        o.put("updatetime", now());
        for (Map<String, Object> c : rows(o.get("ordercouponlist"))) {
            Map<String, Object> cp = one("membercoupon", "couponno", c.get("couponno"));
            cp.put("status", "2");
            MemberApi.touch(cp);
        }
        o.put("couponno", r.s("couponno"));
        o.put("coupondiscount", o.get("totaldiscount"));
        timeline(o, "订单已提交");
        push(m.get("memberid"), "订单已提交", "您的租车订单" + o.get("orderno") + "已提交，请完成签约");
        return map("orderid", o.get("orderid"), "orderno", o.get("orderno"));
    }

    private static void releaseCoupons(Map<String, Object> o) {
        for (Map<String, Object> c : rows(o.get("ordercouponlist"))) {
            Map<String, Object> cp = one("membercoupon", "couponno", c.get("couponno"));
            if (cp != null && "2".equals(str(cp.get("status")))) {
                cp.put("status", "1");
                MemberApi.touch(cp);
            }
        }
    }

    private static void timeline(Map<String, Object> o, String event) {
        List<Map<String, Object>> l = rows(o.get("events"));
        if (!(o.get("events") instanceof List)) {
            l = new ArrayList<>();
            o.put("events", l);
        }
        l.add(map("event", event, "time", now()));
    }

    private static String keepContract(Map<String, Object> o) {
        String link = keepFile("contract", "contract.pdf", pdf("Rental contract " + o.get("contractno") + " signed " + now()));
        return link.substring("upload/".length());
    }

    /** The order named by orderid; when a member is named it must be theirs (payment callbacks name none). */
    static Map<String, Object> anyOrder(String table, Req r) {
        Map<String, Object> o = must(table, "orderid", r.need("orderid", "请选择订单"), "订单不存在");
        Map<String, Object> m = r.memberOrNull();
        if (m != null && !str(o.get("memberid")).equals(m.get("memberid"))) {
            throw new Fail("1", "订单不存在");
        }
        return o;
    }

    /**
     * The rental order named by orderid. Most order calls of the app (cancel, comment, referee, timeline, materials,
     * pay, deposits, services) name no member; when one is named (memberid) the order must be theirs.
     */
    static Map<String, Object> ownOrder(Req r) {
        return anyOrder("rentorder", r);
    }

    /** The member of the order: the named member, else the order's own (for calls that name none). */
    static Map<String, Object> owner(Req r, Map<String, Object> o) {
        return r.has("memberid") ? r.member() : must("member", "memberid", o.get("memberid"), "请先登录");
    }

    private static Map<String, Object> simpleView(Map<String, Object> o) {
        Map<String, Object> v = copy(o);
        Map<String, Object> m = obj(one("member", "memberid", o.get("memberid")));
        int s = integer(o.get("status"));
        v.put("status", s);
        v.put("statusnm", statusName(s));
        v.put("tripstatus", s >= DONE ? 2 : s >= PAID ? 1 : 0);
        v.put("tripstatusnm", s >= DONE ? "已结束" : s >= PAID ? "待出行" : "未出行");
        v.put("totalbasestatusnm", s >= PAID && s < CANCELLED ? "已支付" : "未支付");
        v.put("totalotherstatusnm", s >= PAID && s < CANCELLED ? "已支付" : "未支付");
        v.put("bestsignstatus", str(m.get("bestsignstatus")));
        v.put("vipidno", m.get("idno"));
        v.put("contractlinkurl", str(o.get("contractlinkurl")));
        v.put("totalrealamount", o.get("totalpayamount"));
        v.put("canceltips", s >= PAID ? "订单已支付，取消请联系门店" : "");
        List<Map<String, Object>> fees = new ArrayList<>();
        for (Map<String, Object> l : rows(o.get("orderdetaillist"))) {
            fees.add(map("seqid", l.get("seqid"), "feename", l.get("itemname"), "feedesc", l.get("quantity") + " × ¥" + l.get("price"),
                    "feeamount", l.get("amount")));
        }
        for (Map<String, Object> c : rows(o.get("ordercouponlist"))) {
            fees.add(map("seqid", String.valueOf(fees.size() + 1), "feename", c.get("couponname"), "feedesc", "",
                    "feeamount", "-" + c.get("totaldiscount")));
        }
        v.put("orderfeelist", fees);
        v.remove("events");
        return v;
    }

    private static Map<String, Object> detailView(Map<String, Object> o) {
        Map<String, Object> v = simpleView(o);
        Map<String, Object> m = obj(one("member", "memberid", o.get("memberid")));
        Map<String, Object> store = obj(one("store", "storeid", o.get("storeid")));
        Map<String, Object> city = obj(one("city", "cityid", store.get("cityid")));
        Map<String, Object> district = obj(one("district", "districtid", store.get("districtid")));
        Map<String, Object> car = obj(one("car", "carid", o.get("carid")));
        v.put("dayprice", num(o.get("dayprice")));
        v.put("coupondiscount", num(o.get("totaldiscount")));
        v.put("citynm", city.get("citynm"));
        v.put("districtid", store.get("districtid"));
        v.put("districtnm", district.get("districtnm"));
        for (String[] p : new String[][]{{"vipidno", "idno"}, {"vipidfront", "idfront"}, {"vipidback", "idback"},
                {"vipidvalidto", "idvalidto"}, {"viplicenseno", "driverlicenseno"}, {"viplicense1", "driverlicense1"},
                {"viplicense2", "driverlicense2"}, {"viplicensevalidto", "licensevalidto"}, {"viphomeaddress", "homeaddress"},
                {"vipestatetype", "estatetype"}}) {
            v.put(p[0], m.get(p[1]));
        }
        v.put("plogo", store.get("logo"));
        v.put("rstorelogo", store.get("logo"));
        for (String pre : new String[]{"p", "r"}) {
            v.put(pre + "storelongitude", store.get("longitude"));
            v.put(pre + "storelatitude", store.get("latitude"));
            v.put(pre + "servicetimefrom", store.get("servicetimefrom"));
            v.put(pre + "servicetimeto", store.get("servicetimeto"));
        }
        v.put("pickuptypenm", "1".equals(str(o.get("pickuptype"))) ? "门店取车" : "送车上门");
        v.put("returntypenm", "1".equals(str(o.get("returntype"))) ? "门店还车" : "上门取车");
        List<Map<String, Object>> pays = new ArrayList<>();
        if (integer(o.get("status")) >= PAID && integer(o.get("status")) < CANCELLED) {
            pays.add(map("seqid", "1", "orderid", o.get("orderid"), "paytype", "11", "paytypenm", "额度支付",
                    "amount", o.get("totalpayamount"), "stage", "1", "createtime", o.get("paidtime"), "updatetime", o.get("paidtime"),
                    "refdocno", ""));
        }
        v.put("orderpaylist", pays);
        List<Map<String, Object>> comments = new ArrayList<>();
        Map<String, Object> c = one("carcomment", "commentid", o.get("commentid"));
        if (c != null) {
            Map<String, Object> x = pick(c, "buyflg", "carstars", "commentid", "content", "drivestars", "servicestars", "stars", "tags");
            x.put("imagelist", new ArrayList<>());
            comments.add(x);
        }
        v.put("commentlist", comments);
        // 1: the order has been rated (the detail then offers 查看评价), else 评价本单
        v.put("commentflag", c != null ? "1" : "0");
        v.put("materiallist", rows(car.get("materiallist")));
        v.put("statusremarks", statusRemark(integer(o.get("status"))));
        v.put("bestsignstatus", integer(m.get("bestsignstatus")));
        for (String b : new String[]{"bond1", "bond2"}) {
            v.put(b + "real", "2".equals(str(o.get(b + "status"))) ? o.get(b) : money(0));
        }
        return v;
    }

    /** Whether a deposit of the order is still to be paid (frozen). */
    private static boolean depositsDue(Map<String, Object> o) {
        return (num(o.get("bond1")) > 0 && !"2".equals(str(o.get("bond1status"))))
                || (num(o.get("bond2")) > 0 && !"2".equals(str(o.get("bond2status"))));
    }

    private static String statusRemark(int s) {
        switch (s) {
            case TO_SIGN: return "请完成实名认证并签署租车合同";
            case TO_PAY: return "请在规定时间内完成支付";
            case PAID: return "请按时到门店取车";
            case DEPOSIT_DUE: return "请在取车前支付押金";
            case DEPOSIT_PAID: return "请按时到门店取车";
            case CANCELLED: return "订单已取消";
            default: return "";
        }
    }

    // ------------------------------------------------------------------ payment

    /** pay.prepare: the amount to pay with the chosen points and red packets. */
    static Map<String, Object> prepare(Req r, Map<String, Object> o) {
        Map<String, Object> m = owner(r, o);
        double total = num(o.get("totalpayamount"));
        return payPreview(r, m, total, str(o.get("status")), "0");
    }

    static Map<String, Object> payPreview(Req r, Map<String, Object> m, double total, String status, String trip) {
        double points = MemberApi.pointBalance(m);
        double rate = MemberApi.pointsPerYuan();
        double pointAmount = "1".equals(r.s("pointflag")) ? Math.min(total, Math.floor(points / rate)) : 0;
        double bonus = 0;
        List<Map<String, Object>> bonusList = new ArrayList<>();
        List<String> chosen = new ArrayList<>();
        for (Map<String, Object> b : r.list("bonuslist")) {
            chosen.add(str(b.get("couponno")));
        }
        for (Map<String, Object> c : MemberApi.usableCoupons(m, "3")) {
            double value = MemberApi.couponDiscount(c, total);
            if (chosen.contains(str(c.get("couponno")))) {
                bonus += value;
            }
            bonusList.add(map("couponno", c.get("couponno"), "couponvalue", money(num(c.get("couponvalue"))),
                    "limitdesc", c.get("limitdesc"), "ruletypedesc", c.get("ruletypedesc"), "status", "1", "statusnm", "可使用",
                    "validfrom", c.get("validfrom"), "validto", c.get("validto")));
        }
        bonus = Math.min(bonus, total - pointAmount);
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("totalamount", money(total));
        v.put("totalfree", money(pointAmount + bonus));
        v.put("totaldiscount", money(pointAmount + bonus));
        v.put("totalpayamount", money(total - pointAmount - bonus));
        v.put("pointused", String.valueOf((long) (pointAmount * rate)));
        v.put("pointamount", money(pointAmount));
        v.put("bonusamount", money(bonus));
        v.put("status", status);
        v.put("tripstatus", trip);
        v.put("pointuseable", points >= rate ? 1 : 0);
        v.put("pointdesc", "可用" + (long) points + "积分，抵扣¥" + money(Math.min(total, Math.floor(points / rate))));
        v.put("pointruleflg", 1);
        v.put("pointruledesc", (long) rate + "积分抵扣1元");
        v.put("bonuslist", bonusList);
        return v;
    }

    private static double payAmount(Req r, Map<String, Object> o) {
        if (integer(o.get("status")) != TO_PAY) {
            throw new Fail("1", "订单当前状态不可支付");
        }
        return num(payPreview(r, owner(r, o), num(o.get("totalpayamount")), "", "").get("totalpayamount"));
    }

    /** Credit frozen for the deposits of live rental orders. */
    static double creditLock(Map<String, Object> m) {
        double lock = 0;
        for (Map<String, Object> o : where("rentorder", "memberid", m.get("memberid"))) {
            if (integer(o.get("status")) < DONE) {
                for (String b : new String[]{"bond1", "bond2"}) {
                    if ("2".equals(str(o.get(b + "status")))) {
                        lock += num(o.get(b));
                    }
                }
            }
        }
        return lock;
    }
}
