package com.nx.commons.lang.service.payment.params;

/**
 * A server-side operation on a user's bucks: bucks is added, a negative value takes.
 */
public class ServerOpPaymentParam {
	private long userId; //-用户ID
	/**
	 * A long, so an unset value is 0 rather than absent, and it is sent as bucks=0.
	 */
	private long bucks; //-增减数量
	public long getUserId() {
		return userId;
	}
	public void setUserId(long userId) {
		this.userId = userId;
	}
	public long getBucks() {
		return bucks;
	}
	public void setBucks(long bucks) {
		this.bucks = bucks;
	}
}
