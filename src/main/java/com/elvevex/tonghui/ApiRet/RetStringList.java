/*
 * RetList specialized so its data is a plain list of strings.
 */
package com.elvevex.tonghui.ApiRet;

public class RetStringList extends RetList<String> {

}
