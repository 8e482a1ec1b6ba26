/*
 * Callback interface with one no-argument, no-result method.
 */
package com.elvevex.tonghui.common;

public interface ClickCallback {
	public void doClick();
}
