/*
 * Runs the payment calls in order for user 1001: a server-side grant of 100 bucks, an account
 * read, a consumption and its finish. These run while a lock named after the user is held. Three
 * history reads follow once the lock is released. Jackson turns each printed object into JSON
 * through its getters.
 */
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nx.commons.lang.service.payment.PayFactory;
import com.nx.commons.lang.service.payment.lock.DistributedLock;
import com.nx.commons.lang.service.payment.lock.ILock;
import com.nx.commons.lang.service.payment.params.ConsumeBucksInfo;
import com.nx.commons.lang.service.payment.params.PayServerPrivateParam;
import com.nx.commons.lang.service.payment.params.PayUserPrivateParam;
import com.nx.commons.lang.service.payment.params.ServerOpPaymentParam;

/**
 * Grants a user bucks under a distributed lock, consumes some, then prints the histories.
 * Needs the payment stand-in and memcached running.
 */
public class PayExample {
	public static void main(String[] args) throws Exception {
		ObjectMapper json = new ObjectMapper();
		PayServerPrivateParam server = new PayServerPrivateParam();
		server.setAppid(1);
		server.setServerId(1);
		PayUserPrivateParam user = new PayUserPrivateParam();
		user.setAppid(1);
		user.setUserId(1001);
		ServerOpPaymentParam op = new ServerOpPaymentParam();
		op.setUserId(1001);
		op.setBucks(100);

		ILock lock = new DistributedLock();
		lock.lock("pay-1001");
		try {
			// Prints the whole DataValue, code and msg included, while the history lines below
			// print only its data.
			System.out.println("opServerBucks: " + json.writeValueAsString(PayFactory.opServerBucks(server, op)));
			System.out.println("paymentInfo: " + json.writeValueAsString(PayFactory.paymentInfo(user)));
			ConsumeBucksInfo consume = PayFactory.consumeBucks(user, 1, 7, 10, 2, null).getData();
			System.out.println("consumeBucks: " + json.writeValueAsString(consume));
			System.out.println("finishConsume: " + PayFactory.finishConsume(user, consume.getConsumeId()).getCode());
		} finally {
			// Runs even when a call above throws, so the key taken above is released on every path
			// out of the try.
			lock.unLock("pay-1001");
		}
		// Outside the lock, since these calls only read.
		System.out.println("consume history: " + json.writeValueAsString(PayFactory.getConsumeHistory(user, 0, 0, 10).getData()));
		System.out.println("payment history: " + json.writeValueAsString(PayFactory.getPaymentHistory(user, 0, 0, 10).getData()));
		System.out.println("user payment history: " + json.writeValueAsString(PayFactory.getUserPaymentHistory(user, null, null).getData()));
	}
}
