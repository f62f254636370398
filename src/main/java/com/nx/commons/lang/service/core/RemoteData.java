/*
 * Calls a service over HTTP. post merges paramMap and the bean params into a URL-encoded form,
 * sends it, and has Jackson read the JSON reply into a type built at runtime, because a Class
 * alone cannot carry DataValue's type argument. getData and getCollectionData differ only in that
 * type. Any IOException, a failed connection or an error status alike, comes back as NxException
 * prefixed with the url.
 */
package com.nx.commons.lang.service.core;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nx.commons.lang.throwable.NxException;
import com.nx.commons.lang.util.CollectionUtil;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * POSTs a form to a service and reads its JSON answer {"code":..,"msg":..,"data":..}.
 */
public class RemoteData {
	private static final ObjectMapper mapper = new ObjectMapper();

	public static <T> DataValue<T> getData(String url, Class<T> dataClass, Map<String, String> paramMap, Object... params) {
		return post(url, mapper.getTypeFactory().constructParametricType(DataValue.class, dataClass), paramMap, params);
	}

	public static <T> DataValue<CollectionVo<T>> getCollectionData(String url, Class<T> dataClass, Map<String, String> paramMap, Object... params) {
		JavaType collection = mapper.getTypeFactory().constructParametricType(CollectionVo.class, dataClass);
		// For ConsumeHistoryInfo this gives DataValue<CollectionVo<ConsumeHistoryInfo>>.
		return post(url, mapper.getTypeFactory().constructParametricType(DataValue.class, collection), paramMap, params);
	}

	/**
	 * The form holds paramMap's entries and each params object's properties; null values are left out.
	 */
	private static <T> DataValue<T> post(String url, JavaType type, Map<String, String> paramMap, Object... params) {
		Map<String, Object> form = CollectionUtil.newHashMap();
		if (paramMap != null)
			form.putAll(paramMap);
		// Later entries overwrite earlier ones, so a bean property wins over a paramMap key of the
		// same name.
		for (Object param : params)
			form.putAll(mapper.convertValue(param, Map.class));
		StringBuilder body = new StringBuilder();
		try {
			for (Map.Entry<String, Object> entry : form.entrySet()) {
				// The body starts with '&', as in &userId=1001&bucks=100, and the pairs come in
				// HashMap order.
				if (entry.getValue() != null)
					body.append('&').append(entry.getKey()).append('=').append(URLEncoder.encode(entry.getValue().toString(), "UTF-8"));
			}
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			// Setting doOutput makes HttpURLConnection send a POST.
			connection.setDoOutput(true);
			connection.getOutputStream().write(body.toString().getBytes("UTF-8"));
			return mapper.readValue(connection.getInputStream(), type);
		} catch (IOException e) {
			throw new NxException(url + ": " + e);
		}
	}
}
