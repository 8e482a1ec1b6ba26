package com.elvevex.tonghui.utils.pay;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The pay screens decide success on resultStatus "9000" of Alipay's result string.
 */
@RunWith(RobolectricTestRunner.class)
public class PayResultTest {

    @Test
    public void parsesStatusAndResultWithNestedBraces() {
        PayResult payResult = new PayResult("resultStatus={9000};memo={};result={{\"alipay_trade_app_pay_response\":{\"code\":\"10000\"},\"sign_type\":\"RSA2\"}}");

        assertEquals("9000", payResult.getResultStatus());
        assertEquals("{\"alipay_trade_app_pay_response\":{\"code\":\"10000\"},\"sign_type\":\"RSA2\"}", payResult.getResult());
    }

    @Test
    public void cancelledPaymentHasItsOwnStatusAndEmptyResult() {
        PayResult payResult = new PayResult("resultStatus={6001};memo={用户取消};result={}");

        assertEquals("6001", payResult.getResultStatus());
        assertEquals("", payResult.getResult());
    }
}
