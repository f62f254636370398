import com.fasterxml.jackson.databind.ObjectMapper;
import com.nx.commons.lang.configuration.Service;
import com.nx.commons.lang.service.core.CollectionVo;
import com.nx.commons.lang.service.core.DataValue;
import com.nx.commons.lang.service.payment.PayConfig;
import com.nx.commons.lang.service.payment.PayType;
import com.nx.commons.lang.service.payment.params.ConsumeBucksInfo;
import com.nx.commons.lang.service.payment.params.ConsumeHistoryInfo;
import com.nx.commons.lang.service.payment.params.PaymentHistoryInfo;
import com.nx.commons.lang.service.payment.params.UserAccountInfo;
import com.nx.commons.lang.service.payment.params.UserPaymentHistoryInfo;
import com.nx.commons.lang.types.ServiceType;
import com.nx.commons.lang.util.DateUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.util.*;

/**
 * Stand-in for the payment server, a billing service that can't be had here: accounts live in memory by userId,
 * every user starts unpaid, and only a test's own call to pay records a payment.
 * It listens on the port of config/service.xml and answers the paths of config/payment.xml under /v1.
 */
public class PayServerStub {
	static class Account {
		long buy, game;
		Date firstPay;
		TreeMap<Long, PaymentHistoryInfo> payments = new TreeMap<Long, PaymentHistoryInfo>();
		TreeMap<Long, ConsumeHistoryInfo> consumes = new TreeMap<Long, ConsumeHistoryInfo>();
		Set<Long> finished = new HashSet<Long>();
		List<UserPaymentHistoryInfo> records = new ArrayList<UserPaymentHistoryInfo>();
	}

	private static final Map<Long, Account> accounts = new HashMap<Long, Account>();
	private static final ObjectMapper mapper = new ObjectMapper();
	private static long nextId;
	private static HttpServer server;

	public static void main(String[] args) throws IOException {
		start();
		System.out.println("payment stand-in on " + Service.getUrl(ServiceType.PAYMENT));
	}

	public static synchronized void start() throws IOException {
		if (server != null)
			return;
		server = HttpServer.create(new InetSocketAddress("localhost", URI.create(Service.getUrl(ServiceType.PAYMENT)).getPort()), 0);
		for (final PayType type : PayType.values()) {
			server.createContext(URI.create(PayConfig.getUrl(type, 1)).getPath(), new HttpHandler() {
				public void handle(HttpExchange exchange) throws IOException {
					DataValue<Object> answer = new DataValue<Object>();
					try {
						answer.setData(answer(type, form(exchange)));
					} catch (IllegalStateException e) {
						answer.setCode(1);
						answer.setMsg(e.getMessage());
					}
					byte[] body = mapper.writeValueAsBytes(answer);
					exchange.sendResponseHeaders(200, body.length);
					exchange.getResponseBody().write(body);
					exchange.close();
				}
			});
		}
		server.start();
	}

	/**
	 * A payment of the user, as the billing service would record it.
	 */
	public static synchronized void pay(long userId, long bucks) {
		Account account = account(userId);
		if (account.firstPay == null)
			account.firstPay = new Date();
		PaymentHistoryInfo payment = new PaymentHistoryInfo();
		payment.setId(record(account, 1, "pay", bucks, 0).getId());
		payment.setBucks(bucks);
		payment.setCreateTime(DateUtil.formatDatetime(new Date()));
		account.payments.put(payment.getId(), payment);
	}

