package com.elvevex.tonghui.event;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * EventBus event that carries a WeChat response from WXEntryActivity to the web screens.
 */
public class MessageWXResponse {
    private final BaseResp wxResp;

    public MessageWXResponse(BaseResp wxResp) {
        this.wxResp = wxResp;
    }

    public BaseResp getWxResp() {
        return wxResp;
    }
}
