/*
 * Stand-in for com.baidu.ocr.sdk.model.IDCardResult (Baidu OCR SDK, not served by any registry
 * here): the fields read from an ID card. The stand-in OCR recognises nothing and never delivers
 * one.
 */
package com.baidu.ocr.sdk.model;

public class IDCardResult {

    private Word name;
    private Word gender;
    private Word idNumber;
    private Word birthday;
    private Word expiryDate;
    private Word signDate;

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
