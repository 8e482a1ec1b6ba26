/*
 * Stand-in for com.baidu.ocr.sdk.model.AccessToken (Baidu OCR SDK, not served by any registry
 * here): the token that lets the app send OCR requests.
 */
package com.baidu.ocr.sdk.model;

public class AccessToken {

    private final String accessToken;

    public AccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
