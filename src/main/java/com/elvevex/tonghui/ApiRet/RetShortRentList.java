/*
 * RetList specialized so its data is a list of ShortRentData entries.
 */
package com.elvevex.tonghui.ApiRet;

import com.elvevex.tonghui.model.ShortRentData;

public class RetShortRentList extends RetList<ShortRentData> {
}
