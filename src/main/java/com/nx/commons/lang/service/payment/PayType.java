/*
 * Names the payment endpoints, and each constant's name is the code used in the payment
 * configuration. The static map keyed by upper-cased name lets valueOf2 resolve a code ignoring
 * case.
 */
package com.nx.commons.lang.service.payment;

import com.nx.commons.lang.util.CollectionUtil;

import java.util.Collections;
import java.util.Map;

/**
 * 支付类型
 */
public enum PayType {
	/**
	 * 充值信息记录
	 */
	PAYMENT_HISTORY,
	/**
	 * 消费信息记录
	 */
	CONSUME_HISTORY,
	/**
	 * 消费
	 */
	CONSUME_BUCKS,
	/**
	 * 完成消费
	 */
	FINISH_CONSUME,
	/**
	 * 服务器端账户操作
	 */
	OP_SERVER_BUCKS, 
	/**
	 * 支付信息
	 */
	PAYMENT_INFO,
	/**
	 * 用户支付记录
	 */
	USER_PAYMENT_HISTORY;
	
	private static final Map<String, PayType> payMap;
	static {
		Map<String, PayType> map = CollectionUtil.newHashMap();
		for (PayType type : values())
			map.put(type.toString().toUpperCase(), type);
		payMap = Collections.unmodifiableMap(map);
	}

	/**
	 * Unlike valueOf, an unknown code returns null instead of throwing.
	 */
	public static PayType valueOf2(String value) {
		return payMap.get(value.toUpperCase());
	}
}
