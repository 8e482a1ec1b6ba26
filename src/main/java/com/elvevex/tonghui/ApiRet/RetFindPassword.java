/*
 * RetObj specialized so its data is a map of string keys to strings.
 */
package com.elvevex.tonghui.ApiRet;

import java.util.Map;

public class RetFindPassword extends RetObj<Map<String, String>> {
}
