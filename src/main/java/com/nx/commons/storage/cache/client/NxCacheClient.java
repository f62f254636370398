/*
 * Builds memcached-backed INxExtCache clients from cache.xml. The static block maps each cache
 * name to its server list and replaces the whole map on every change. getCacheClient opens a new
 * spymemcached client for the name it is given. It wraps that client in an adapter in which every
 * call blocks on spymemcached's future and turns failures into NxException.
 */
package com.nx.commons.storage.cache.client;

import com.nx.commons.lang.configuration.NxConfigObserver;
import com.nx.commons.lang.configuration.NxConfigProvider;
import com.nx.commons.lang.external.xml.XmlFactory;
import com.nx.commons.lang.external.xml.XmlParser;
import com.nx.commons.lang.throwable.NxException;
import com.nx.commons.lang.util.CollectionUtil;
import com.nx.commons.storage.cache.INxExtCache;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.Future;

import net.spy.memcached.AddrUtil;
import net.spy.memcached.ConnectionFactoryBuilder;
import net.spy.memcached.MemcachedClient;
import org.dom4j.Node;

/**
 * Cache clients, connected to the servers that cache.xml sets for each name.
 */
public enum NxCacheClient {
	MEMCACHED;

	/**
	 * A reload swaps this map but leaves clients already made on the servers they were given.
	 */
	private static Map<String, String> servers;
	static {
		NxConfigProvider.initializeCommonConfig("cache", new NxConfigObserver() {
			@Override
			public void initialize(File localConfigFile) {
				reload(localConfigFile);
			}
			@Override
			public void reload(File localConfigFile) {
				XmlParser xml = XmlFactory.parseXmlFile(localConfigFile);
				Map<String, String> map = CollectionUtil.newHashMap();
				for (Node node : xml.selectNodes(xml.selectNode("//configurations/configuration[@code='cache']"), "property"))
					map.put(xml.attrValue(node, "code"), xml.attrValue(node, "servers"));
				servers = map;
			}
		});
	}

	public INxExtCache getCacheClient(String name) {
		final MemcachedClient client;
		try {
			// A daemon IO thread, so that the process can end without a shutdown.
			client = new MemcachedClient(new ConnectionFactoryBuilder().setDaemon(true).build(), AddrUtil.getAddresses(servers.get(name)));
		} catch (IOException e) {
			throw new NxException(e.toString());
		}
		return new INxExtCache() {
			public boolean add(String key, Object value, int exp) {
				// spymemcached takes exp before value; add stores only when the key is absent and
				// answers false otherwise.
				return await(client.add(key, exp, value));
			}
			@SuppressWarnings("unchecked")
			public <T> CASValue<T> gets(String key) {
				net.spy.memcached.CASValue<Object> value = await(client.asyncGets(key));
				// A miss gives null; the cast is unchecked, so a wrong T only fails where the
				// value is used.
				return value == null ? null : new CASValue<T>(value.getCas(), (T) value.getValue());
			}
			public CASResponse cas(String key, long casId, Object value) {
				// EXISTS means the value changed since the gets that gave casId.
				return CASResponse.valueOf(await(client.asyncCAS(key, casId, value)).name());
			}
			public Object get(String key) {
				return await(client.asyncGet(key));
			}
			public boolean delete(String key) {
				return await(client.delete(key));
			}
		};
	}

	/**
	 * Waits for spymemcached's answer; a failure throws NxException.
	 */
	private static <T> T await(Future<T> future) {
		try {
			// Interruption and execution failures alike become NxException, with the cause reduced
			// to its text.
			return future.get();
		} catch (Exception e) {
			throw new NxException(e.toString());
		}
	}
}
