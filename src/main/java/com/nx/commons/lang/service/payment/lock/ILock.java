/*
 * Contract for acquiring and releasing a lock named by a string key.
 */
package com.nx.commons.lang.service.payment.lock;

public interface ILock {
	public boolean lock(String key);
	public void unLock(String key);
}
