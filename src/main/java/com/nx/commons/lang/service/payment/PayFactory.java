package com.nx.commons.lang.service.payment;

import com.nx.commons.lang.service.core.CollectionVo;
import com.nx.commons.lang.service.core.DataValue;
import com.nx.commons.lang.service.core.RemoteData;
import com.nx.commons.lang.service.payment.params.ConsumeBucksInfo;
import com.nx.commons.lang.service.payment.params.ConsumeHistoryInfo;
import com.nx.commons.lang.service.payment.params.PayServerPrivateParam;
import com.nx.commons.lang.service.payment.params.PayUserPrivateParam;
import com.nx.commons.lang.service.payment.params.PayUserPublicParam;
import com.nx.commons.lang.service.payment.params.PaymentHistoryInfo;
import com.nx.commons.lang.service.payment.params.ServerOpPaymentParam;
import com.nx.commons.lang.service.payment.params.UserAccountInfo;
import com.nx.commons.lang.service.payment.params.UserPaymentHistoryInfo;
import com.nx.commons.lang.util.CollectionUtil;

import java.util.Map;

/**
 * 访问支付网路
 */
public class PayFactory {
	/**
	 * Only static calls; not meant to be instantiated.
	 */
	private PayFactory() {}
	
	/**
	 * 消费历史信息列表
	 * @param commons
	 * @param startId
	 * @param towards
	 * @param count
	 * @return
	 */
	public static DataValue<CollectionVo<ConsumeHistoryInfo>> getConsumeHistory(PayUserPrivateParam commons, long startId, int towards, int count) {
		// All values are sent as strings; startId, towards and count are passed through unchecked.
		Map<String, String> paramMap = CollectionUtil.newHashMap();
		paramMap.put("startId", "" + startId);
		paramMap.put("towards", "" + towards);
		paramMap.put("count", "" + count);
		// Every call here pins API version 1, ignoring the version configured for the type.
		return callCollectionMethod(PayType.CONSUME_HISTORY, 1, ConsumeHistoryInfo.class, paramMap, commons);
	}
	/**
	 * 充值历史
	 * @param commons
	 * @param startId
	 * @param towards
	 * @param count
	 * @return
	 */
	public static DataValue<CollectionVo<PaymentHistoryInfo>> getPaymentHistory(PayUserPrivateParam commons, long startId, int towards, int count) {
		Map<String, String> paramMap = CollectionUtil.newHashMap();
		paramMap.put("startId", "" + startId);
		paramMap.put("towards", "" + towards);
		paramMap.put("count", "" + count);
		// Same paging parameters as the consume history, against the payment history endpoint.
		return callCollectionMethod(PayType.PAYMENT_HISTORY, 1, PaymentHistoryInfo.class, paramMap, commons);
	}
	public static DataValue<CollectionVo<UserPaymentHistoryInfo>> getUserPaymentHistory(PayUserPrivateParam commons, String dateFrom, String dateTo) {
		Map<String, String> paramMap = CollectionUtil.newHashMap();
		// A null dateFrom or dateTo is left out.
		paramMap.put("dateFrom", dateFrom);
		paramMap.put("dateTo", dateTo);
		return callCollectionMethod(PayType.USER_PAYMENT_HISTORY, 1, UserPaymentHistoryInfo.class, paramMap, commons);
	}
	public static DataValue<UserAccountInfo> opServerBucks(PayServerPrivateParam commons, ServerOpPaymentParam param) {
		// No request map; the server credentials and the operation object are both passed as extra
		// parameters.
		return callMethod(PayType.OP_SERVER_BUCKS, 1, UserAccountInfo.class, null, commons, param);
	}
	
	/**
	 * 消费
	 * @param commons 
	 * @param type 消费项类型
	 * @param itemId
	 * @param bucks
	 * @param count
	 * @param ip
	 * @return
	 */
	public static DataValue<ConsumeBucksInfo> consumeBucks(PayUserPrivateParam commons , int type, 
			int itemId, long bucks, long count, String ip) {
		// The ip value is stored as given, so null stays null, unlike the concatenated numeric
		// fields.
		Map<String, String> paramMap = CollectionUtil.newHashMap();
		paramMap.put("type", "" + type);
		paramMap.put("itemId", "" + itemId);
		paramMap.put("bucks", "" + bucks);
		paramMap.put("count", "" + count);
		paramMap.put("ip", ip);
		// The returned consumeId is what finishConsume expects afterwards.
		return callMethod(PayType.CONSUME_BUCKS, 1, ConsumeBucksInfo.class, paramMap, commons);
	}
	/**
	 * 完成消费
	 * @param commons
	 * @param consumeId
	 * @return
	 */
	public static DataValue<Object> finishConsume(PayUserPrivateParam commons, long consumeId) {
		Map<String, String> paramMap = CollectionUtil.newHashMap();
		paramMap.put("consumeId", "" + consumeId);
		// The result body is untyped; only success or failure is of interest.
		return callMethod(PayType.FINISH_CONSUME, 1, Object.class, paramMap, commons);
	}

	/**
	 * 获得支付信息
	 * @param commons
	 * @return
	 */
	public static DataValue<UserAccountInfo> paymentInfo(PayUserPublicParam commons) {
		// Takes the public parameter type, unlike the other user calls which need the private one.
		return callMethod(PayType.PAYMENT_INFO, 1, UserAccountInfo.class, null, commons);
	}

	/**
	 * call支持列表访问接口并返回数据结果
	 * @param <T> 返回数据结果对象类型
	 * @param type 类型
	 * @param version 版本
	 * @param dataClass 返回数据对象类
	 * @param paramMap 访问参数
	 * @param params 外部参数
	 * @return 数据对象集合封装类(list, 翻页)
	 */
	private static <T> DataValue<CollectionVo<T>> callCollectionMethod(PayType type, int version, Class<T> dataClass, Map<String, String> paramMap, Object... params) {
		// Builds the URL for the given version, then fetches a paged list of dataClass items.
		String url = PayConfig.getUrl(type, version);
		return RemoteData.getCollectionData(url, dataClass, paramMap, params);
	}
	
	/**
	 * call访问接口并返回数据结果
	 * @param <T> 返回数据结果对象类型
	 * @param type 类型
	 * @param version 版本
	 * @param dataClass 返回数据对象类
	 * @param paramMap 访问参数
	 * @param params 外部参数
	 * @return 数据对象
	 */
	private static <T> DataValue<T> callMethod(PayType type, int version, Class<T> dataClass, Map<String, String> paramMap, Object... params) {
		// Same URL rule as the collection call, but decodes a single object.
		String url = PayConfig.getUrl(type, version);
		return RemoteData.getData(url, dataClass, paramMap, params);
	}
	
}
