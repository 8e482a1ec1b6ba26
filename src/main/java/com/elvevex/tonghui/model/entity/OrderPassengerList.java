package com.elvevex.tonghui.model.entity;

/**
 * Passenger of a chauffeur order, sent as JSON in the orderpassengerlist parameter.
 */
public class OrderPassengerList {
    private String name;
    private String phone;

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
