package com.nx.commons.storage.cache;

import com.nx.commons.storage.cache.client.CASResponse;
import com.nx.commons.storage.cache.client.CASValue;

/**
 * A cache with atomic add and check-and-set; exp is in seconds.
 */
public interface INxExtCache {
	public boolean add(String key, Object value, int exp);
	public <T> CASValue<T> gets(String key);
	/**
	 * casId must come from gets. EXISTS means the value changed since then, and NOT_FOUND means it
	 * is gone.
	 */
	public CASResponse cas(String key, long casId, Object value);
	public Object get(String key);
	public boolean delete(String key);
}
