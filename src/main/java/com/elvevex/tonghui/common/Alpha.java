/*
 * Returns the upper-cased first character of the trimmed string when it is an ASCII letter; null,
 * blank and any other first character give "#".
 */
package com.elvevex.tonghui.common;

import java.util.regex.Pattern;

public class Alpha {

	public static String getAlpha(String str)
	{
		String ret;
		if(str == null)
		{
			ret="#";
		}
		else if(str.trim().length()==0)
		{
			ret="#";
		}
		else
		{
			char c=str.trim().substring(0,	1).charAt(0);
			Pattern pattern =Pattern.compile("^[A-Za-z]+$");
			if(pattern.matcher(c+"").matches()) {
				ret=(c+"").toUpperCase();
			}
			else
			{
				ret="#";
			}
		}
		return ret;
	}
}
