/*
 * Stand-in for com.baidu.ocr.sdk.model.Word (Baidu OCR SDK, not served by any registry here): one
 * recognised field's text. A field in which no words were found has empty text.
 */
package com.baidu.ocr.sdk.model;

public class Word {

    private String words = "";

    public String getWords() {
        return words;
    }

    public void setWords(String words) {
        this.words = words;
    }
}
