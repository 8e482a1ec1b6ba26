/*
 * Wraps a single Date supplied at construction and held in a package-private field.
 */
package com.elvevex.tonghui.model.entity;

import java.util.Date;

public class NetDataBeen {
    Date weijianetdata;

    public NetDataBeen(Date weijianetdata) {
        this.weijianetdata = weijianetdata;
    }
}
