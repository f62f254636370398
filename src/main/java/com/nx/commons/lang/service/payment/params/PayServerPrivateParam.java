/*
 * Carries the server-side parameters sent with opServerBucks: the platform id, the server id, a
 * locale and a check code. It is a plain bean with no validation, so every field is sent exactly
 * as the caller set it.
 */
package com.nx.commons.lang.service.payment.params;

public class PayServerPrivateParam {
	private long appid; //-第三方用户平台ID
	private int serverId; //-服务器ID
	private String locale; //-国家
	private String pk; //-校验码
	public long getAppid() {
		return appid;
	}
	public void setAppid(long appid) {
		this.appid = appid;
	}
	public int getServerId() {
		return serverId;
	}
	public void setServerId(int serverId) {
		this.serverId = serverId;
	}
	public String getLocale() {
		return locale;
	}
	public void setLocale(String locale) {
		this.locale = locale;
	}
	public String getPk() {
		return pk;
	}
	public void setPk(String pk) {
		this.pk = pk;
	}
}
