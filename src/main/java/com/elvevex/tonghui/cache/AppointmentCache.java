/*
 * Carries one appointment between pages, with flags that the target page sets and the list page's
 * onResume reads and clears.
 */
package com.elvevex.tonghui.cache;

import com.elvevex.tonghui.model.AppointmentData;

public class AppointmentCache extends PageCache{
	public  AppointmentData appointmentData;
	public  boolean         mAddSuccess;
	public  boolean         mUpdateSuccess;
	public  boolean         mDeleteSuccess;
	public  boolean         fromCustomer;
	public  boolean         fromShortRent;
	/**
	 * The three result flags start false.
	 */
	public AppointmentCache(){
		appointmentData = new AppointmentData();
		fromCustomer = true;
		fromShortRent =false;
	}
}
