/*
 * Plain bean that Jackson fills from one consume-history entry, matching JSON names to its
 * setters.
 */
package com.nx.commons.lang.service.payment.params;

/**
 * One consumption of a user: count items of itemId at bucks each.
 */
public class ConsumeHistoryInfo {
	/**
	 * In PayServerStub this id is what a history page's startId is compared against.
	 */
	private long id;
	private int type;
	private int itemId;
	private long bucks;
	private long count;
	/**
	 * Kept as the text the server sends, so Jackson does no date parsing here.
	 */
	private String createTime;
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public int getItemId() {
		return itemId;
	}
	public void setItemId(int itemId) {
		this.itemId = itemId;
	}
	public long getBucks() {
		return bucks;
	}
	public void setBucks(long bucks) {
		this.bucks = bucks;
	}
	public long getCount() {
		return count;
	}
	public void setCount(long count) {
		this.count = count;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
}
