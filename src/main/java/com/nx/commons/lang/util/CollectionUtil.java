/*
 * Returns a new, empty, mutable HashMap whose key and value types are inferred.
 */
package com.nx.commons.lang.util;

import java.util.HashMap;
import java.util.Map;

public class CollectionUtil {
	public static <K, V> Map<K, V> newHashMap() {
		return new HashMap<K, V>();
	}
}
