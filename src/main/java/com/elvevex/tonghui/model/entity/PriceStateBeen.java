package com.elvevex.tonghui.model.entity;

import java.io.Serializable;

/**
 * Price state of one calendar day, the value type of the "dateprice" map extra that
 * ReserveDetailActivity_2 receives. The screen reads nothing from it.
 */
public class PriceStateBeen implements Serializable {

}
