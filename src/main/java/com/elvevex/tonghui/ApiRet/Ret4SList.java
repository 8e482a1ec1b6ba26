/*
 * Fixes RetList's element type to S4Data as a concrete response class.
 */
package com.elvevex.tonghui.ApiRet;

import com.elvevex.tonghui.model.S4Data;

public class Ret4SList extends RetList<S4Data> {
}
