/*
 * Loads the payment endpoint table from the shared "payment" configuration and turns a PayType
 * into a request URL. The static block registers an observer whose initialize and reload both
 * build a fresh PayConfig and then swap it into the volatile instance. Readers therefore see
 * either the old table or the new one whole. The constructor keeps one PaymentInfo per recognised
 * property code. getUrl joins the payment service base, "/v" plus a version, and the stored path.
 */
package com.nx.commons.lang.service.payment;

import com.nx.commons.lang.configuration.NxConfigObserver;
import com.nx.commons.lang.configuration.NxConfigProvider;
import com.nx.commons.lang.configuration.Service;
import com.nx.commons.lang.external.xml.XmlFactory;
import com.nx.commons.lang.external.xml.XmlParser;
import com.nx.commons.lang.throwable.NxException;
import com.nx.commons.lang.types.ServiceType;
import com.nx.commons.lang.util.CollectionUtil;
import com.nx.commons.lang.util.NumberUtil;

import java.io.File;
import java.util.Collections;
import java.util.Map;

import org.dom4j.Node;

/**
 * 支付地址配置信息
 */
public class PayConfig {
	/**
	 * 静态加载支付地址信息
	 */
	static {
		NxConfigProvider.initializeCommonConfig("payment", new NxConfigObserver() {
			@Override
			public void initialize(File localConfigFile) {
				reload(localConfigFile);
			}
			@Override
			public void reload(File localConfigFile) {
				// The new object is fully built before the assignment, so a parse that throws
				// leaves the previous instance in place.
				instance = new PayConfig(localConfigFile);
			}
		});
	}
	
	/**
	 * volatile makes a reloaded table visible to threads already calling getUrl.
	 */
	private static volatile PayConfig instance;

	private final int defaultVersion;
	private final Map<PayType, PaymentInfo> payMap;
	
	private PayConfig(File localConfigFile) {
		XmlParser xml = XmlFactory.parseXmlFile(localConfigFile);
		// Only the configuration element whose code is payment is read; if it is absent the
		// constructor throws NxException.
		Node node = xml.selectNode("//configurations/configuration[@code='payment']");
		
		if (node == null)
			throw new NxException("can't find payment node");

		this.defaultVersion = NumberUtil.getInteger(xml.attrValue(node, "defaultVersion"));
		
		Map<PayType, PaymentInfo> map = CollectionUtil.newHashMap();
		
		for(Node pNode : xml.selectNodes(node, "property")) {
			// Codes match PayType names ignoring case; a code with no matching constant gives null
			// and that property is skipped.
			PayType type = PayType.valueOf2(xml.attrValue(pNode, "code").toUpperCase());
			if(type == null) continue;			
			// A version of zero or below falls back to defaultVersion, e.g. 0 with defaultVersion
			// 2 stores 2.
			int version = NumberUtil.getInteger(xml.attrValue(pNode, "version"));
			if (version <= 0)
				version = defaultVersion;

			String url = xml.attrValue(pNode, "url");
			
			// A later property with the same code replaces an earlier one.
			map.put(type, new PaymentInfo(version, url));
		}
		
		this.payMap = Collections.unmodifiableMap(map);
	}

	private static class PaymentInfo {
		final int version;
		final String url;
		PaymentInfo(int version, String url) {
			this.version = version;
			this.url = url;
		}
	}

	/**
	 * 获取支付地址
	 * @param type 支付地址类型(枚举)
	 * @return
	 */
	public static String getUrl(PayType type) {
		PaymentInfo info = instance.payMap.get(type);
		return getUrl(type, info.version);
	}

	/**
	 * 获取指定版本的支付地址
	 * @param type 支付类型(枚举)
	 * @param version 版本
	 * @return
	 */
	public static String getUrl(PayType type, int version) {
		PaymentInfo info = instance.payMap.get(type);
		
		// With base B, version 2 and url "/consume", the result is B + "/v2/consume".
		return Service.getUrl(ServiceType.PAYMENT) + "/v" + version + info.url;
	}
}
