/*
 * Stand-in for the app's servers: account (SMS codes, login, register, passwords), the member
 * profile and its uploads, messages, addresses, passengers, garage, coupons, points and sign-in,
 * credit and bills, e-sign verification and the service/base transfer payments.
 */
package standin.server;

import static standin.server.StandInServer.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

final class MemberApi {

    /** Profile fields a member may change through member.update. */
    private static final List<String> EDITABLE = Arrays.asList("nickname", "membername", "idno", "sex", "birthday",
            "idvalidto", "driverlicenseno", "licensevalidto", "corpname", "emergencyperson", "emergencyphone",
            "estatetype", "homeaddress", "phone");

    /** A garage car's fields that the app sends (mycar.add, mycar.update). */
    private static final String[] CAR_FIELDS = {"brandid", "seriesid", "typeid", "plateno", "vinno", "engineno",
            "plateday", "color", "regdate", "totalmileage", "lastserviceday", "lastmileage", "insureduedate1",
            "insureduedate2", "remarks"};

    /** member.upload imagetype -> the profile field that keeps the image. */
    private static final Map<String, String> IMAGE_FIELD = new LinkedHashMap<>();

    static {
        IMAGE_FIELD.put("1", "idfront");
        IMAGE_FIELD.put("2", "idback");
        IMAGE_FIELD.put("3", "driverlicense1");
        IMAGE_FIELD.put("4", "driverlicense2");
        IMAGE_FIELD.put("6", "photo");
        IMAGE_FIELD.put("7", "estateimage");
        IMAGE_FIELD.put("8", "corpimage");
    }

    private MemberApi() {
    }

    static void register() {
        account();
        profile();
        lists();
        coupons();
        points();
        credit();
        esign();
    }

    // ------------------------------------------------------------------ account

    private static void account() {
        on("b:verifycode.send", r -> {
            String phone = r.need("phone", "请输入手机号");
            String code = String.format(Locale.ROOT, "%04d", RANDOM.nextInt(10000));
            CODES.put(phone, code);
            insert("sms", "smsid", map("phone", phone, "content", "您的验证码是" + code, "createtime", now()));
            return null;
        });
        on("b:verifycode.check", r -> {
            checkCode(r.need("phone", "请输入手机号"), r.s("verifycode"), false);
            return null;
        });
        on("b:phone.check", r -> {
            String phone = r.s("phone");
            if (!phone.matches("1\\d{10}")) {
                throw new Fail("11", "");
            }
            throw new Fail(one("member", "phone", phone) != null ? "14" : "4", "");
        });
        on("b:member.login", r -> {
            Map<String, Object> m = one("member", "phone", r.need("phone", "请输入手机号"));
            if (r.has("verifycode")) {
                checkCode(r.s("phone"), r.s("verifycode"), true);
                if (m == null) {
                    throw new Fail("4", "该手机号未注册");
                }
            } else {
                if (m == null) {
                    throw new Fail("4", "该手机号未注册");
                }
                if (str(m.get("password")).isEmpty() || !str(m.get("password")).equalsIgnoreCase(r.s("password"))) {
                    throw new Fail("2", "手机号或密码错误");
                }
            }
            m.put("tokenid", md5(m.get("memberid") + ":" + System.nanoTime()));
            m.put("lastlogintime", now());
            return map("memberid", m.get("memberid"), "tokenid", m.get("tokenid"));
        });
        on("b:member.register", r -> {
            String phone = r.need("phone", "请输入手机号");
            if (one("member", "phone", phone) != null) {
                throw new Fail("14", "该手机号已注册");
            }
            Map<String, Object> referee = r.has("refereephone") ? one("member", "phone", r.s("refereephone")) : null;
            if (r.has("refereephone") && referee == null) {
                throw new Fail("1", "推荐人手机号未注册");
            }
            checkCode(phone, r.s("verifycode"), true);
            Map<String, Object> m = insert("member", "memberid", map("phone", phone,
                    "password", r.need("password", "请输入密码"), "nickname", phone.substring(0, 3) + "****" + phone.substring(7),
                    "refereeid", referee == null ? "" : referee.get("memberid"), "viplevel", "0", "idstatus", 0,
                    "creditamount", "0", "creditstatus", "0", "createtime", now(), "updatetime", now()));
            m.put("vipno", "V" + String.format(Locale.ROOT, "%08d", Long.parseLong(str(m.get("memberid")))));
            addPoints(m, "1", "注册奖励", num(doc("points").get("register")), "");
            return map("memberid", m.get("memberid"));
        });
        on("b:member.resetpwd", r -> {
            Map<String, Object> m = must("member", "phone", r.need("phone", "请输入手机号"), "该手机号未注册");
            checkCode(r.s("phone"), r.s("verifycode"), true);
            m.put("password", r.need("newpwd", "请输入新密码"));
            touch(m);
            return null;
        });
        on("b:password.check", r -> {
            Map<String, Object> m = r.member();
            if (!str(m.get("password")).equalsIgnoreCase(r.s("oldpwd"))) {
                throw new Fail("2", "密码错误");
            }
            return null;
        });
        on("b:member.changepwd", r -> {
            Map<String, Object> m = r.member();
            m.put("password", r.need("newpwd", "请输入新密码"));
            touch(m);
            return null;
        });
    }

    /** Checks the last code sent to the phone; a used code is spent. */
    static void checkCode(String key, String code, boolean spend) {
        String sent = CODES.get(key);
        if (sent == null || code.isEmpty() || !sent.equals(code)) {
            throw new Fail("3", "验证码错误");
        }
        if (spend) {
            CODES.remove(key);
        }
    }

    static void touch(Map<String, Object> row) {
        row.put("updatetime", now());
    }

