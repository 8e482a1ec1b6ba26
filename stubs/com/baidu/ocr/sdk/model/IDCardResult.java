/*
 * Stand-in for com.baidu.ocr.sdk.model.IDCardResult (Baidu OCR SDK, not served by any registry
 * here): the fields read from an ID card. The stand-in OCR finds no words, so every field it
 * delivers is there with empty text.
 */
package com.baidu.ocr.sdk.model;

public class IDCardResult {

    private Word name = new Word();
    private Word gender = new Word();
    private Word idNumber = new Word();
    private Word birthday = new Word();
    private Word expiryDate = new Word();
    private Word signDate = new Word();

    public Word getName() {
        return name;
    }

    public Word getGender() {
        return gender;
    }

    public Word getIdNumber() {
        return idNumber;
    }

    public Word getBirthday() {
        return birthday;
    }

    public Word getExpiryDate() {
        return expiryDate;
    }

    public Word getSignDate() {
        return signDate;
    }
}
