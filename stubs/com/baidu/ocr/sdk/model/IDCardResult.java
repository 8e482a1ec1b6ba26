/*
 * Stand-in for com.baidu.ocr.sdk.model.IDCardResult (Baidu OCR SDK, not served by any registry
 * here): the fields read from an ID card. A field in which the stand-in OCR reads no words is there
 * with empty text.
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

    public void setName(Word name) {
        this.name = name;
    }

    public Word getGender() {
        return gender;
    }

    public void setGender(Word gender) {
        this.gender = gender;
    }

    public Word getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(Word idNumber) {
        this.idNumber = idNumber;
    }

    public Word getBirthday() {
        return birthday;
    }

    public void setBirthday(Word birthday) {
        this.birthday = birthday;
    }

    public Word getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(Word expiryDate) {
        this.expiryDate = expiryDate;
    }

    public Word getSignDate() {
        return signDate;
    }

    public void setSignDate(Word signDate) {
        this.signDate = signDate;
    }
}
