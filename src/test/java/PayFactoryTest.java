/*
 * Drives PayFactory end to end against PayServerStub, started in this JVM on the port of
 * config/service.xml. The stub keeps accounts in a static map that is never cleared. Giving each
 * test a distinct userId therefore keeps balances apart whatever order the tests run in.
 */
import static org.junit.Assert.*;

import com.nx.commons.lang.service.core.CollectionVo;
import com.nx.commons.lang.service.core.DataValue;
import com.nx.commons.lang.service.payment.PayFactory;
import com.nx.commons.lang.service.payment.params.ConsumeBucksInfo;
import com.nx.commons.lang.service.payment.params.ConsumeHistoryInfo;
import com.nx.commons.lang.service.payment.params.PayServerPrivateParam;
import com.nx.commons.lang.service.payment.params.PayUserPrivateParam;
import com.nx.commons.lang.service.payment.params.PaymentHistoryInfo;
import com.nx.commons.lang.service.payment.params.ServerOpPaymentParam;
import com.nx.commons.lang.service.payment.params.UserAccountInfo;
import com.nx.commons.lang.service.payment.params.UserPaymentHistoryInfo;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Calls through PayFactory to the payment stand-in; each test has a user of its own.
 */
public class PayFactoryTest {
	@BeforeClass
	public static void startStub() throws Exception {
		PayServerStub.start();
	}

	private static PayUserPrivateParam user(long userId) {
		PayUserPrivateParam user = new PayUserPrivateParam();
		// Only userId is set, and the stub keys accounts by it alone.
		user.setUserId(userId);
		return user;
	}

	private static DataValue<UserAccountInfo> grant(long userId, long bucks) {
		ServerOpPaymentParam op = new ServerOpPaymentParam();
		op.setUserId(userId);
		op.setBucks(bucks);
		return PayFactory.opServerBucks(new PayServerPrivateParam(), op);
	}

	@Test
	public void paymentInfoAndHistoryAfterPay() {
		UserAccountInfo info = PayFactory.paymentInfo(user(1)).getData();
		assertEquals(0, info.getIsPay());
		assertNull(info.getFirstPayTime());
		PayServerStub.pay(1, 30);
		// Two payments of 30 and 50 give newBucks 80 and a first-pay time.
		PayServerStub.pay(1, 50);
		info = PayFactory.paymentInfo(user(1)).getData();
		assertEquals(1, info.getIsPay());
		assertEquals(80, info.getNewBucks());
		// In the stub, 0, 0, 1 reads one entry from the newest: the payment of 50, with hasMore
		// set because two exist.
		CollectionVo<PaymentHistoryInfo> page = PayFactory.getPaymentHistory(user(1), 0, 0, 1).getData();
		assertEquals(50, page.getList().get(0).getBucks());
		assertTrue(page.isHasMore());
	}

	@Test
	public void grantConsumeFinishAndHistories() {
		assertEquals(100, grant(2, 100).getData().getNewBucks());
		// 10 times 3 costs 30, all of it taken from the 100 granted game bucks, which leaves 70.
		ConsumeBucksInfo consume = PayFactory.consumeBucks(user(2), 1, 7, 10, 3, null).getData();
		assertEquals(30, consume.getConsumeBucks());
		assertEquals(70, consume.getNewBucks());
		assertEquals(0, PayFactory.finishConsume(user(2), consume.getConsumeId()).getCode());

		List<ConsumeHistoryInfo> consumes = PayFactory.getConsumeHistory(user(2), 0, 1, 10).getData().getList();
		assertEquals(1, consumes.size());
		assertEquals(7, consumes.get(0).getItemId());
		List<UserPaymentHistoryInfo> records = PayFactory.getUserPaymentHistory(user(2), null, null).getData().getList();
		// One record for the grant and one for the consumption, in that order; the second shows
		// game bucks going from 100 to 70.
		assertEquals(2, records.size());
		assertEquals(100, records.get(1).getBucksGameOld());
		assertEquals(70, records.get(1).getBucksGameNew());
		// Records are stamped with the current time, so a range long before the run matches none.
		assertEquals(0, PayFactory.getUserPaymentHistory(user(2), "2000-01-01", "2000-12-31").getData().getList().size());
	}

	@Test
	public void refusalsComeBackAsCodes() {
		grant(3, 10);
		// 20 bucks asked against 10 held, so the call is refused with a nonzero code and a
		// message.
		DataValue<ConsumeBucksInfo> consume = PayFactory.consumeBucks(user(3), 1, 7, 10, 2, null);
		assertNotEquals(0, consume.getCode());
		assertNotNull(consume.getMsg());
		// User 3 has no consumption with this id.
		assertNotEquals(0, PayFactory.finishConsume(user(3), 12345).getCode());
		// Taking 11 from 10 game bucks would leave a negative balance.
		assertNotEquals(0, grant(3, -11).getCode());
	}
}
