/*
 * Account state returned by paymentInfo and opServerBucks: the balance, a paid flag and the first
 * payment time as a formatted string.
 */
package com.nx.commons.lang.service.payment.params;

import com.nx.commons.lang.util.DateUtil;

import java.util.Date;

public class UserAccountInfo {
	private int isPay;
	private String firstPayTime;
	private long newBucks;
	
	public UserAccountInfo() {
	}
	
	public UserAccountInfo(long newBucks, Date firstPayTime) {
		this.newBucks = newBucks;
		// isPay is 1 only when a first payment date is given. A null date leaves isPay 0 and
		// firstPayTime null; otherwise DateUtil formats the date.
		this.isPay = firstPayTime == null ? 0 : 1;
		this.firstPayTime = firstPayTime == null ? null : DateUtil.formatDatetime(firstPayTime);
	}

	public int getIsPay() {
		return isPay;
	}

	public void setIsPay(int isPay) {
		this.isPay = isPay;
	}

	public String getFirstPayTime() {
		return firstPayTime;
	}

	public void setFirstPayTime(String firstPayTime) {
		this.firstPayTime = firstPayTime;
	}

	public long getNewBucks() {
		return newBucks;
	}

	public void setNewBucks(long newBucks) {
		this.newBucks = newBucks;
	}
}
