/*
 * Callback that receives the position of a clicked item.
 */
package com.elvevex.tonghui.common;

public interface ItemClickCallback {
	
	public void doClick(int position);
	
}
