/*
 * Gives per-key mutual exclusion inside one process through a static map shared by every instance.
 */
package com.nx.commons.lang.service.payment.lock;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SingleServerLock implements ILock {
	
	private static Map<String, String> locks = new ConcurrentHashMap<String, String>();

	public boolean lock(String key) {
		// Interning makes equal keys share one monitor, and waiting callers poll every 50 ms.
		synchronized (key.intern()) {
			while(locks.get(key) != null) {
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
					// An interrupt returns false with the interrupt status restored.
					return false;
				}
			}
			locks.put(key, key);
		}
		return true;
	}

	public void unLock(String key) {
		locks.remove(key);
	}
}
