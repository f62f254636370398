package com.nx.commons.lang.service.payment.lock;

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
	
	public DistributedLock() {
	}
	
	public DistributedLock(long expire) {
		this.expire = expire;
	}

	public boolean lock(String key) {
		// The cache entry itself expires after 60, separate from the millisecond deadline kept in
		// the value.
		if(cache.add(key, System.currentTimeMillis() + expire, 60))
		{
			return true;
		}
		else {
			int count = 0;
			do {
				CASValue<Long> casValue = cache.gets(key);
				// The key vanished between add and gets, so the caller takes it as held.
				if(casValue == null)
				{
					return true;
				}
				long cas = casValue.getCas();
				long value = (Long)casValue.getValue();
				// 锁已过期时尝试以CAS方式接管
				if(value < System.currentTimeMillis()) {
					// Only one contender can replace a stale deadline, since the cas token must
					// still match.
					if(cache.cas(key, cas, System.currentTimeMillis() + expire) == CASResponse.OK) {
						return true;
					}
				}
				try {
					Thread.sleep(50);
					// An interrupt skips the count, so retries continue until ten sleeps complete.
					count ++;
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			} while (count < 10);
		}
		// After about ten waits of 50 ms the caller gets an exception, never false.
		throw new NxException("获取锁超时");
	}

	public void unLock(String key) {
		Object data = cache.get(key);
		if(data != null) {
			long value = (Long)data;
			// An already expired hold is left alone, as another holder may have taken it over.
			if(value > System.currentTimeMillis())
			{
				cache.delete(key);
			}
		}
	}

}
