/*
 * Stand-in for the payment side of the app's servers (WeChat Pay, Alipay and UnionPay order
 * preparation and the payment checks). No payment can be made from this machine: preparation
 * records a payment request and answers with what the client SDK would be handed, and every
 * check finds the payment unpaid.
 */
package standin.server;

import static standin.server.StandInServer.*;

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
}
