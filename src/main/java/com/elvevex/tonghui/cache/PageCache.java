/*
 * Base for every page cache here, adding only a request code.
 */
package com.elvevex.tonghui.cache;

public class PageCache extends Cache {
	
	public PageCache(){
		
	}
	
	/**
	 * -1 until a request code is set.
	 */
	protected int requestCode = -1;
	public int getRequestCode() {
		return requestCode;
	}
	public void setRequestCode(int requestCode) {
		this.requestCode = requestCode;
	}

}
