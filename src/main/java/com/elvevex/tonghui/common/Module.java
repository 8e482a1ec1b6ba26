/*
 * Maps each app module to the numeric codes that belong to it; getModuleName reverses the mapping,
 * e.g. 19 gives "Order", and an unknown or null code gives an empty string. No code appears under
 * two constants.
 */
package com.elvevex.tonghui.common;

import java.util.Arrays;

public enum Module {
	
	Information(1),
	QA(2),
	Financing(3),
	Appointment(5, 7),
	Order(10, 19),
	Point(12, 13),
	Recommend(15, 16, 17, 18),
	Customer(4, 6, 8, 9, 11),
	Proxy(14),
	Raffle(32),
	Office(20),
	About(33);
	
	private Integer[] value;
	private Module(Integer... value){
		this.value = value;
	}
	
	public Integer[] value(){
		return this.value;
	}

	public static String getModuleName(Integer moduleValue) {
		String moduleName = "";
		Module[] modules = Module.values();
		for (Module module: modules) {
			if (Arrays.asList(module.value()).contains(moduleValue)) {
				moduleName = module.name();
				return moduleName;
			}
		}
		return moduleName;
	}
}
