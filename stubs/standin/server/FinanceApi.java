/*
 * Stand-in for the app's servers: the car-finance service (service/nbs): finance plans (rules)
 * and their calculation, applications with materials, guarantors, contracts, the down payment,
 * the repayment plan and their payments.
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

final class FinanceApi {

    private FinanceApi() {
    }

    static String statusName(int s) {
        switch (s) {
            case 1: return "待认证";
            case 2: return "审核中";
            case 3: return "待签约";
            case 4: return "审核未通过";
            case 5: return "待付首付";
            case 6: return "还款中";
            case 7: return "已结清";
            case 20: return "待补充资料";
            case 21: return "补充资料审核中";
            default: return "处理中";
        }
    }

    /** Brands that have a finance plan of the type in the city. */
    static List<String> ruleBrandIds(String cityId, String ruleType) {
        List<String> ids = new ArrayList<>();
        for (Map<String, Object> rule : table("rule")) {
            if (cityOk(rule, cityId) && (ruleType.isEmpty() || ruleType.equals(str(rule.get("ruletype"))))) {
                for (Object typeId : (List<?>) rule.get("typeids")) {
                    Map<String, Object> tv = BaseApi.typeView(obj(one("cartype", "typeid", typeId)));
                    if (!ids.contains(str(tv.get("brandid")))) {
                        ids.add(str(tv.get("brandid")));
                    }
                }
            }
        }
        return ids;
    }

    private static boolean cityOk(Map<String, Object> rule, String cityId) {
        return cityId.isEmpty() || str(rule.get("cityid")).isEmpty() || cityId.equals(str(rule.get("cityid")));
    }

    /** Keeps the contract's PDF (a small plain one naming it) at its link. */
    private static void keepContract(Map<String, Object> c, String state) {
        FILES.put(str(c.get("contractlinkurl")).replaceFirst("^upload/", ""), pdf("Contract " + c.get("contractno") + " " + state));
    }

    static void register() {
        for (Map<String, Object> o : table("apporder")) {
            for (Map<String, Object> c : rows(o.get("contracts"))) {
                keepContract(c, integer(c.get("signstatus")) == 1 ? "signed" : "to sign");
            }
        }
        on("nbs:quote.carbrand.list", r -> {
            List<Map<String, Object>> hot = new ArrayList<>();
            for (Map<String, Object> rule : specials(r.s("cityid"))) {
                for (Object typeId : (List<?>) rule.get("typeids")) {
                    Map<String, Object> tv = BaseApi.typeView(obj(one("cartype", "typeid", typeId)));
                    Map<String, Object> calc = calc(rule, obj(one("cartype", "typeid", typeId)), new Req("", new LinkedHashMap<>(), null));
                    hot.add(map("seqid", String.valueOf(hot.size() + 1), "title", tv.get("brandnm") + " " + tv.get("seriesnm"),
                            "subtitle", tv.get("typenm"), "content", rule.get("rulenm"), "linkurl", tv.get("imageurl"),
                            "gototype", "2", "gotourl", "", "systemid", "2", "objecttype", "1", "objectid", tv.get("typeid"),
                            "objectprops", map("msrpdesc", money(num(tv.get("refprice")) / 10000) + "万", "firstratio", pct(num(calc.get("payratio"))),
                                    "rentsort", money(num(calc.get("rent"))), "periods", String.valueOf(calc.get("periods")),
                                    "rent", money(num(calc.get("rent"))))));
                }
            }
            return map("hottitle", "热门金融方案", "hotlist", hot, "carbrands", BaseApi.brandGroups(ruleBrandIds(r.s("cityid"), "")));
        });
        on("nbs:rule.special.list", r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> rule : specials(r.s("cityid"))) {
                for (Object typeId : (List<?>) rule.get("typeids")) {
                    Map<String, Object> ty = obj(one("cartype", "typeid", typeId));
                    Map<String, Object> c = ruleRow(rule, ty, r);
                    if ((r.has("brandid") && !r.s("brandid").equals(str(c.get("brandid"))))
                            || (r.has("typeid") && !r.s("typeid").equals(str(c.get("typeid"))))
                            || (r.has("totalfrom") && num(c.get("totalamount")) < r.d("totalfrom"))
                            || (r.has("totalto") && num(c.get("totalamount")) > r.d("totalto"))
                            || (r.has("rentfrom") && num(c.get("rent")) < r.d("rentfrom"))
                            || (r.has("rentto") && num(c.get("rent")) > r.d("rentto"))
                            || (r.has("period") && r.i("period", 0) != integer(c.get("periods")))) {
                        continue;
                    }
                    l.add(c);
                }
            }
            sort(l, r.s("sortby"));
            List<Map<String, Object>> p = page(l, r);
            for (int i = 0; i < p.size(); i++) {
                p.get(i).put("rowno", String.valueOf(r.i("prevrows", 0) + i + 1));
            }
            return map("total", l.size(), "rulelist", p);
        });
        on("nbs:rule.cartype.list", r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> ty : table("cartype")) {
                Map<String, Object> best = bestRule(ty, r.s("cityid"));
                if (best != null && (!r.has("seriesid") || r.s("seriesid").equals(str(ty.get("seriesid"))))) {
                    Map<String, Object> x = BaseApi.typeView(ty);
                    Map<String, Object> c = calc(best, ty, r);
                    x.put("ruleid", best.get("ruleid"));
                    x.put("rent", money(num(c.get("rent"))));
                    x.put("payfirstdesc", "首付" + pct(num(c.get("payratio"))));
                    x.put("stars", "5.0");
                    x.put("sales", "0");
                    x.put("salesdesc", "");
                    x.put("ruletaglogo", "");
                    l.add(x);
                }
            }
            return map("cartypelist", page(l, r));
        });
        on("nbs:rule.cartype.get", r -> {
            Map<String, Object> ty = r.has("cartypeid") ? one("cartype", "typeid", r.s("cartypeid")) : null;
            if (ty == null) {
                for (Map<String, Object> x : where("cartype", "seriesid", r.s("carseriesid"))) {
                    if (ty == null && bestRule(x, r.s("cityid")) != null) {
                        ty = x;
                    }
                }
            }
            if (ty == null) {
                throw new Fail("1", "车型不存在");
            }
            Map<String, Object> v = BaseApi.typeView(ty);
            List<Map<String, Object>> rules = new ArrayList<>();
            for (Map<String, Object> rule : rulesFor(ty, r.s("cityid"))) {
                rules.add(ruleRow(rule, ty, r));
            }
            Map<String, Object> best = rules.isEmpty() ? null : rules.get(0);
            v.put("salesdesc", str(ty.get("salesdesc")));
            v.put("payfirstdesc", best == null ? "" : "首付" + pct(num(best.get("payratio"))));
            v.put("rent", best == null ? 0 : num(best.get("rent")));
            v.put("noticelist", doc("financenotice"));
            List<Map<String, Object>> images = new ArrayList<>();
            images.add(map("seqid", "1", "linkurl", v.get("imageurl")));
            v.put("imagelist", images);
            v.put("paramlist", ty.get("paramlist") == null ? new ArrayList<>() : ty.get("paramlist"));
            v.put("featureslist", new ArrayList<>());
            v.put("rulelist", rules);
            v.put("rulenote", doc("basedata").get("financenote"));
            v.put("commentlist", typeComments(str(ty.get("typeid")), null));
            List<Map<String, Object>> rec = new ArrayList<>();
            for (Map<String, Object> other : where("cartype", "seriesid", ty.get("seriesid"))) {
                Map<String, Object> b = bestRule(other, r.s("cityid"));
                if (other != ty && b != null) {
                    Map<String, Object> x = BaseApi.typeView(other);
                    x.put("rowno", String.valueOf(rec.size() + 1));
                    x.put("rent", num(calc(b, other, r).get("rent")));
                    x.put("stars", "5.0");
                    rec.add(x);
                }
            }
            v.put("recommendlist", rec);
            v.put("stars", typeComments(str(ty.get("typeid")), null).get("stars"));
            v.put("cartaxflag", "1");
            return v;
        });
        on("nbs:rule.list", r -> {
            Map<String, Object> ty = must("cartype", "typeid", r.need("cartypeid", "请选择车型"), "车型不存在");
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> rule : rulesFor(ty, r.s("cityid"))) {
                l.add(ruleRow(rule, ty, r));
            }
            sort(l, r.s("sortby"));
            List<Map<String, Object>> p = page(l, r);
            for (int i = 0; i < p.size(); i++) {
                p.get(i).put("rowno", r.i("prevrows", 0) + i + 1);
            }
            return map("total", String.valueOf(l.size()), "rulenote", doc("basedata").get("financenote"), "rulelist", p);
        });
        on("nbs:rule.get", r -> {
            Map<String, Object> rule = must("rule", "ruleid", r.need("ruleid", "请选择方案"), "方案不存在");
            Map<String, Object> ty = must("cartype", "typeid", r.need("cartypeid", "请选择车型"), "车型不存在");
            return calc(rule, ty, r);
        });
        on("b:cartype.comment.list", r -> {
            return typeComments(r.s("cartypeid", r.s("typeid")), r);
        });

        on("nbs:apporder.apply", r -> {
            Map<String, Object> m = r.member();
            Map<String, Object> rule = must("rule", "ruleid", r.need("ruleid", "请选择方案"), "方案不存在");
            Map<String, Object> ty = must("cartype", "typeid", r.need("cartypeid", "请选择车型"), "车型不存在");
            if ("1".equals(r.s("corpflag")) && r.s("corpname").isEmpty()) {
                throw new Fail("1", "请输入企业名称");
            }
            Map<String, Object> c = calc(rule, ty, r);
            Map<String, Object> tv = BaseApi.typeView(ty);
            Map<String, Object> o = insert("apporder", "apporderid", new LinkedHashMap<String, Object>(c));
            o.put("caseid", o.get("apporderid"));
            o.put("orderno", orderNo("JR", str(o.get("apporderid"))));
            o.put("orderdate", date(new Date()));
            o.put("ordertime", now().substring(11));
            o.put("memberid", m.get("memberid"));
            o.put("membernm", m.get("membername"));
            o.put("memberphone", m.get("phone"));
            o.put("memberidno", m.get("idno"));
            o.put("cityid", r.s("cityid"));
            o.put("corpflag", integer(r.s("corpflag", "0")));
            o.put("corpname", r.s("corpname"));
            o.put("creditcode", r.s("taxpayerno"));
            // the legal person of the company found by the company look-up (SDK/Api/qicc.fuzzy.query)
            o.put("legalperson", "1".equals(r.s("corpflag")) ? obj(one("company", "name", r.s("corpname"))).get("legalperson") : "");
            o.put("salesphone", r.s("salesmobile"));
            o.put("usercartype", r.s("usercartype"));
            o.put("color", "");
            o.put("refprice", tv.get("refprice"));
            o.put("status", 1);
            o.put("materialstatus", 0);
            o.put("agreeflag", 0);
            o.put("payauth", 0);
            o.put("newcontractcount", 0);
            o.put("createtime", now());
            o.put("updatetime", now());
            push(m.get("memberid"), "申请已提交", "您的金融购车申请" + o.get("orderno") + "已提交");
            return map("apporderid", o.get("apporderid"));
        });
        on("nbs:apporder.list", r -> {
            Map<String, Object> m = r.member();
            List<Map<String, Object>> l = new ArrayList<>();
            int n = 0;
            for (Map<String, Object> o : newestFirst(where("apporder", "memberid", m.get("memberid")), "apporderid")) {
                Map<String, Object> v = pick(o, "apporderid", "orderno", "orderdate", "ordertime", "rulenm", "brandnm",
                        "seriesnm", "typenm", "refprice", "caseid", "carlink", "payratio", "periods", "rentshort", "totalcost",
                        "createtime", "margin", "rent", "totalfull", "totalamount", "payamount", "ruletype", "ruleid", "color",
                        "totalfee", "feerate");
                v.put("rowno", String.valueOf(++n));
                v.put("status", str(o.get("status")));
                v.put("statusnm", statusName(integer(o.get("status"))));
                v.put("quotedprice", o.get("carprice"));
                v.put("payratio", num(o.get("payratio")));
                v.put("feerate", num(o.get("feerate")));
                l.add(v);
            }
            return page(l, r);
        });
        on("nbs:apporder.get", r -> orderView(order(r)));
        on("nbs:apporder.agree.sign", r -> {
            Map<String, Object> o = order(r);
            Map<String, Object> m = obj(one("member", "memberid", o.get("memberid")));
            if (integer(o.get("status")) != 1) {
                throw new Fail("1", "订单当前状态无需授权");
            }
            if (integer(m.get("bestsignstatus")) < 5) {
                throw new Fail("1", "请先完成实名认证");
            }
            // the withholding agreement is signed on this page (agreeflag 2); the order stays at status 1
            // until the credit materials are complete
            o.put("agreeflag", 1);
            o.put("agreesignurl", origin() + "/platform/v2.3/finance/agree?apporderid=" + o.get("apporderid"));
            MemberApi.touch(o);
            return map("apporderid", o.get("apporderid"), "agreesignurl", o.get("agreesignurl"), "caseid", o.get("caseid"),
                    "agreeflag", "1", "updatetime", o.get("updatetime"));
        });
        on("nbs:apporder.material.get", r -> {
            Map<String, Object> o = order(r);
            String stage = r.s("stage", "1");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> kind : table("materialtype")) {
                if (!stage.equals(str(kind.get("stage")))) {
                    continue;
                }
                Map<String, Object> x = copy(kind);
                x.remove("stage");
                x.put("apporderid", integer(o.get("apporderid")));
                List<Map<String, Object>> files = new ArrayList<>();
                for (Map<String, Object> f : rows(obj(o.get("materials")).get(stage + ":" + kind.get("filetype")))) {
                    files.add(pick(f, "fileid", "filename", "filelink"));
                }
                x.put("filelist", files);
                x.put("status", !files.isEmpty() && files.size() >= integer(kind.get("filemin")) ? 1 : 0);
                List<Map<String, Object>> gs = new ArrayList<>();
                for (Map<String, Object> g : rows(o.get("guarantors"))) {
                    gs.add(copy(g));
                }
                x.put("guarantorlist", gs);
                out.add(x);
            }
            return out;
        });
        on("nbs:apporder.material.save", r -> {
            Map<String, Object> o = order(r);
            String stage = r.s("stage", "1");
            Map<String, Object> kind = null;
            for (Map<String, Object> k : where("materialtype", "stage", stage, "filetype", r.need("filetype", "请选择资料类型"))) {
                kind = k;
            }
            if (kind == null) {
                throw new Fail("1", "资料类型不存在");
            }
            List<Map<String, Object>> files = new ArrayList<>();
            int id = 0;
            for (Map<String, Object> f : r.list("filelist")) {
                String link = str(f.get("filelink"));
                if (!FILES.containsKey(link.replaceFirst("^.*?upload/", ""))) {
                    throw new Fail("1", "文件不存在: " + link);
                }
                files.add(map("fileid", ++id, "filename", f.get("filename"), "filelink", link));
            }
            if (files.size() > integer(kind.get("filemax")) && integer(kind.get("filemax")) > 0) {
                throw new Fail("1", "最多上传" + kind.get("filemax") + "张");
            }
            Map<String, Object> mats = obj(o.get("materials"));
            mats.put(stage + ":" + kind.get("filetype"), files);
            o.put("materials", mats);
            boolean complete = true;
            for (Map<String, Object> k : where("materialtype", "stage", stage)) {
                if ("1".equals(str(k.get("mustflag"))) && rows(mats.get(stage + ":" + k.get("filetype"))).size() < integer(k.get("filemin"))) {
                    complete = false;
                }
            }
            o.put("materialstatus", complete ? 2 : 1);
            if (complete && integer(o.get("status")) == 20) {
                o.put("status", 21);
            } else if (complete && "1".equals(stage) && integer(o.get("status")) == 1 && integer(o.get("agreeflag")) == 2) {
                // the application with its credit materials goes to review
                o.put("status", 2);
            }
            MemberApi.touch(o);
            return null;
        });
        on("nbs:apporder.guarantor.save", r -> {
            Map<String, Object> o = order(r);
            if (!r.p.containsKey("guarantornm")) {
                // the supplement is submitted without guarantor details
                return map("guarantorid", "", "status", submitSupplement(o));
            }
            if (r.s("guarantornm").isEmpty() || r.s("idno").isEmpty()) {
                throw new Fail("1", "请填写担保人姓名和身份证号");
            }
            List<Map<String, Object>> gs = rows(o.get("guarantors"));
            if (!(o.get("guarantors") instanceof List)) {
                gs = new ArrayList<>();
                o.put("guarantors", gs);
            }
            Map<String, Object> g = null;
            for (Map<String, Object> x : gs) {
                if (str(x.get("guarantorid")).equals(r.s("guarantorid"))) {
                    g = x;
                }
            }
            if (g == null) {
                g = map("guarantorid", String.valueOf(gs.size() + 1));
                gs.add(g);
            }
            for (String k : new String[]{"guarantornm", "sex", "relation", "idno", "phone", "telno", "email", "address",
                    "zipcode", "industry", "residence", "income", "netproperty", "propertyhouse", "propertycar", "banklist", "other"}) {
                if (r.p.containsKey(k)) {
                    g.put(k, r.s(k));
                }
            }
            g.put("sexnm", "2".equals(str(g.get("sex"))) ? "女" : "男");
            MemberApi.touch(o);
            return map("guarantorid", g.get("guarantorid"), "status", submitSupplement(o));
        });
        on("nbs:apporder.contract.list", r -> {
            Map<String, Object> o = order(r);
            Map<String, Object> m = obj(one("member", "memberid", o.get("memberid")));
            List<Map<String, Object>> l = new ArrayList<>();
            int pending = 0;
            for (Map<String, Object> c : rows(o.get("contracts"))) {
                Map<String, Object> x = copy(c);
                // both are opened as they are, in the face-verify web page and the PDF viewer
                x.put("signurl", abs(c.get("signurl")));
                x.put("contractlinkurl", abs("/platform/v2.3/" + c.get("contractlinkurl")));
                x.put("signstatusnm", integer(c.get("signstatus")) == 1 ? "已签署" : "待签署");
                pending += integer(c.get("signstatus")) == 1 ? 0 : 1;
                l.add(x);
            }
            Map<String, Object> v = pick(o, "orderno", "orderdate", "ordertime", "memberid", "membernm", "memberphone",
                    "memberidno", "salesphone", "updatetime");
            v.put("apporderid", integer(o.get("apporderid")));
            v.put("caseid", integer(o.get("caseid")));
            v.put("memberbankcardno", m.get("bankcardno"));
            v.put("bestsignstatus", integer(m.get("bestsignstatus")));
            v.put("status", integer(o.get("status")));
            v.put("total", l.size());
            v.put("pending", pending);
            v.put("contractlist", l);
            return v;
        });
        on("finance/agree", r -> {
            // the signing page of the withholding agreement
            Map<String, Object> o = must("apporder", "apporderid", r.s("apporderid"), "订单不存在");
            if (integer(o.get("agreeflag")) == 1) {
                o.put("agreeflag", 2);
                MemberApi.touch(o);
            }
            return map("apporderid", o.get("apporderid"), "agreeflag", o.get("agreeflag"));
        });
        on("finance/sign", r -> {
            // the signing page of one finance contract
            Map<String, Object> o = must("apporder", "apporderid", r.s("apporderid"), "订单不存在");
            int pending = 0;
            for (Map<String, Object> c : rows(o.get("contracts"))) {
                if (str(c.get("seqno")).equals(r.s("seqno")) && integer(c.get("signable")) == 1) {
                    c.put("signstatus", 1);
                    c.put("signtime", now());
                    keepContract(c, "signed " + now());
                }
                pending += integer(c.get("signstatus")) == 1 ? 0 : 1;
            }
            if (pending == 0 && integer(o.get("status")) == 3) {
                o.put("status", 5);
                MemberApi.touch(o);
            }
            return map("apporderid", o.get("apporderid"), "status", o.get("status"));
        });
        on("nbs:apporder.corp.pay.ok", r -> {
            Map<String, Object> o = order(r);
            if (integer(o.get("status")) != 5 || integer(o.get("corpflag")) != 1) {
                throw new Fail("1", "订单当前状态无需确认转账");
            }
            o.put("corppayconfirm", now());
            MemberApi.touch(o);
            return null;
        });
        on("nbs:apporder.payplan", r -> {
            Map<String, Object> o = order(r);
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> p : rows(o.get("payplan"))) {
                Map<String, Object> x = copy(p);
                boolean paid = integer(p.get("payflag")) == 1;
                boolean late = !paid && date(new Date()).compareTo(str(p.get("paydate"))) > 0;
                x.put("status", paid ? "2" : late ? "3" : "1");
                x.put("statusnm", paid ? "已还款" : late ? "已逾期" : "待还款");
                // the app's payflag says whether the period can be paid now (its repay button)
                x.put("payflag", paid ? 0 : 1);
                l.add(x);
            }
            return l;
        });
        // the member's inquiry (中拍: dealers send quotes) and floor-price request (顺拍); quotes come from the dealers' side
        on("nbs:bid.order.submit", r -> map("orderid", auctionOrder(r, "bidorder", "XJ").get("orderid")));
        on("nbs:cut.order.submit", r -> map("orderid", auctionOrder(r, "cutorder", "KJ").get("orderid")));
        on("nbs:bid.order.get", r -> auctionView(r, "bidorder"));
        on("nbs:cut.order.get", r -> auctionView(r, "cutorder"));
        on("nbs:bid.order.list", r -> auctionList(r, "bidorder"));
        on("nbs:cut.order.list", r -> auctionList(r, "cutorder"));
        on("nbs:bid.order.tobuy", r -> {
            // the member picks one of the dealers' quotes: the order waits for the deal (待成交)
            Map<String, Object> o = ownAuction(r, "bidorder");
            if (integer(o.get("status")) != 1 && integer(o.get("status")) != 10) {
                throw new Fail("1", "订单当前状态不可选定报价");
            }
            Map<String, Object> bid = null;
            for (Map<String, Object> b : rows(o.get("bidslist"))) {
                bid = str(b.get("bidid")).equals(r.s("bidid")) ? b : bid;
            }
            if (bid == null) {
                throw new Fail("1", "报价不存在");
            }
            o.put("dealbidid", bid.get("bidid"));
            o.put("dealprice", bid.get("totalamount"));
            o.put("bidsdetail", copy(bid));
            o.put("status", 20);
            o.put("statusnm", "待成交");
            MemberApi.touch(o);
            return map("orderid", o.get("orderid"), "status", o.get("status"));
        });
        // the cut order's service fee (RefundPayActivity, fundtype 7): WeChat and Alipay prepare only, the order
        // stays unpaid; the credit line pays it and the order waits for the deal (待成交)
        on("nbs:bid.wx.unifiedorder", r -> PayKit.wx(PayKit.request(r, "bid", ownAuction(r, "cutorder").get("orderid"), cutFee(r), "wx")));
        on("nbs:bid.ali.unifiedorder", r -> PayKit.ali(PayKit.request(r, "bid", ownAuction(r, "cutorder").get("orderid"), cutFee(r), "ali")));
        on("nbs:bid.order.pay", r -> {
            Map<String, Object> o = ownAuction(r, "cutorder");
            PayKit.payOwn(r, must("member", "memberid", o.get("memberid"), "请先登录"), o, "bid", "顺拍服务费" + o.get("orderno"), cutFee(r));
            o.put("totalfeepaid", o.get("totalfee"));
            o.put("status", 20);
            o.put("statusnm", "待成交");
            MemberApi.touch(o);
            return map("orderid", o.get("orderid"), "status", o.get("status"));
        });
        on("nbs:order.comment", r -> {
            Map<String, Object> o = ownAuction(r, "2".equals(r.s("ordertype")) ? "cutorder" : "bidorder");
            if (integer(o.get("status")) != 35 || integer(o.get("commentflag")) == 1) {
                throw new Fail("1", "订单当前状态不可评价");
            }
            o.put("commentflag", 1);
            o.put("stars", integer(r.need("stars", "请评分")));
            MemberApi.touch(o);
            return null;
        });
        on("nbs:case.wx.unifiedorder", r -> PayKit.wx(PayKit.request(r, "finance", caseFor(r), casePay(r), "wx")));
        on("nbs:case.ali.unifiedorder", r -> PayKit.ali(PayKit.request(r, "finance", caseFor(r), casePay(r), "ali")));
    }

    /** A new inquiry (bidorder) or floor-price request (cutorder) of the member for a car type. */
    private static Map<String, Object> auctionOrder(Req r, String table, String prefix) {
        Map<String, Object> m = r.member();
        Map<String, Object> tv = BaseApi.typeView(must("cartype", "typeid", r.need("typeid", "请选择车型"), "车型不存在"));
        Map<String, Object> city = must("city", "cityid", r.need("cityid", "请选择购车城市"), "城市不存在");
        boolean cut = "cutorder".equals(table);
        if (cut && r.d("expectedprice") <= 0) {
            throw new Fail("1", "请填写期望车价");
        }
        Map<String, Object> o = map("memberid", m.get("memberid"), "orderdate", date(new Date()),
                "ordertime", now().substring(11), "buycityid", city.get("cityid"), "buycitynm", city.get("citynm"),
                "color", r.need("color", "请选择车辆颜色"), "remarks", r.s("remarks"), "carlink", tv.get("imageurl"),
                "refprice", tv.get("refprice"), "bidscount", 0, "bidslist", new ArrayList<>(), "commentflag", 0,
                "status", 1, "statusnm", cut ? "顺拍中" : "报价中", "createtime", now(), "updatetime", now());
        for (String k : new String[]{"brandid", "brandnm", "seriesid", "seriesnm", "typeid", "typenm"}) {
            o.put(k, tv.get(k));
        }
        Map<String, Object> config = obj(doc("basedata").get("bidconfig"));
        for (String k : new String[]{"platetype", "buytype", "buytime"}) {
            String code = r.need(k, "请选择购车要求");
            o.put(k, code);
            for (Map<String, Object> c : rows(config.get(k))) {
                if (code.equals(str(c.get("code")))) {
                    o.put(k + "nm", c.get("name"));
                }
            }
        }
        insert(table, "orderid", o);
        if (cut) {
            o.put("expectedprice", r.d("expectedprice"));
            o.put("endtime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT)
                    .format(new Date(System.currentTimeMillis() + 24L * 3600 * 1000)));
        }
        o.put("orderno", orderNo(prefix, str(o.get("orderid"))));
        return o;
    }

    private static Map<String, Object> auctionView(Req r, String table) {
        Map<String, Object> o = must(table, "orderid", r.need("orderid", "请选择订单"), "订单不存在");
        if (!str(o.get("memberid")).equals(r.member().get("memberid"))) {
            throw new Fail("1", "订单不存在");
        }
        return copy(o);
    }

    /** The member's inquiries or floor-price requests, newest first; filterstatus 0 is all. */
    private static Map<String, Object> auctionList(Req r, String table) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> o : newestFirst(where(table, "memberid", r.member().get("memberid")), "orderid")) {
            if ("0".equals(r.s("filterstatus", "0")) || r.s("filterstatus").equals(str(o.get("status")))) {
                l.add(o);
            }
        }
        List<Map<String, Object>> p = copy(page(l, r));
        for (int i = 0; i < p.size(); i++) {
            p.get(i).put("rowno", r.i("prevrows", 0) + i + 1);
        }
        return map("totalcount", l.size(), "orderlist", p);
    }

    /** The member's (memberid, or updateuserid as the pay and comment requests send it) auction order. */
    private static Map<String, Object> ownAuction(Req r, String table) {
        Map<String, Object> o = must(table, "orderid", r.need("orderid", "请选择订单"), "订单不存在");
        if (!str(o.get("memberid")).equals(r.s("memberid", r.s("updateuserid")))) {
            throw new Fail("1", "订单不存在");
        }
        return o;
    }

    /** The unpaid service fee of a finished floor-price request (status 10, 顺拍完成). */
    private static double cutFee(Req r) {
        Map<String, Object> o = ownAuction(r, "cutorder");
        if (integer(o.get("status")) != 10) {
            throw new Fail("1", "订单当前状态不可支付");
        }
        return num(o.get("totalfee")) - num(o.get("totalfeepaid"));
    }

    /** Submitting the supplement (status 20) sends it to review (21); the order's status. */
    private static int submitSupplement(Map<String, Object> o) {
        if (integer(o.get("status")) == 20) {
            o.put("status", 21);
            MemberApi.touch(o);
        }
        return integer(o.get("status"));
    }

    private static List<Map<String, Object>> specials(String cityId) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> rule : where("rule", "special", "1")) {
            if (cityOk(rule, cityId) && live(rule)) {
                l.add(rule);
            }
        }
        return l;
    }

    private static boolean live(Map<String, Object> rule) {
        String today = date(new Date());
        return (str(rule.get("startdate")).isEmpty() || today.compareTo(str(rule.get("startdate"))) >= 0)
                && (str(rule.get("enddate")).isEmpty() || today.compareTo(str(rule.get("enddate"))) <= 0);
    }

    private static List<Map<String, Object>> rulesFor(Map<String, Object> ty, String cityId) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> rule : table("rule")) {
            if (cityOk(rule, cityId) && live(rule) && ((List<?>) rule.get("typeids")).contains(str(ty.get("typeid")))) {
                l.add(rule);
            }
        }
        return l;
    }

    private static Map<String, Object> bestRule(Map<String, Object> ty, String cityId) {
        List<Map<String, Object>> l = rulesFor(ty, cityId);
        return l.isEmpty() ? null : l.get(0);
    }

    private static void sort(List<Map<String, Object>> l, String sortby) {
        if ("1".equals(sortby)) {
            Collections.sort(l, (a, b) -> Double.compare(num(a.get("rent")), num(b.get("rent"))));
        } else if ("2".equals(sortby)) {
            Collections.sort(l, (a, b) -> Double.compare(num(a.get("payamount")), num(b.get("payamount"))));
        }
    }

    /** A percentage as the app shows it ("30%"). */
    private static String pct(double percent) {
        return String.format(Locale.ROOT, "%.0f%%", percent);
    }

    /** The app reads every ratio (payratio, feerate, marginratio) as a percentage: 0.3 is sent as 30. */
    private static double percent(double ratio) {
        return Math.round(ratio * 10000) / 100.0;
    }

    /** A plan row for lists (RuleList.Rule / FinaceInfo.RulelistBean). */
    private static Map<String, Object> ruleRow(Map<String, Object> rule, Map<String, Object> ty, Req r) {
        Map<String, Object> c = calc(rule, ty, r);
        return pick(c, "ruleid", "rulenm", "ruledesc", "ruletype", "ruletypenm", "rulelink", "tags", "brandid", "brandnm",
                "typeid", "typenm", "seriesid", "seriesnm", "carlink", "totalamount", "payratio", "payamount", "margin",
                "periods", "rent", "rentshort", "startdate", "enddate", "refprice");
    }

    /**
     * The plan for a car type: the total (car price, tax, insurance, fitting), the first payment
     * at the chosen ratio, the loan at the plan's yearly fee rate over the chosen periods, the
     * monthly rent and the deposit (RuleDetail.Rule).
     */
    static Map<String, Object> calc(Map<String, Object> rule, Map<String, Object> ty, Req r) {
        Map<String, Object> tv = BaseApi.typeView(ty);
        double carPrice = r.has("carprice") ? r.d("carprice") : num(ty.get("refprice"));
        double tax = r.has("tax") ? r.d("tax") : Math.round(carPrice / 1.13 * 0.1);
        double ins = r.has("insfee") ? r.d("insfee") : num(doc("basedata").get("insfee"));
        double fit = r.has("fitfee") ? r.d("fitfee") : 0;
        // "0" (plan lists) and "2" (apply screen, 不包含) leave the part out
        boolean taxIn = !"0".equals(r.s("taxflag")) && !"2".equals(r.s("taxflag"));
        boolean insIn = !"0".equals(r.s("insfeeflag")) && !"2".equals(r.s("insfeeflag"));
        double total = r.has("total") ? r.d("total") : carPrice + (taxIn ? tax : 0) + (insIn ? ins : 0) + fit;
        if (r.has("total") && !r.has("taxflag")) {
            // the plan detail sends the total it shows (with its tax and insurance choices) and no flags
            double rest = total - carPrice - fit;
            taxIn = Math.abs(rest - tax) < 0.005 || Math.abs(rest - tax - ins) < 0.005;
            insIn = Math.abs(rest - (taxIn ? tax : 0) - ins) < 0.005;
        }
        double ratio = r.has("payratio") ? r.d("payratio") : num(rule.get("payratio"));
        if (ratio > 1) {
            ratio = ratio / 100;
        }
        ratio = Math.max(num(rule.get("payratiomin")), Math.min(num(rule.get("payratiomax")) > 0 ? num(rule.get("payratiomax")) : 1, ratio));
        List<?> periodList = (List<?>) rule.get("periodlist");
        int periods = r.i("period", r.i("periods", integer(rule.get("periods"))));
        if (periodList != null && !periodList.isEmpty() && !periodList.contains(String.valueOf(periods))) {
            periods = integer(rule.get("periods"));
        }
        double first = Math.round(total * ratio * 100) / 100.0;
        double loan = total - first;
        double feeRate = num(rule.get("feerate"));
        double fee = Math.round(loan * feeRate * periods / 12 * 100) / 100.0;
        double rent = periods > 0 ? Math.round((loan + fee) / periods * 100) / 100.0 : 0;
        double margin = Math.round(total * num(rule.get("marginratio")));
        double remain = Math.round(total * num(rule.get("remainratio")) * 100) / 100.0;
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("ruleid", integer(rule.get("ruleid")));
        c.put("rulenm", rule.get("rulenm"));
        c.put("ruledesc", rule.get("ruledesc"));
        c.put("ruletype", integer(rule.get("ruletype")));
        c.put("ruletypenm", "2".equals(str(rule.get("ruletype"))) ? "融资租赁" : "分期贷款");
        c.put("rulelink", rule.get("rulelink"));
        c.put("tags", rule.get("tags"));
        for (String k : new String[]{"brandid", "brandnm", "seriesid", "seriesnm", "typeid", "typenm", "refprice"}) {
            c.put(k, tv.get(k));
        }
        c.put("carlink", tv.get("imageurl"));
        c.put("totalamount", Math.round(total * 100) / 100.0);
        c.put("carprice", carPrice);
        // the parts the total holds
        c.put("cartax", taxIn ? tax : 0);
        c.put("carinsfee", insIn ? ins : 0);
        c.put("carfitfee", fit);
        c.put("feerate", percent(feeRate));
        c.put("payratio", percent(ratio));
        c.put("payratiomin", percent(num(rule.get("payratiomin"))));
        c.put("payratiomax", percent(num(rule.get("payratiomax"))));
        c.put("payamount", first);
        c.put("margin", margin);
        c.put("marginratio", percent(num(rule.get("marginratio"))));
        c.put("periods", periods);
        c.put("periodlist", periodList);
        c.put("rent", rent);
        c.put("rentshort", money(rent));
        c.put("totalloan", Math.round(loan * 100) / 100.0);
        c.put("totalfee", fee);
        c.put("totalcost", money(first + rent * periods + margin));
        c.put("totalfull", Math.round((first + rent * periods) * 100) / 100.0);
        c.put("remain", remain);
        c.put("platefee", num(doc("basedata").get("platefee")));
        c.put("startdate", rule.get("startdate"));
        c.put("enddate", rule.get("enddate"));
        c.put("cartaxflag", taxIn ? "1" : "2");
        List<Map<String, Object>> result = new ArrayList<>();
        result.add(map("feename", "首付款", "feeamount", first));
        result.add(map("feename", "月供", "feeamount", rent));
        result.add(map("feename", "保证金", "feeamount", margin));
        result.add(map("feename", "利息及手续费", "feeamount", fee));
        c.put("resultflag", 1);
        c.put("resultlist", result);
        List<Map<String, Object>> pie = new ArrayList<>();
        pie.add(map("feename", "首付款", "feeamount", first));
        pie.add(map("feename", "贷款本金", "feeamount", Math.round(loan * 100) / 100.0));
        pie.add(map("feename", "利息及手续费", "feeamount", fee));
        c.put("piedata", pie);
        c.put("notelist", rule.get("notelist") == null ? new ArrayList<>() : rule.get("notelist"));
        return c;
    }

    private static Map<String, Object> typeComments(String typeId, Req r) {
        List<Map<String, Object>> all = newestFirst(where("typecomment", "typeid", typeId), "commentid");
        double stars = 0;
        double[] tags = new double[4];
        for (Map<String, Object> c : all) {
            stars += num(c.get("stars"));
            for (int i = 0; i < 4; i++) {
                tags[i] += num(c.get("tag" + (i + 1) + "stars"));
            }
        }
        int n = Math.max(1, all.size());
        String[] names = {"外观", "内饰", "动力", "操控"};
        Map<String, Object> v = map("total", String.valueOf(all.size()),
                "stars", all.isEmpty() ? "5.0" : String.format(Locale.ROOT, "%.1f", stars / n));
        for (int i = 0; i < 4; i++) {
            v.put("tag" + (i + 1) + "name", names[i]);
            v.put("tag" + (i + 1) + "stars", all.isEmpty() ? "5.0" : String.format(Locale.ROOT, "%.1f", tags[i] / n));
        }
        List<Map<String, Object>> list = r == null ? new ArrayList<>(all.subList(0, Math.min(3, all.size()))) : page(all, r);
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            Map<String, Object> x = copy(list.get(i));
            x.put("rowno", String.valueOf((r == null ? 0 : r.i("prevrows", 0)) + i + 1));
            for (int k = 0; k < 4; k++) {
                x.put("tag" + (k + 1) + "name", names[k]);
            }
            out.add(x);
        }
        v.put(r == null ? "top" : "commentlist", out);
        return v;
    }

    /** The order named by apporderid; when a member is named it must be theirs. */
    private static Map<String, Object> order(Req r) {
        Map<String, Object> o = must("apporder", "apporderid", r.need("apporderid", "请选择订单"), "订单不存在");
        Map<String, Object> m = r.memberOrNull();
        if (m != null && !str(o.get("memberid")).equals(m.get("memberid"))) {
            throw new Fail("1", "订单不存在");
        }
        return o;
    }

    private static Map<String, Object> orderView(Map<String, Object> o) {
        Map<String, Object> v = copy(o);
        Map<String, Object> m = obj(one("member", "memberid", o.get("memberid")));
        Map<String, Object> store = obj(one("store", "storeid", o.get("storeid")));
        v.remove("materials");
        v.remove("guarantors");
        v.remove("contracts");
        v.remove("payplan");
        v.put("status", integer(o.get("status")));
        v.put("statusnm", statusName(integer(o.get("status"))));
        if (integer(m.get("bestsignstatus")) == 3 || integer(m.get("bestsignstatus")) == 4) {
            // the signing certificate applied for after the identity check is issued (as b:my.bs.cert.refresh)
            m.put("bestsignstatus", 5);
        }
        v.put("bestsignstatus", integer(m.get("bestsignstatus")));
        Map<String, Object> pay = obj(m.get("entpay"));
        if (str(pay.get("apporderid")).equals(str(o.get("apporderid")))) {
            // the company's bank account check made for this order (b:ent.bs.authpay)
            v.put("payauth", integer(pay.get("payauth")));
            v.put("payauthtime", pay.get("payauthtime"));
            v.put("corpbankcardno", pay.get("bankcardno"));
            v.put("corpbankcardname", pay.get("cardholdernm"));
            v.put("corpbankname", pay.get("bankname"));
            v.put("corpbankbranchname", pay.get("bankbranchnm"));
            v.put("corpbankareacode", pay.get("bankareacode"));
        }
        Map<String, Object> account = obj(doc("basedata").get("financeaccount"));
        v.put("companyaccountnm", account.get("accountnm"));
        v.put("companyaccountno", account.get("accountno"));
        v.put("companybankname", account.get("bankname"));
        v.put("memberbankcardno", m.get("bankcardno"));
        v.put("signpayamount", money(num(o.get("payamount")) + num(o.get("margin"))));
        int newContracts = 0;
        for (Map<String, Object> c : rows(o.get("contracts"))) {
            if (integer(c.get("signstatus")) != 1 && integer(c.get("signable")) == 1) {
                newContracts++;
            }
        }
        v.put("newcontractcount", newContracts);
        v.put("storename", store.get("storename"));
        v.put("storeaddress", store.get("address"));
        v.put("storelogo", store.get("logo"));
        v.put("storelng", store.get("longitude"));
        v.put("storelat", store.get("latitude"));
        v.put("servicetimefrom", store.get("servicetimefrom"));
        v.put("servicetimeto", store.get("servicetimeto"));
        for (String k : new String[]{"payratio", "feerate", "payamount", "margin", "remain", "totalloan", "totalamount",
                "totalfull", "totalfee", "marginratio"}) {
            v.put(k, num(o.get(k)));
        }
        // the first payment shown as deposit amounts on the deposit screen
        v.put("bond1", money(num(o.get("payamount"))));
        v.put("bond1unpaid", money(integer(o.get("status")) >= 6 ? 0 : num(o.get("payamount"))));
        return v;
    }

    private static Object caseFor(Req r) {
        Map<String, Object> o = must("apporder", "caseid", r.need("caseid", "请选择订单"), "订单不存在");
        return o.get("apporderid");
    }

    private static double casePay(Req r) {
        Map<String, Object> o = must("apporder", "caseid", r.s("caseid"), "订单不存在");
        double amount = r.d("payamount");
        if (r.has("arid")) {
            Map<String, Object> plan = null;
            for (Map<String, Object> p : rows(o.get("payplan"))) {
                if (str(p.get("arid")).equals(r.s("arid"))) {
                    plan = p;
                }
            }
            if (plan == null || integer(plan.get("payflag")) == 1) {
                throw new Fail("1", "该期无需还款");
            }
        } else if (integer(o.get("status")) != 5) {
            throw new Fail("1", "订单当前状态不可支付首付");
        }
        if (amount <= 0) {
            throw new Fail("1", "支付金额不正确");
        }
        return amount;
    }
}
