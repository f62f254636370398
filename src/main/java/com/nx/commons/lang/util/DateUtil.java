/*
 * Formats a date as yyyy-MM-dd HH:mm:ss in the default time zone, with a fresh formatter for each
 * call.
 */
package com.nx.commons.lang.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {
	public static String formatDatetime(Date date) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
	}
}
