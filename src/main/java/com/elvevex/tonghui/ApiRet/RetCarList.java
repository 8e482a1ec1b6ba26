/*
 * RetList specialized so its data is a list of CarData entries.
 */
package com.elvevex.tonghui.ApiRet;

import com.elvevex.tonghui.model.CarData;

public class RetCarList extends RetList<CarData> {
}
