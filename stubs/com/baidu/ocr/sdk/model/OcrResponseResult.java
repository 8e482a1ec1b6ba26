/*
 * Stand-in for com.baidu.ocr.sdk.model.OcrResponseResult (Baidu OCR SDK, not served by any
 * registry here): the service's JSON answer to a licence or custom-template request.
 */
package com.baidu.ocr.sdk.model;

public class OcrResponseResult {

    private String jsonRes;

    public String getJsonRes() {
        return jsonRes;
    }

    public void setJsonRes(String jsonRes) {
        this.jsonRes = jsonRes;
    }
}