    /** Rejects an update made from an out-of-date copy (oldupdatetime is the copy's updatetime). */
    static void checkFresh(Map<String, Object> row, Req r) {
        if (r.has("oldupdatetime") && !r.s("oldupdatetime").equals(str(row.get("updatetime")))) {
            throw new Fail("6", "数据已被修改，请刷新后重试");
        }
    }

    // ------------------------------------------------------------------ profile

    private static void profile() {
        on("b:member.get", r -> memberView(r.member()));
        on("b:member.update", r -> {
            Map<String, Object> m = r.member();
            checkFresh(m, r);
            if (r.has("phone") && !r.s("phone").equals(m.get("phone"))) {
                if (one("member", "phone", r.s("phone")) != null) {
                    throw new Fail("14", "该手机号已注册");
                }
            }
            for (String k : EDITABLE) {
                if (r.p.containsKey(k) && (r.has(k) || !"phone".equals(k))) {
                    m.put(k, r.s(k));
                }
            }
            touch(m);
            return map("memberid", m.get("memberid"), "updatetime", m.get("updatetime"));
        });
        on("b:member.upload", r -> {
            Map<String, Object> m = r.member();
            String field = IMAGE_FIELD.get(r.s("imagetype"));
            if (field == null) {
                throw new Fail("1", "图片类型错误");
            }
            byte[] image;
            try {
                image = Base64.getMimeDecoder().decode(r.need("imagedata", "请选择图片"));
            } catch (IllegalArgumentException e) {
                throw new Fail("1", "图片数据错误");
            }
            String link = keepFile("member/" + m.get("memberid"), "image.jpg", image);
            m.put(field, link);
            if ("3".equals(r.s("imagetype")) && r.has("driverlicenseno")) {
                m.put("driverlicenseno", r.s("driverlicenseno"));
            }
            if (r.has("idno")) {
                m.put("idno", r.s("idno"));
            }
            for (String k : new String[]{"estateaddress", "estatearea", "estateholder", "corpname", "creditcode", "legalperson"}) {
                if (r.has(k)) {
                    m.put(k, r.s(k));
                }
            }
            touch(m);
            return map("imageurl", link, "updatetime", m.get("updatetime"));
        });
        on("b:viplimo.member.get", r -> {
            Map<String, Object> m = r.member();
            Map<String, Object> card = null;
            for (Map<String, Object> g : where("vlgoods", "goodstype", "3")) {
                if (str(g.get("viplevel")).equals(str(m.get("viplevel")))) {
                    card = copy(g);
                }
            }
            if (card == null) {
                card = map("viplevel", 0, "viplevelnm", levelName(m.get("viplevel")));
            }
            card.put("vipintro", doc("vipintro"));
            card.putAll(pick(m, "nickname", "membername", "photo")); // the rights page names the member
            return card;
        });
    }

    /** member.get: the stored profile with its counters. */
    static Map<String, Object> memberView(Map<String, Object> m) {
        Map<String, Object> v = copy(m);
        v.remove("password");
        v.remove("tokenid");
        v.put("inviteurl", abs(m.get("inviteurl")));
        v.put("pwdsetflag", str(m.get("password")).isEmpty() ? "1" : "2");
        int unread = 0;
        for (Map<String, Object> msg : where("message", "memberid", m.get("memberid"))) {
            if (!"1".equals(str(msg.get("readflag")))) {
                unread++;
            }
        }
        v.put("msg_cnt", unread);
        v.put("totalcoupons", String.valueOf(usableCoupons(m, null).size()));
        v.put("viplimocoupons", String.valueOf(usableCoupons(m, "2").size()));
        v.put("totalpoint", String.valueOf((long) pointBalance(m)));
        v.put("viplevelnm", levelName(m.get("viplevel")));
        v.put("viplimobal", money(LimoApi.cardBalance(m)));
        v.put("estatetypenm", "2".equals(str(m.get("estatetype"))) ? "有房产" : "1".equals(str(m.get("estatetype"))) ? "无房产" : "");
        boolean verified = !str(m.get("membername")).isEmpty() && !str(m.get("idno")).isEmpty()
                && !str(m.get("idfront")).isEmpty() && !str(m.get("idback")).isEmpty();
        v.put("idstatus", verified ? 1 : 0);
        v.put("creditamount", money(num(m.get("creditamount"))));
        return v;
    }

    static String levelName(Object level) {
        for (Map<String, Object> l : rows(doc("basedata").get("viplevel"))) {
            if (str(l.get("levelid")).equals(str(level))) {
                return str(l.get("levelnm"));
            }
        }
        return "普通会员";
    }

    // ------------------------------------------------------------------ messages, addresses, passengers, garage

