/*
 * Bean that Jackson fills from one payment-history entry; createTime stays the server's text, and
 * in PayServerStub the id orders the paging.
 */
package com.nx.commons.lang.service.payment.params;

/**
 * One payment of a user.
 */
public class PaymentHistoryInfo {
	private long id;
	private long bucks;
	private String createTime;
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public long getBucks() {
		return bucks;
	}
	public void setBucks(long bucks) {
		this.bucks = bucks;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
}
