package com.nx.commons.storage.cache.client;

/**
 * A cached value with the cas token that a later cas must match.
 */
public class CASValue<T> {
	/**
	 * Returned to cas unchanged. Any write between gets and cas makes it stale.
	 */
	private final long cas;
	private final T value;

	public CASValue(long cas, T value) {
		this.cas = cas;
		this.value = value;
	}

	public long getCas() {
		return cas;
	}

	public T getValue() {
		return value;
	}
}
