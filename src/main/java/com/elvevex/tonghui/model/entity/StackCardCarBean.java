/*
 * Carries one card's content and link targets through Java serialization, so every field must stay
 * Serializable, as String is.
 */
package com.elvevex.tonghui.model.entity;

import java.io.Serializable;

/**
 * One card of the home page's new-car stack, handed to CardRightFragment as an argument.
 */
public class StackCardCarBean implements Serializable {
    /**
     * content and gotoType can only be set, while gotoUrl and linkUrl can be set and read. A
     * receiver can therefore reach only those two through this class.
     */
    private String content;
    private String gotoType;
    private String gotoUrl;
    private String linkUrl;

    public void setContent(String content) {
        this.content = content;
    }

    public void setGotoType(String gotoType) {
        this.gotoType = gotoType;
    }

    public String getGotoUrl() {
        return gotoUrl;
    }

    public void setGotoUrl(String gotoUrl) {
        this.gotoUrl = gotoUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
