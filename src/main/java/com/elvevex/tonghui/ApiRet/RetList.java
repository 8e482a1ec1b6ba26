/*
 * RetObj specialized so its data is a list of T, for list responses.
 */
package com.elvevex.tonghui.ApiRet;

import java.util.List;

public class RetList<T> extends RetObj<List<T>> {
}
