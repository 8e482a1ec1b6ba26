/*
 * RetList specialized so its data is a list of ShortRentOrderData entries.
 */
package com.elvevex.tonghui.ApiRet;

import com.elvevex.tonghui.model.ShortRentOrderData;

public class RetShortRentOrderList extends RetList<ShortRentOrderData> {
}
