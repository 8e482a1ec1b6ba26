/*
 * Stand-in for the payment side of the app's servers (WeChat Pay, Alipay and UnionPay order
 * preparation and the payment checks, and the payments from the app's own ledger). No WeChat,
 * Alipay or UnionPay payment can be made from this machine: preparation records a payment request
 * and answers with what the client SDK would be handed, and every check finds the payment unpaid.
 * The member's red packets, points, prepaid cards and credit line are the servers' own records:
 * paying from them is checked against their balance, then booked.
 */
package standin.server;

import static standin.server.StandInServer.*;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class PayKit {

    private PayKit() {
    }

    /** Records a payment request of kind (rent, limo, mall, finance, bid, bill) for ref. */
    static Map<String, Object> request(Req r, String kind, Object ref, double amount, String channel) {
        if (amount <= 0) {
            throw new Fail("1", "支付金额不正确");
        }
        Map<String, Object> p = insert("payment", "transferid", map("kind", kind, "refid", ref,
                "memberid", r.s("memberid", r.s("updateuserid")), "amount", money(amount), "channel", channel,
                "status", "0", "createtime", now()));
        p.put("payno", orderNo("PAY", str(p.get("transferid"))));
        return p;
    }

    static Map<String, Object> prepareWx(Req r, String kind, double amount) {
        return wx(request(r, kind, r.s("orderid"), amount, "wx"));
    }

    static Map<String, Object> prepareAli(Req r, String kind, double amount) {
        return ali(request(r, kind, r.s("orderid"), amount, "ali"));
    }

    static Map<String, Object> prepareUp(Req r, String kind, double amount) {
        Map<String, Object> p = request(r, kind, r.s("orderid"), amount, "up");
        return map("tn", p.get("payno"), "transferid", p.get("transferid"));
    }

    /** What the WeChat SDK is handed (WePayResultInfo). */
    static Map<String, Object> wx(Map<String, Object> p) {
        String nonce = md5("nonce" + p.get("payno")).substring(0, 16);
        String ts = String.valueOf(System.currentTimeMillis() / 1000);
        return map("appid", "YOUR_WX_APP_ID", "partnerid", "standin", "prepayid", "wx" + p.get("payno"),
                "noncestr", nonce, "timestamp", ts, "package", "Sign=WXPay",
                "sign", md5(p.get("payno") + nonce + ts).toUpperCase(java.util.Locale.ROOT), "transferid", p.get("transferid"));
    }

    /** What the Alipay SDK is handed (AliPayInfo). */
    static Map<String, Object> ali(Map<String, Object> p) {
        String order = "app_id=standin&method=alipay.trade.app.pay&out_trade_no=" + p.get("payno")
                + "&total_amount=" + p.get("amount");
        return map("orderstring", order + "&sign=" + md5(order), "transferid", p.get("transferid"));
    }

    /** A transfer check: the payment request's state, which stays unpaid here. */
    static Map<String, Object> check(Req r) {
        Map<String, Object> p = one("payment", "transferid", r.s("transferid"));
        return map("status", p == null ? "0" : str(p.get("status")), "transferid", r.s("transferid"));
    }

    /**
     * Pays what is due on an order (ref: its kind and orderid) from the app's own ledger, as the pay
     * details name it: the red packets (paytype 13, refdocno) and the points (paytype 12) are taken off,
     * the rest is paid from the prepaid cards (paytype 9) or else the credit line, each checked against
     * its balance; then the red packets and points are spent. Records what the red packets and the points
     * took off in o (paidbonus, paidpoints). Returns the amount paid from cards or credit.
     */
    static double payOwn(Req r, Map<String, Object> m, Map<String, Object> o, String kind, String what, double due) {
        List<Map<String, Object>> used = new ArrayList<>();
        double points = 0;
        double bonus = 0;
        double pointAmount = 0;
        boolean card = false;
        for (Map<String, Object> d : r.list("paydetaillist")) {
            if ("13".equals(str(d.get("paytype")))) {
                for (Map<String, Object> c : MemberApi.usableCoupons(m, "3")) {
                    if (str(c.get("couponno")).equals(str(d.get("refdocno"))) && !used.contains(c)) {
                        double off = MemberApi.couponDiscount(c, due);
                        due -= off;
                        bonus += off;
                        used.add(c);
                    }
                }
            } else if ("12".equals(str(d.get("paytype")))) {
                double rate = MemberApi.pointsPerYuan();
                double amount = Math.min(due, Math.floor(MemberApi.pointBalance(m) / rate));
                due -= amount;
                points = amount * rate;
                pointAmount = amount;
            }
            card |= "9".equals(str(d.get("paytype")));
        }
        due = Math.round(due * 100) / 100.0;
        if (due > 0 && card) {
            cardPay(m, due);
        } else if (due > 0) {
            creditPay(m, kind + ":" + o.get("orderid"), what, due);
        }
        for (Map<String, Object> c : used) {
            c.put("status", "2");
            MemberApi.touch(c);
        }
        MemberApi.addPoints(m, "4", "积分抵扣", -points, str(o.get("orderno")));
        o.put("paidtime", now());
        o.put("paidbonus", money(bonus));
        o.put("paidpoints", money(pointAmount));
        return due;
    }

    /** Pays on the member's credit line (the "offline" pay way): books the spending. */
    private static void creditPay(Map<String, Object> m, String ref, String what, double amount) {
        if (!"3".equals(str(m.get("creditstatus")))) {
            throw new Fail("1", "您未开通授信");
        }
        if (num(m.get("creditamount")) - MemberApi.creditUsed(m, null) - RentalApi.creditLock(m) < amount - 0.005) {
            throw new Fail("1", "可用额度不足");
        }
        insert("credittrans", "transid", map("memberid", m.get("memberid"), "transtype", "1", "systemnm", what,
                "amount", money(amount), "transtime", now(),
                "period", new SimpleDateFormat("yyyy-MM", Locale.ROOT).format(new Date()), "refid", ref));
    }

    /** Pays from the member's prepaid cards, card by card. */
    private static void cardPay(Map<String, Object> m, double amount) {
        if (LimoApi.cardBalance(m) < amount - 0.005) {
            throw new Fail("1", "预付卡余额不足");
        }
        for (Map<String, Object> c : where("vlcard", "memberid", m.get("memberid"))) {
            double take = Math.min(amount, num(c.get("balance")));
            c.put("balance", money(num(c.get("balance")) - take));
            amount -= take;
        }
    }
}
