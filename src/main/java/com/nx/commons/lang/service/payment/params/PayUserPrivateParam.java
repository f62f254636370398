package com.nx.commons.lang.service.payment.params;

/**
 * The user's credentials, with a verification code.
 */
public class PayUserPrivateParam extends PayUserPublicParam {
	/**
	 * When pk is null, RemoteData leaves it out of any form built from this object.
	 */
	private String pk; //-校验码
	public String getPk() {
		return pk;
	}
	public void setPk(String pk) {
		this.pk = pk;
	}
}
