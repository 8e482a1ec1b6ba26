/*
 * Pairs one text value with a primitive select flag, which reads false until it is set.
 */
package com.elvevex.tonghui.model.entity;

public class CarCharInfo {

    private String carChar;
    private boolean carCharSelect;

    public String getCarChar() {
        return carChar;
    }

    public void setCarChar(String carChar) {
        this.carChar = carChar;
    }

    public boolean isCarCharSelect() {
        return carCharSelect;
    }

    public void setCarCharSelect(boolean carCharSelect) {
        this.carCharSelect = carCharSelect;
    }
}
