/*
 * Bean of the caller's fields. Converted the way RemoteData converts its params, it yields appid,
 * userId and locale, and a null locale is not sent.
 */
package com.nx.commons.lang.service.payment.params;

/**
 * Identifies the calling user.
 */
public class PayUserPublicParam {
	private long appid; //-第三方用户平台ID
	private long userId; //-用户ID
	private String locale; //-国家
	public long getAppid() {
		return appid;
	}
	public void setAppid(long appid) {
		this.appid = appid;
	}
	public long getUserId() {
		return userId;
	}
	public void setUserId(long userId) {
		this.userId = userId;
	}
	public String getLocale() {
		return locale;
	}
	public void setLocale(String locale) {
		this.locale = locale;
	}
}
