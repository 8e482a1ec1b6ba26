package com.elvevex.tonghui.model.entity;

/**
 * EventBus event posted on every connectivity change: tag 1 = no network, 2 = mobile, 3 = Wi-Fi.
 */
public class NetInfo {
    private int tag;

    public NetInfo() {
    }

    public NetInfo(int tag) {
        this.tag = tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }
}
