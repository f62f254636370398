/*
 * Exercises lock and unLock on one key: a second caller of a held SingleServerLock waits until
 * unLock, a second DistributedLock on a held key ends in NxException, and a hold made with a short
 * time can be taken once that time has passed.
 */
import static org.junit.Assert.*;

import com.nx.commons.lang.service.payment.lock.DistributedLock;
import com.nx.commons.lang.service.payment.lock.SingleServerLock;
import com.nx.commons.lang.throwable.NxException;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;

/**
 * DistributedLock runs against memcached on localhost:11211.
 */
public class LockTest {
	/**
	 * JUnit makes a new instance per test, so each test gets its own key and none meets a hold
	 * left by another.
	 */
	private final String key = "lock-test-" + System.nanoTime();

	@Test
	public void singleServerLockWaitsForUnLock() throws Exception {
		final SingleServerLock lock = new SingleServerLock();
		final AtomicBoolean second = new AtomicBoolean();
		lock.lock(key);
		Thread thread = new Thread() {
			public void run() {
				second.set(lock.lock(key));
			}
		};
		thread.start();
		// Gives the thread 300 ms to block inside lock; false here shows it has not returned yet.
		Thread.sleep(300);
		assertFalse(second.get());
		lock.unLock(key);
		thread.join(2000);
		assertTrue(second.get());
	}

	@Test
	public void lockUnLockAndLockAgain() {
		DistributedLock lock = new DistributedLock();
		assertTrue(lock.lock(key));
		lock.unLock(key);
		assertTrue(lock.lock(key));
		lock.unLock(key);
	}

	@Test(expected = NxException.class)
	public void heldLockTimesOut() {
		new DistributedLock().lock(key);
		new DistributedLock().lock(key);
	}

	@Test
	public void expiredHoldIsTakenOver() throws Exception {
		DistributedLock first = new DistributedLock(100);
		first.lock(key);
		Thread.sleep(200);
		assertTrue(new DistributedLock().lock(key));
		// unLock by the first holder must not free the hold taken over, which the next lock
		// attempt checks by throwing.
		first.unLock(key);
		try {
			new DistributedLock().lock(key);
			fail("the hold taken over should be held");
		} catch (NxException e) {
		}
	}
}