    private static void lists() {
        on("b:member.message.list", r -> {
            Map<String, Object> m = r.member();
            List<Map<String, Object>> all = newestFirst(where("message", "memberid", m.get("memberid")), "seqid");
            List<Map<String, Object>> out = new ArrayList<>();
            int unread = 0;
            int last = r.i("lastseqid", 0);
            for (Map<String, Object> msg : all) {
                if (!"1".equals(str(msg.get("readflag")))) {
                    unread++;
                }
                if ((last <= 0 || num(msg.get("seqid")) < last) && out.size() < r.i("pagesize", 10)) {
                    out.add(copy(msg));
                }
            }
            return map("unread", String.valueOf(unread), "messagelist", out);
        });
        on("b:member.message.read", r -> {
            if (!r.has("seqid")) { // "all read": every message of the member
                for (Map<String, Object> x : where("message", "memberid", r.member().get("memberid"))) {
                    x.put("readflag", "1");
                    touch(x);
                }
                return null;
            }
            Map<String, Object> msg = ownMessage(r);
            checkFresh(msg, r);
            msg.put("readflag", "1");
            touch(msg);
            return null;
        });
        on("b:member.message.delete", r -> {
            Map<String, Object> msg = ownMessage(r);
            checkFresh(msg, r);
            table("message").remove(msg);
            return null;
        });

        on("b:member.address.list", r -> {
            Map<String, Object> m = r.member();
            Map<String, Object> home = null;
            Map<String, Object> company = null;
            List<Map<String, Object>> others = new ArrayList<>();
            for (Map<String, Object> a : where("address", "memberid", m.get("memberid"), "isvalid", "1")) {
                if ("1".equals(str(a.get("tagtype")))) {
                    home = copy(a);
                } else if ("2".equals(str(a.get("tagtype")))) {
                    company = copy(a);
                } else {
                    others.add(copy(a));
                }
            }
            return map("home", home, "company", company, "addresslist", others);
        });
        on("b:member.address.add", r -> {
            Map<String, Object> m = r.member();
            String tagType = r.s("tagtype", "3");
            if ("1".equals(tagType) || "2".equals(tagType)) {
                table("address").removeAll(where("address", "memberid", m.get("memberid"), "tagtype", tagType));
            }
            Map<String, Object> a = insert("address", "addressid", map("memberid", m.get("memberid"), "tagtype", tagType,
                    "tagtypenm", "1".equals(tagType) ? "家" : "2".equals(tagType) ? "公司" : "其他",
                    "tag", r.s("tag"), "address", r.need("address", "请选择地址"), "lng", r.s("lng"), "lat", r.s("lat"),
                    "isvalid", r.s("isvalid", "1"), "createtime", now(), "updatetime", now()));
            return map("addressid", a.get("addressid"));
        });
        on("b:member.address.delete", r -> {
            Map<String, Object> m = r.member();
            Map<String, Object> a = must("address", "addressid", r.s("addressid"), "地址不存在");
            if (!str(a.get("memberid")).equals(m.get("memberid"))) {
                throw new Fail("1", "地址不存在");
            }
            table("address").remove(a);
            return null;
        });

        on("b:member.passenger.list", r -> {
            Map<String, Object> m = r.member();
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> p : newestFirst(where("passenger", "memberid", m.get("memberid")), "seqid")) {
                l.add(pick(p, "seqid", "name", "phone", "tag", "updatetime"));
            }
            return map("passengerlist", l);
        });
        on("b:member.passenger.add", r -> {
            Map<String, Object> m = r.member();
            String phone = r.need("phone", "请输入手机号");
            Map<String, Object> p = null;
            for (Map<String, Object> x : where("passenger", "memberid", m.get("memberid"), "phone", phone)) {
                p = x;
            }
            if (p == null) {
                p = insert("passenger", "seqid", map("memberid", m.get("memberid"), "phone", phone));
            }
            p.put("name", r.need("name", "请输入姓名"));
            p.put("tag", r.s("tag"));
            touch(p);
            return map("seqid", p.get("seqid"));
        });
        on("b:member.passenger.delete", r -> {
            Map<String, Object> m = r.member();
            Map<String, Object> p = must("passenger", "seqid", r.s("seqid"), "乘车人不存在");
            if (!str(p.get("memberid")).equals(m.get("memberid"))) {
                throw new Fail("1", "乘车人不存在");
            }
            checkFresh(p, r);
            table("passenger").remove(p);
            return null;
        });

