/*
 * RetList specialized so its data is a list of MyCarData entries.
 */
package com.elvevex.tonghui.ApiRet;

import com.elvevex.tonghui.model.MyCarData;

public class RetMyCarList extends RetList<MyCarData> {
}
