package com.elvevex.tonghui.event;

/**
 * EventBus event posted after a login or registration, with the member id of the new session.
 */
public class MessageIsLogin {
    private final String memberId;

    public MessageIsLogin(String memberId) {
        this.memberId = memberId;
    }

    public String getMemberId() {
        return memberId;
    }
}
