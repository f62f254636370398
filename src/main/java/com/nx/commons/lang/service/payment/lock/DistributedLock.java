package com.nx.commons.lang.service.payment.lock;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.nx.commons.lang.throwable.NxException;
import com.nx.commons.storage.cache.INxExtCache;
import com.nx.commons.storage.cache.client.CASResponse;
import com.nx.commons.storage.cache.client.CASValue;
import com.nx.commons.storage.cache.client.NxCacheClient;

public class DistributedLock implements ILock {

	/**
	 * Lock lifetime in milliseconds; the cached value is the absolute time the hold ends.
	 */
	private long expire = 3000;
	private static final INxExtCache cache = NxCacheClient.MEMCACHED.getCacheClient("Payment");
	// The deadline this instance stored per key, so unLock releases only its own hold.
	private final Map<String, Long> held = new ConcurrentHashMap<String, Long>();
	
	public DistributedLock() {
	}
	
	public DistributedLock(long expire) {
		this.expire = expire;
	}

	public boolean lock(String key) {
		// The cache entry itself expires after 60, separate from the millisecond deadline kept in
		// the value.
		long deadline = System.currentTimeMillis() + expire;
		if(cache.add(key, deadline, 60))
		{
			held.put(key, deadline);
			return true;
		}
		else {
			int count = 0;
			do {
				CASValue<Long> casValue = cache.gets(key);
				// The key vanished between add and gets, so the caller tries to add it again.
				if(casValue == null)
				{
					deadline = System.currentTimeMillis() + expire;
					if(cache.add(key, deadline, 60)) {
						held.put(key, deadline);
						return true;
					}
					continue;
				}
				long cas = casValue.getCas();
				long value = casValue.getValue();
				// 锁已过期时尝试以CAS方式接管
				if(value < System.currentTimeMillis()) {
					// Only one contender can replace a stale deadline, since the cas token must
					// still match.
					deadline = System.currentTimeMillis() + expire;
					if(cache.cas(key, cas, deadline) == CASResponse.OK) {
						held.put(key, deadline);
						return true;
					}
				}
				try {
					Thread.sleep(50);
					count ++;
				} catch (InterruptedException e) {
					// An interrupt ends the retries and keeps the interrupt status.
					Thread.currentThread().interrupt();
					break;
				}
			} while (count < 10);
		}
		// After about ten waits of 50 ms, or an interrupt, the caller gets an exception, never false.
		throw new NxException("获取锁超时");
	}

	public void unLock(String key) {
		Object data = cache.get(key);
		Long own = held.remove(key);
		if(data != null && data.equals(own)) {
			long value = (Long)data;
			// Only this instance's own hold is deleted; an already expired one is left alone.
			if(value > System.currentTimeMillis())
			{
				cache.delete(key);
			}
		}
	}

}
