/*
 * Turns web command constants into their text: _GET gives "get", _EMPTY gives "", and anything
 * else gives "err".
 */
package com.prinera.yovoplugin.enums;

public enum EWwwCommand
{
	_EMPTY,
	_GET,
	__ERROR;
	
	public static String GetString(EWwwCommand name)
	{
		switch (name)
		{
		case _GET:
			return "get";
		case _EMPTY:
			return "";
				 default :
					 return "err";
		}
	}
}
