/*
 * Stand-in for com.baidu.ocr.sdk.model.IDCardParams (Baidu OCR SDK, not served by any registry
 * here): an ID card recognition request. Only the image and the side matter to the stand-in OCR;
 * the other settings are accepted and have no effect.
 */
package com.baidu.ocr.sdk.model;

import java.io.File;

public class IDCardParams {

    private File imageFile;
    private String idCardSide;

    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }

    public File getImageFile() {
        return imageFile;
    }

    /**
     * @param idCardSide "front" (portrait page) or "back" (emblem page)
     */
    public void setIdCardSide(String idCardSide) {
        this.idCardSide = idCardSide;
    }

    public String getIdCardSide() {
        return idCardSide;
    }

    public void setDetectDirection(boolean detectDirection) {
    }

    public void setImageQuality(int imageQuality) {
    }
}