        on("b:mycar.list", r -> {
            Map<String, Object> m = r.member();
            List<Map<String, Object>> cars = new ArrayList<>();
            int n = 0;
            for (Map<String, Object> c : where("mycar", "memberid", m.get("memberid"))) {
                Map<String, Object> v = myCarView(c, m);
                v.put("rowno", String.valueOf(++n));
                cars.add(v);
            }
            return map("total", cars.size(), "mycarlist", page(cars, r));
        });
        on("b:mycar.get", r -> myCarView(ownCar(r), r.member()));
        on("b:mycar.add", r -> {
            Map<String, Object> m = r.member();
            must("cartype", "typeid", r.need("typeid", "请选择车型"), "车型不存在");
            boolean first = where("mycar", "memberid", m.get("memberid")).isEmpty();
            Map<String, Object> c = map("memberid", m.get("memberid"));
            for (String k : CAR_FIELDS) {
                c.put(k, r.s(k)); // empty where the request gives none
            }
            c.putAll(map("status", "1", "isdefault", first ? "1" : "0", "createtime", now(), "updatetime", now()));
            insert("mycar", "carseqid", c);
            return map("carseqid", integer(c.get("carseqid")));
        });
        on("b:mycar.update", r -> {
            Map<String, Object> c = ownCar(r);
            for (String k : CAR_FIELDS) {
                if (r.p.containsKey(k)) {
                    c.put(k, r.s(k));
                }
            }
            touch(c);
            return map("carseqid", integer(c.get("carseqid")));
        });
        on("b:mycar.remove", r -> {
            Map<String, Object> c = ownCar(r);
            table("mycar").remove(c);
            List<Map<String, Object>> rest = where("mycar", "memberid", c.get("memberid"));
            if ("1".equals(str(c.get("isdefault"))) && !rest.isEmpty()) {
                rest.get(0).put("isdefault", "1");
            }
            return null;
        });
        on("b:mycar.default", r -> {
            Map<String, Object> c = ownCar(r);
            for (Map<String, Object> x : where("mycar", "memberid", c.get("memberid"))) {
                x.put("isdefault", x == c ? "1" : "0");
            }
            return null;
        });
    }

    private static Map<String, Object> ownMessage(Req r) {
        Map<String, Object> m = r.member();
        Map<String, Object> msg = must("message", "seqid", r.s("seqid"), "消息不存在");
        if (!str(msg.get("memberid")).equals(m.get("memberid"))) {
            throw new Fail("1", "消息不存在");
        }
        return msg;
    }

    private static Map<String, Object> ownCar(Req r) {
        Map<String, Object> m = r.member();
        Map<String, Object> c = must("mycar", "carseqid", r.s("carseqid"), "车辆不存在");
        if (!str(c.get("memberid")).equals(m.get("memberid"))) {
            throw new Fail("1", "车辆不存在");
        }
        return c;
    }

    private static Map<String, Object> myCarView(Map<String, Object> c, Map<String, Object> m) {
        Map<String, Object> v = copy(c);
        Map<String, Object> ty = one("cartype", "typeid", c.get("typeid"));
        if (ty != null) {
            Map<String, Object> tv = BaseApi.typeView(ty);
            for (String k : new String[]{"brandid", "brandnm", "brandlogo", "seriesid", "seriesnm", "typeid", "typenm", "imageurl"}) {
                v.put(k, tv.get(k));
            }
        }
        v.put("membername", m.get("membername"));
        v.put("memberphone", m.get("phone"));
        v.put("statusnm", "1".equals(str(c.get("status"))) ? "正常" : "停用");
        return v;
    }

    // ------------------------------------------------------------------ coupons

    private static void coupons() {
        on("b:coupon.channel.list", r -> {
            Map<String, Object> m = r.memberOrNull();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> ch : table("couponchannel")) {
                Map<String, Object> x = copy(ch);
                x.put("total", m == null ? 0 : usableCoupons(m, null, str(ch.get("channelid"))).size());
                out.add(x);
            }
            return out;
        });
        on("b:my.coupon.list", r -> {
            Map<String, Object> m = r.member();
            String filter = r.s("filterstatus", "1");
            String today = date(new Date());
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> c : newestFirst(where("membercoupon", "memberid", m.get("memberid")), "couponno")) {
                if (r.has("channelid") && !r.s("channelid").equals(str(c.get("channelid")))) {
                    continue;
                }
                if (r.has("coupontype") && !r.s("coupontype").equals(str(c.get("coupontype")))) {
                    continue;
                }
                boolean usable = "1".equals(str(c.get("status"))) && today.compareTo(str(c.get("validto"))) <= 0;
                boolean expired = "1".equals(str(c.get("status"))) && today.compareTo(str(c.get("validto"))) > 0;
                if ("1".equals(filter) ? usable : "4".equals(filter) ? expired : !usable) {
                    Map<String, Object> v = copy(c);
                    v.put("status", expired ? 4 : integer(c.get("status")));
                    v.put("statusnm", couponStatusName(integer(v.get("status"))));
                    l.add(v);
                }
            }
            List<Map<String, Object>> p = page(l, r);
            for (int i = 0; i < p.size(); i++) {
                p.get(i).put("rowno", r.i("prevrows", 0) + i + 1);
            }
            return map("totalcount", l.size(), "couponlist", p);
        });
        on("b:my.coupon.repost", r -> {
            Map<String, Object> m = r.member();
            Map<String, Object> c = ownCoupon(m, r.s("couponno"));
            if (!"1".equals(str(c.get("status")))) {
                throw new Fail("1", "该券不可转赠");
            }
            Map<String, Object> chain = insert("couponchain", "chainid", map("couponno", c.get("couponno"),
                    "memberid", m.get("memberid"), "membername", m.get("nickname"), "phone", r.s("phone", str(m.get("phone"))),
                    "couponname", c.get("couponnm"), "discountdesc", c.get("discountdesc"), "discounttype", c.get("discounttype"),
                    "validfrom", c.get("validfrom"), "validto", c.get("validto"), "chaintime", now(), "sharestatus", 0,
                    "sharestatusnm", "未分享"));
            chain.put("sharelink", origin() + "/platform/coupon/receive.html?chainid=" + chain.get("chainid"));
            chain.put("sharetitle", "送你一张" + c.get("couponnm"));
            chain.put("sharedesc", c.get("limitdesc"));
            return map("chaininfo", copy(chain));
        });
        on("b:my.coupon.shared", r -> {
            Map<String, Object> chain = must("couponchain", "chainid", r.s("chainid"), "分享记录不存在");
            Map<String, Object> c = must("membercoupon", "couponno", chain.get("couponno"), "券不存在");
            chain.put("sharestatus", 1);
            chain.put("sharestatusnm", "分享中");
            c.put("status", "5");
            touch(c);
            return null;
        });
        on("b:my.coupon.cancelshare", r -> {
            Map<String, Object> c = ownCoupon(r.member(), r.s("couponno"));
            if (!"5".equals(str(c.get("status")))) {
                throw new Fail("1", "该券未在分享中");
            }
            c.put("status", "1");
            for (Map<String, Object> chain : where("couponchain", "couponno", c.get("couponno"))) {
                chain.put("sharestatus", 2);
                chain.put("sharestatusnm", "已取消");
            }
            touch(c);
            return null;
        });
        Handler bind = r -> {
            Map<String, Object> code = must("couponcode", "code", r.need("couponno", "请输入券码"), "券码无效");
            giveCoupon(r.member(), str(code.get("couponid")), "");
            table("couponcode").remove(code);
            return null;
        };
        on("b:my.coupon.bind", bind);
        // the test-drive (Add_TD_CouponActivity) and limo (CouponFragment) screens bind a code the same way
        on("b:member.coupon.bind", bind);
        on("b:member.limo.coupon.bind", bind);
        on("b:member.coupon.list", r -> {
            String today = date(new Date());
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> c : newestFirst(where("membercoupon", "memberid", r.member().get("memberid")), "couponno")) {
                Map<String, Object> v = copy(c);
                boolean expired = "1".equals(str(c.get("status"))) && today.compareTo(str(c.get("validto"))) > 0;
                v.put("couponname", c.get("couponnm"));
                v.put("status", expired ? "4" : str(c.get("status")));
                v.put("statusnm", couponStatusName(integer(v.get("status"))));
                l.add(v);
            }
            return map("totalcount", l.size(), "couponlist", page(l, r));
        });
        on("dd:order.coupon.verify", r -> {
            Map<String, Object> m = r.member();
            Map<String, Object> c = ownCoupon(m, r.need("couponno", "请输入券码"));
            String day = r.s("orderdate", date(new Date()));
            boolean ok = usableCoupons(m, null).contains(c) && day.compareTo(str(c.get("validfrom"))) >= 0
                    && day.compareTo(str(c.get("validto"))) <= 0;
            return map("isok", ok ? 1 : 0, "coupon", pick(c, "couponno", "couponnm", "coupontype", "couponvalue", "validto"));
        });
    }

    static String couponStatusName(int status) {
        switch (status) {
            case 1: return "可使用";
            case 2: return "已使用";
            case 4: return "已过期";
            case 5: return "分享中";
            default: return "";
        }
    }

    private static Map<String, Object> ownCoupon(Map<String, Object> m, String no) {
        Map<String, Object> c = must("membercoupon", "couponno", no, "券不存在");
        if (!str(c.get("memberid")).equals(m.get("memberid"))) {
            throw new Fail("1", "券不存在");
        }
        return c;
    }

    /** Gives the member a coupon of the given kind (table "coupon"). */
    static Map<String, Object> giveCoupon(Map<String, Object> m, String couponId, String channelId) {
        Map<String, Object> def = must("coupon", "couponid", couponId, "券不存在");
        Calendar to = Calendar.getInstance();
        to.add(Calendar.DAY_OF_MONTH, Math.max(1, integer(def.get("validdays"))));
        Map<String, Object> c = copy(def);
        c.remove("validdays");
        c.put("memberid", m.get("memberid"));
        c.put("channelid", channelId.isEmpty() ? def.get("channelid") : channelId);
        c.put("validfrom", date(new Date()));
        c.put("validto", date(to.getTime()));
        c.put("status", "1");
        c.put("createtime", now());
        c.put("updatetime", now());
        String seq = nextId("membercoupon", "seq");
        c.put("seq", seq);
        c.put("couponno", "CP" + String.format(Locale.ROOT, "%08d", Long.parseLong(seq)));
        table("membercoupon").add(c);
        return c;
    }

    /** The member's usable coupons, of one coupontype when it is not null. */
    static List<Map<String, Object>> usableCoupons(Map<String, Object> m, String type) {
        return usableCoupons(m, type, null);
    }

    static List<Map<String, Object>> usableCoupons(Map<String, Object> m, String type, String channel) {
        String today = date(new Date());
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> c : where("membercoupon", "memberid", m.get("memberid"), "status", "1",
                "coupontype", type, "channelid", channel)) {
            if (today.compareTo(str(c.get("validto"))) <= 0) {
                l.add(c);
            }
        }
        return l;
    }

    /** The discount a usable coupon gives on an amount (discounttype 11-13: amount off, 21: rate). */
    static double couponDiscount(Map<String, Object> c, double amount) {
        if (amount < num(c.get("minamount"))) {
            return 0;
        }
        double d = "21".equals(str(c.get("discounttype"))) ? amount * (1 - num(c.get("couponvalue"))) : num(c.get("couponvalue"));
        return Math.min(amount, Math.round(d * 100) / 100.0);
    }

    // ------------------------------------------------------------------ points and sign-in

    private static void points() {
        on("b:my.point.history", r -> {
            Map<String, Object> m = r.member();
            List<Map<String, Object>> l = newestFirst(where("pointhis", "memberid", m.get("memberid")), "hisid");
            List<Map<String, Object>> p = page(l, r);
            List<Map<String, Object>> out = new ArrayList<>();
            for (int i = 0; i < p.size(); i++) {
                Map<String, Object> x = copy(p.get(i));
                x.put("rowno", r.i("prevrows", 0) + i + 1);
                out.add(x);
            }
            return map("hislist", out);
        });
        on("b:my.task.sign.status", r -> signStatus(r.member()));
        on("b:my.task.sign", r -> {
            Map<String, Object> m = r.member();
            String today = date(new Date());
            if (!where("signin", "memberid", m.get("memberid"), "signday", today).isEmpty()) {
                throw new Fail("1", "今天已签到");
            }
            int streak = streak(m, yesterday()) + 1;
            double point = signPoint(streak);
            insert("signin", "signid", map("memberid", m.get("memberid"), "signday", today, "point", money(point)));
            addPoints(m, "2", "每日签到", point, "");
            Map<String, Object> s = signStatus(m);
            return map("pointfree", 0, "point", money(point), "signfrom", s.get("signfrom"), "signto", s.get("signto"),
                    "signcount", String.valueOf(streak));
        });
        on("b:my.point.task.list", r -> {
            Map<String, Object> m = r.member();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> task : table("pointtask")) {
                Map<String, Object> x = copy(task);
                x.put("sharelink", abs(task.get("sharelink")));
                boolean done = !where("taskdone", "memberid", m.get("memberid"), "taskno", task.get("taskno")).isEmpty();
                x.put("taskstatus", done ? 1 : 0);
                x.put("taskstatusnm", done ? "已完成" : "去完成");
                out.add(x);
            }
            return out;
        });
        on("b:my.task.finish", r -> {
            Map<String, Object> m = r.member();
            Map<String, Object> task = must("pointtask", "taskno", r.s("taskno"), "任务不存在");
            if (!where("taskdone", "memberid", m.get("memberid"), "taskno", task.get("taskno")).isEmpty()) {
                throw new Fail("1", "任务已完成");
            }
            insert("taskdone", "doneid", map("memberid", m.get("memberid"), "taskno", task.get("taskno"), "createtime", now()));
            addPoints(m, "3", str(task.get("taskname")), num(task.get("point")), str(task.get("taskno")));
            return map("point", task.get("point"));
        });
        on("b:my.activity.share", r -> {
            Map<String, Object> m = r.member();
            insert("activityshare", "shareid", map("memberid", m.get("memberid"), "phone", r.s("phone"),
                    "chainid", r.s("chainid"), "content", r.s("content"), "createtime", now()));
            return null;
        });
    }

    private static String yesterday() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -1);
        return date(c.getTime());
    }

    /** Consecutive sign-in days ending on the given day. */
    private static int streak(Map<String, Object> m, String lastDay) {
        int n = 0;
        Calendar c = Calendar.getInstance();
        c.setTime(parseDate(lastDay));
        while (!where("signin", "memberid", m.get("memberid"), "signday", date(c.getTime())).isEmpty()) {
            n++;
            c.add(Calendar.DAY_OF_MONTH, -1);
        }
        return n;
    }

    /** Points for the n-th day of a streak (the seed's list; its last value from then on). */
    private static double signPoint(int day) {
        List<?> l = (List<?>) doc("points").get("signin");
        if (l == null || l.isEmpty()) {
            return 1;
        }
        return num(l.get(Math.min(day, l.size()) - 1));
    }

    private static Map<String, Object> signStatus(Map<String, Object> m) {
        String today = date(new Date());
        boolean signedToday = !where("signin", "memberid", m.get("memberid"), "signday", today).isEmpty();
        int streak = streak(m, signedToday ? today : yesterday());
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -(signedToday ? streak - 1 : streak) % 7);
        String from = date(c.getTime());
        List<Map<String, Object>> days = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            String day = date(c.getTime());
            boolean signed = !where("signin", "memberid", m.get("memberid"), "signday", day).isEmpty();
            days.add(map("signday", day, "signstatus", signed ? 1 : 0, "signstatusnm", signed ? "已签到" : "未签到",
                    "point", money(signPoint(i + 1)), "pointfree", 0));
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        c.add(Calendar.DAY_OF_MONTH, -1);
        return map("signcount", streak, "totalpoint", pointBalance(m), "todaysignstatus", signedToday ? 1 : 0,
                "signfrom", from, "signto", date(c.getTime()), "signlist", days);
    }

    /** How many points make one yuan off (at least 1). */
    static double pointsPerYuan() {
        return Math.max(1, num(doc("points").get("perYuan")));
    }

    static double pointBalance(Map<String, Object> m) {
        double sum = 0;
        for (Map<String, Object> h : where("pointhis", "memberid", m.get("memberid"))) {
            sum += num(h.get("point"));
        }
        return sum;
    }

    /** Books points (negative to spend) in the member's history. */
    static void addPoints(Map<String, Object> m, String type, String name, double point, String docNo) {
        if (point == 0) {
            return;
        }
        double bal = pointBalance(m) + point;
        insert("pointhis", "hisid", map("memberid", m.get("memberid"), "transday", date(new Date()), "transtime", now(),
                "transtype", type, "transtypenm", name, "reforderid", 0, "refdocno", docNo, "systemid", 0,
                "systemnm", name, "point", money(point), "pointbal", money(bal)));
    }

    // ------------------------------------------------------------------ credit and bills

    private static void credit() {
        on("b:my.credit.info", r -> {
            Map<String, Object> m = r.member();
            double limit = num(m.get("creditamount"));
            double used = creditUsed(m, null);
            double temp = num(m.get("tempcredit"));
            return map("credit", money(limit), "creditused", money(used), "creditremain", money(limit + temp - used),
                    "creditcar", money(0), "creditcarused", money(0), "creditcarlock", money(0),
                    "credittotal", money(limit + temp), "creditlock", money(0), "tempcredit", money(temp),
                    "tempvalidto", str(m.get("tempvalidto")), "precredit", money(limit));
        });
        on("b:my.credit.apply", r -> {
            Map<String, Object> m = r.member();
            Map<String, Object> extra = r.has("extradata") ? normalize(GSON.fromJson(r.s("extradata"), Map.class)) : map();
            String type = r.need("applytype", "请选择申请类型");
            insert("creditapply", "applyid", map("memberid", m.get("memberid"), "membername", m.get("membername"),
                    "nickname", m.get("nickname"), "applytype", type, "applytypenm", "3".equals(type) ? "房产证" : "营业执照",
                    "applytime", now(), "applycredit", money(0), "approvetime", "", "applystatus", 1,
                    "applystatusnm", "审核中", "extradata", extra, "createtime", now(), "updatetime", now()));
            return null;
        });
        on("b:my.credit.apply.list", r -> {
            Map<String, Object> m = r.member();
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> a : newestFirst(where("creditapply", "memberid", m.get("memberid")), "applyid")) {
                if ((!r.has("applytype") || r.s("applytype").equals(str(a.get("applytype"))))
                        && (!r.has("applystatus") || r.s("applystatus").equals(str(a.get("applystatus"))))) {
                    l.add(copy(a));
                }
            }
            return map("applylist", l);
        });
        on("b:my.credit.trans.list", r -> {
            Map<String, Object> m = r.member();
            boolean repay = "2".equals(r.s("filtertype"));
            TreeMap<String, List<Map<String, Object>>> byPeriod = new TreeMap<>(Collections.reverseOrder());
            for (Map<String, Object> tr : newestFirst(where("credittrans", "memberid", m.get("memberid")), "transid")) {
                if (repay == "2".equals(str(tr.get("transtype")))
                        && (!r.has("period") || r.s("period").equals(tr.get("period")))) {
                    byPeriod.computeIfAbsent(str(tr.get("period")), k -> new ArrayList<>()).add(
                            map("transtime", tr.get("transtime"), "systemnm", tr.get("systemnm"),
                                    "amount", money(num(tr.get("amount"))),
                                    "closeflagnm", periodPaid(m, str(tr.get("period"))) ? "已结清" : "未结清"));
                }
            }
            List<Map<String, Object>> his = new ArrayList<>();
            int n = 0;
            for (Map.Entry<String, List<Map<String, Object>>> e : byPeriod.entrySet()) {
                his.add(map("rowno", String.valueOf(++n), "period", e.getKey(), repay ? "repaylist" : "translist", e.getValue()));
            }
            return map("hislist", page(his, r));
        });
        on("b:my.bill.current", r -> {
            Map<String, Object> m = r.member();
            String period = new java.text.SimpleDateFormat("yyyy-MM", Locale.ROOT).format(new Date());
            return billView(m, period);
        });
        on("b:my.bill.pending", r -> {
            Map<String, Object> m = r.member();
            String current = new java.text.SimpleDateFormat("yyyy-MM", Locale.ROOT).format(new Date());
            Map<String, Object> b = null;
            for (String period : periods(m)) {
                if (period.compareTo(current) < 0 && !periodPaid(m, period)) {
                    b = billView(m, period);
                    break;
                }
            }
            if (b == null) {
                throw new Fail("1", "没有待还账单");
            }
            b.put("totaldebt", money(creditUsed(m, null)));
            return b;
        });
        on("b:my.bill.list", r -> {
            Map<String, Object> m = r.member();
            List<Map<String, Object>> l = new ArrayList<>();
            double open = 0;
            List<String> ps = periods(m);
            Collections.reverse(ps);
            int n = 0;
            for (String period : ps) {
                double debit = periodSum(m, period, "1");
                double credit = periodSum(m, period, "2");
                double close = open + debit - credit;
                boolean paid = periodPaid(m, period);
                l.add(0, map("rowno", String.valueOf(++n), "billid", period.replace("-", ""), "period", period,
                        "dueday", dueDay(period), "closetime", period + "-" + "28", "closedayfrom", period + "-01",
                        "closedayto", period + "-28", "openbal", money(open), "credit", money(credit),
                        "debit", money(debit), "closebal", money(close), "remarks", "",
                        "status", paid ? "2" : "1", "statusnm", paid ? "已还清" : "待还款"));
                open = close;
            }
            return map("totaldebt", Math.round(creditUsed(m, null) * 100) / 100.0, "dueday",
                    l.isEmpty() ? "" : l.get(0).get("dueday"), "billlist", l);
        });
        on("b:my.bill.detail", r -> map("detaillist", details(r.member(), r.need("period", "请选择账期"))));
    }

    private static Map<String, Object> billView(Map<String, Object> m, String period) {
        return map("period", period, "dueday", dueDay(period), "totaldebt", money(creditUsed(m, null)),
                "closebal", money(periodSum(m, period, "1") - periodSum(m, period, "2")),
                "detaillist", details(m, period));
    }

    private static List<Map<String, Object>> details(Map<String, Object> m, String period) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> tr : where("credittrans", "memberid", m.get("memberid"), "period", period)) {
            double amount = num(tr.get("amount"));
            l.add(map("transday", str(tr.get("transtime")).length() >= 10 ? str(tr.get("transtime")).substring(0, 10) : tr.get("transtime"),
                    "systemnm", tr.get("systemnm"), "amount", money("2".equals(str(tr.get("transtype"))) ? -amount : amount)));
        }
        return l;
    }

    private static String dueDay(String period) {
        Calendar c = Calendar.getInstance();
        c.setTime(parseDate(period + "-01"));
        c.add(Calendar.MONTH, 1);
        c.set(Calendar.DAY_OF_MONTH, 10);
        return date(c.getTime());
    }

    private static List<String> periods(Map<String, Object> m) {
        TreeMap<String, String> ps = new TreeMap<>();
        for (Map<String, Object> tr : where("credittrans", "memberid", m.get("memberid"))) {
            ps.put(str(tr.get("period")), "");
        }
        return new ArrayList<>(ps.keySet());
    }

    private static double periodSum(Map<String, Object> m, String period, String type) {
        double s = 0;
        for (Map<String, Object> tr : where("credittrans", "memberid", m.get("memberid"), "period", period, "transtype", type)) {
            s += num(tr.get("amount"));
        }
        return s;
    }

    private static boolean periodPaid(Map<String, Object> m, String period) {
        double owed = 0;
        for (String p : periods(m)) {
            if (p.compareTo(period) <= 0) {
                owed += periodSum(m, p, "1") - periodSum(m, p, "2");
            }
        }
        return owed <= 0.005;
    }

    /** What the member owes on credit (consumption less repayments). */
    static double creditUsed(Map<String, Object> m, String unused) {
        double s = 0;
        for (Map<String, Object> tr : where("credittrans", "memberid", m.get("memberid"))) {
            s += "2".equals(str(tr.get("transtype"))) ? -num(tr.get("amount")) : num(tr.get("amount"));
        }
        return Math.max(0, s);
    }

    // ------------------------------------------------------------------ e-sign verification

    private static void esign() {
        on("b:my.bs.id3.vcode.sender", r -> {
            Map<String, Object> m = r.member();
            String phone = r.s("phone", str(m.get("phone")));
            String name = r.s("membername", str(m.get("membername")));
            String idno = r.s("idno", str(m.get("idno")));
            if (name.isEmpty() || idno.isEmpty()) {
                throw new Fail("1", "请先完善实名信息");
            }
            String code = String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1000000));
            CODES.put(phone, code);
            m.put("bsid3", map("membername", name, "idno", idno, "phone", phone));
            return map("memberid", m.get("memberid"), "personalIdentity3Key", md5("id3" + phone + code));
        });
        on("b:my.bs.id3.vcode.verify", r -> {
            Map<String, Object> m = r.member();
            Map<String, Object> id3 = obj(m.get("bsid3"));
            boolean ok = !id3.isEmpty() && r.s("pidkey").equals(CODES.get(str(id3.get("phone"))));
            if (ok) {
                CODES.remove(str(id3.get("phone")));
                m.put("identity3", 2);
                m.put("bestsignstatus", 3);
                m.put("membername", id3.get("membername"));
                m.put("idno", id3.get("idno"));
                touch(m);
            }
            return map("memberid", m.get("memberid"), "identity3", ok ? 2 : 1, "identity4", integer(m.get("identity4")),
                    "bestsignstatus", integer(m.get("bestsignstatus")));
        });
        on("b:my.bs.id4.vcode.sender", r -> {
            Map<String, Object> m = r.member();
            String phone = r.need("phone", "请输入银行预留手机号");
            r.need("bankcardno", "请输入银行卡号");
            String code = String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1000000));
            CODES.put(phone, code);
            m.put("bsid4", map("membername", r.s("membername"), "idno", r.s("idno"), "phone", phone, "bankcardno", r.s("bankcardno")));
            return map("memberid", m.get("memberid"), "personalIdentity4Key", md5("id4" + phone + code));
        });
        on("b:my.bs.id4.vcode.verify", r -> {
            Map<String, Object> m = r.member();
            Map<String, Object> id4 = obj(m.get("bsid4"));
            boolean ok = !id4.isEmpty() && r.s("pidkey").equals(CODES.get(str(id4.get("phone"))));
            if (ok) {
                CODES.remove(str(id4.get("phone")));
                m.put("identity4", 2);
                m.put("bankcardno", id4.get("bankcardno"));
                // the identity is verified by the bank card as by ID3: the signing certificate is applied for
                if (integer(m.get("bestsignstatus")) < 3) {
                    m.put("bestsignstatus", 3);
                }
                m.put("membername", id4.get("membername"));
                m.put("idno", id4.get("idno"));
                touch(m);
            }
            return map("memberid", m.get("memberid"), "identity3", integer(m.get("identity3")), "identity4", ok ? 2 : 1,
                    "bestsignstatus", integer(m.get("bestsignstatus")));
        });
        on("b:my.bs.cert.refresh", r -> {
            Map<String, Object> m = r.member();
            if (integer(m.get("bestsignstatus")) >= 3) {
                m.put("bestsignstatus", 5);
            }
            return map("memberid", m.get("memberid"), "bestsignstatus", integer(m.get("bestsignstatus")));
        });
        on("b:ent.bs.id4.verify", r -> {
            // the app sends no memberid here: the check is kept with the company
            Map<String, Object> c = one("company", "name", r.need("entname", "请输入企业名称"));
            if (c == null || !str(c.get("creditCode")).equals(r.s("entidno")) || !str(c.get("legalperson")).equals(r.s("legalperson"))) {
                throw new Fail("1", "企业信息核验不一致");
            }
            c.put("entverify", map("entname", r.s("entname"), "entidno", r.s("entidno"), "legalperson", r.s("legalperson"),
                    "legalidno", r.s("legalidno"), "status", "1"));
            return null;
        });
        on("b:ent.bs.authpay", r -> {
            Map<String, Object> m = r.member();
            Map<String, Object> order = obj(one("apporder", "apporderid", r.s("apporderid")));
            if (obj(obj(one("company", "name", order.get("corpname"))).get("entverify")).isEmpty()) {
                throw new Fail("1", "请先完成企业信息核验");
            }
            double cents = 1 + RANDOM.nextInt(99);
            m.put("entpay", map("apporderid", r.s("apporderid"), "bankcardno", r.need("bankcardno", "请输入对公账号"),
                    "cardholdernm", r.s("cardholdernm"), "bankname", r.s("bankname"), "bankareacode", r.s("bankareacode"),
                    "bankbranchnm", r.s("bankbranchnm"), "amount", money(cents / 100), "payauthtime", now(), "payauth", 1));
            // payauth: 1 = the amount is sent and awaits the check, 2 = checked
            return map("payauth", 1, "payauthtime", obj(m.get("entpay")).get("payauthtime"));
        });
        on("b:ent.bs.authpay.verify", r -> {
            Map<String, Object> m = r.member();
            Map<String, Object> pay = obj(m.get("entpay"));
            if (pay.isEmpty() || !str(pay.get("bankcardno")).equals(r.s("bankcardno"))) {
                throw new Fail("1", "请先发起打款验证");
            }
            if (Math.abs(num(pay.get("amount")) - r.d("amount")) > 0.001) {
                throw new Fail("1", "打款金额不正确");
            }
            pay.put("payauth", 2);
            return map("payauth", 2, "payauthtime", pay.get("payauthtime"));
        });
        on("b:ent.bs.register", r -> {
            Map<String, Object> m = r.member();
            if (integer(obj(m.get("entpay")).get("payauth")) != 2) {
                throw new Fail("1", "请先完成打款验证");
            }
            m.put("entregister", map("account", r.s("account"), "entname", r.s("entname"), "regcode", r.s("regcode"),
                    "contactmobile", r.s("contactmobile"), "createtime", now()));
            return null;
        });
        on("b:ent.bs.auth.reset", r -> {
            Map<String, Object> m = r.member();
            // the bank account is entered again; the company's ID4 check stands
            m.remove("entpay");
            return null;
        });

        // repayment of the bill by transfer: prepared, never paid here
        on("b:my.wx.transfer", r -> PayKit.prepareWx(r, "bill", repayAmount(r)));
        on("b:my.ali.transfer", r -> PayKit.prepareAli(r, "bill", repayAmount(r)));
        on("b:my.up.transfer", r -> PayKit.prepareUp(r, "bill", repayAmount(r)));
        on("b:my.transfer.pay.check", r -> PayKit.check(r));
    }

    private static double repayAmount(Req r) {
        Map<String, Object> m = r.member();
        double owed = creditUsed(m, null);
        double amount = r.has("amount") ? r.d("amount") : owed;
        if (amount <= 0 || amount > owed + 0.005) {
            throw new Fail("1", "还款金额不正确");
        }
        return amount;
    }
}
