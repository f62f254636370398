/*
 * Outcomes of cas; NxCacheClient converts spymemcached's result to these by name.
 */
package com.nx.commons.storage.cache.client;

public enum CASResponse {
	OK, NOT_FOUND, EXISTS
}
