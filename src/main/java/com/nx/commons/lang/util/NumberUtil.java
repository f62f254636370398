package com.nx.commons.lang.util;

public class NumberUtil {
	/**
	 * 0 for a missing or unparsable value.
	 */
	public static int getInteger(String value) {
		try {
			// null and out-of-range values also give 0, because parseInt throws
			// NumberFormatException for both.
			return Integer.parseInt(value);
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
