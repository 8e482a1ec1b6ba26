/*
 * Stand-in for com.unionpay.UPPayAssistEx (UnionPay payment plugin, a vendor jar not served by any
 * registry here). No payment can be made: startPay opens nothing, answers that the payment plugin
 * is not there, and no pay_result ever comes back, so the order stays unpaid.
 */
package com.unionpay;

import android.content.Context;

public class UPPayAssistEx {

    /** startPay's answer when the payment plugin cannot be started. */
    private static final int PLUGIN_NOT_FOUND = -1;

    /**
     * @param spId        service provider id (null for none)
     * @param sysProvider system provider (null for none)
     * @param tn          the order's transaction number from the server
     * @param mode        "00" for the live service, "01" for the test service
     * @return PLUGIN_NOT_FOUND (-1): nothing was started
     */
    public static int startPay(Context context, String spId, String sysProvider, String tn, String mode) {
        return PLUGIN_NOT_FOUND;
    }
}
