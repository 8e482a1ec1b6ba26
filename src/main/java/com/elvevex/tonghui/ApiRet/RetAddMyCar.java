package com.elvevex.tonghui.ApiRet;

import com.elvevex.tonghui.model.AddMyCarData;

/**
 * Concrete subclass keeps AddMyCarData as RetObj's payload type at runtime.
 */
public class RetAddMyCar extends RetObj<AddMyCarData> {
}
