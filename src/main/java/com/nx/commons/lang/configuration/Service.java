/*
 * Keeps the base URL of each service type, built when the class loads and rebuilt as a fresh map
 * whenever service.xml changes.
 */
package com.nx.commons.lang.configuration;

import com.nx.commons.lang.external.xml.XmlFactory;
import com.nx.commons.lang.external.xml.XmlParser;
import com.nx.commons.lang.types.ServiceType;
import com.nx.commons.lang.util.CollectionUtil;

import java.io.File;
import java.util.Map;

import org.dom4j.Node;

/**
 * Base URL of each service, from service.xml.
 */
public class Service {
	static {
		NxConfigProvider.initializeCommonConfig("service", new NxConfigObserver() {
			@Override
			public void initialize(File localConfigFile) {
				reload(localConfigFile);
			}
			@Override
			public void reload(File localConfigFile) {
				XmlParser xml = XmlFactory.parseXmlFile(localConfigFile);
				Map<ServiceType, String> map = CollectionUtil.newHashMap();
				// Each code is upper-cased and passed to valueOf, so a code that names no
				// ServiceType throws; at class load that fails the class, while on a later reload
				// the old map stays.
				for (Node node : xml.selectNodes(xml.selectNode("//configurations/configuration[@code='service']"), "property"))
					map.put(ServiceType.valueOf(xml.attrValue(node, "code").toUpperCase()), xml.attrValue(node, "url"));
				// The map is filled first and published in one assignment, so getUrl never sees it
				// half-built.
				urls = map;
			}
		});
	}

	private static Map<ServiceType, String> urls;

	public static String getUrl(ServiceType type) {
		// null for a type absent from service.xml.
		return urls.get(type);
	}
}
