/*
 * One entry of a user's payment history, delivered in a collection by getUserPaymentHistory. It is
 * a plain bean with no logic and no constructor taking arguments, so instances start empty and are
 * filled through the setters. createTime is kept as a string, not a date, so no parsing or
 * formatting happens here.
 */
package com.nx.commons.lang.service.payment.params;

public class UserPaymentHistoryInfo {
	private long id; 
	private int type; 
	private String typeName; 
	/**
	 * The bucks fields come in two families, Buy and Game. For each family there is a plain field
	 * plus matching Old and New fields, and none of them is computed from the others.
	 */
	private long bucksBuy; 
	private long bucksGame; 
	private String createTime; 
	private long bucksBuyOld; 
	private long bucksGameOld; 
	private long bucksBuyNew; 
	private long bucksGameNew;
	
	public long getId() {
		return id;
	}
	public int getType() {
		return type;
	}
	public String getTypeName() {
		return typeName;
	}
	public long getBucksBuy() {
		return bucksBuy;
	}
	public long getBucksGame() {
		return bucksGame;
	}
	public long getBucksBuyOld() {
		return bucksBuyOld;
	}
	public long getBucksGameOld() {
		return bucksGameOld;
	}
	public long getBucksBuyNew() {
		return bucksBuyNew;
	}
	public long getBucksGameNew() {
		return bucksGameNew;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setId(long id) {
		this.id = id;
	}
	public void setType(int type) {
		this.type = type;
	}
	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}
	public void setBucksBuy(long bucksBuy) {
		this.bucksBuy = bucksBuy;
	}
	public void setBucksGame(long bucksGame) {
		this.bucksGame = bucksGame;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public void setBucksBuyOld(long bucksBuyOld) {
		this.bucksBuyOld = bucksBuyOld;
	}
	public void setBucksGameOld(long bucksGameOld) {
		this.bucksGameOld = bucksGameOld;
	}
	public void setBucksBuyNew(long bucksBuyNew) {
		this.bucksBuyNew = bucksBuyNew;
	}
	public void setBucksGameNew(long bucksGameNew) {
		this.bucksGameNew = bucksGameNew;
	}
}