	private static synchronized Object answer(PayType type, Map<String, String> form) {
		Account account = account(Long.parseLong(form.get("userId")));
		switch (type) {
		case OP_SERVER_BUCKS:
			long bucks = Long.parseLong(form.get("bucks"));
			if (account.game + bucks < 0)
				throw new IllegalStateException("not enough game bucks");
			record(account, 2, "server", 0, bucks);
			// falls through: the answer is the account
		case PAYMENT_INFO:
			return new UserAccountInfo(account.buy + account.game, account.firstPay);
		case CONSUME_BUCKS:
			long total = Long.parseLong(form.get("bucks")) * Long.parseLong(form.get("count"));
			if (total > account.buy + account.game)
				throw new IllegalStateException("not enough bucks");
			long game = Math.min(total, account.game);
			ConsumeHistoryInfo consume = new ConsumeHistoryInfo();
			consume.setId(record(account, 3, "consume", game - total, -game).getId());
			consume.setType(Integer.parseInt(form.get("type")));
			consume.setItemId(Integer.parseInt(form.get("itemId")));
			consume.setBucks(Long.parseLong(form.get("bucks")));
			consume.setCount(Long.parseLong(form.get("count")));
			consume.setCreateTime(DateUtil.formatDatetime(new Date()));
			account.consumes.put(consume.getId(), consume);
			return new ConsumeBucksInfo(total, account.buy + account.game, consume.getId());
		case FINISH_CONSUME:
			long consumeId = Long.parseLong(form.get("consumeId"));
			if (!account.consumes.containsKey(consumeId))
				throw new IllegalStateException("unknown consumeId " + consumeId);
			account.finished.add(consumeId);
			return null;
		case CONSUME_HISTORY:
			return page(account.consumes, form);
		case PAYMENT_HISTORY:
			return page(account.payments, form);
		default:
			String from = form.get("dateFrom"), to = form.get("dateTo");
			List<UserPaymentHistoryInfo> list = new ArrayList<UserPaymentHistoryInfo>();
			for (UserPaymentHistoryInfo record : account.records) {
				if ((from == null || record.getCreateTime().compareTo(from) >= 0) && (to == null || record.getCreateTime().compareTo(to) <= 0))
					list.add(record);
			}
			CollectionVo<UserPaymentHistoryInfo> vo = new CollectionVo<UserPaymentHistoryInfo>();
			vo.setList(list);
			return vo;
		}
	}

	private static Account account(long userId) {
		if (!accounts.containsKey(userId))
			accounts.put(userId, new Account());
		return accounts.get(userId);
	}

	private static UserPaymentHistoryInfo record(Account account, int type, String typeName, long buy, long game) {
		UserPaymentHistoryInfo record = new UserPaymentHistoryInfo();
		record.setId(++nextId);
		record.setType(type);
		record.setTypeName(typeName);
		record.setBucksBuy(buy);
		record.setBucksGame(game);
		record.setBucksBuyOld(account.buy);
		record.setBucksGameOld(account.game);
		account.buy += buy;
		account.game += game;
		record.setBucksBuyNew(account.buy);
		record.setBucksGameNew(account.game);
		record.setCreateTime(DateUtil.formatDatetime(new Date()));
		account.records.add(record);
		return record;
	}

	/**
	 * towards 1: ids after startId, oldest first; else ids before startId (0: from the newest), newest first.
	 */
	private static <T> CollectionVo<T> page(TreeMap<Long, T> all, Map<String, String> form) {
		long startId = Long.parseLong(form.get("startId"));
		int count = Integer.parseInt(form.get("count"));
		Collection<T> values = "1".equals(form.get("towards")) ? all.tailMap(startId, false).values()
				: (startId == 0 ? all : all.headMap(startId, false)).descendingMap().values();
		List<T> list = new ArrayList<T>(values);
		CollectionVo<T> vo = new CollectionVo<T>();
		vo.setList(list.subList(0, Math.min(count, list.size())));
		vo.setHasMore(list.size() > count);
		return vo;
	}

	private static Map<String, String> form(HttpExchange exchange) throws IOException {
		Map<String, String> form = new HashMap<String, String>();
		Scanner scanner = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("&");
		while (scanner.hasNext()) {
			String[] pair = scanner.next().split("=", 2);
			if (pair.length == 2)
				form.put(pair[0], URLDecoder.decode(pair[1], "UTF-8"));
		}
		return form;
	}
}
