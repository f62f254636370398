/*
 * Holds the result of a consume call: the amount consumed, the balance afterwards, and consumeId.
 * finishConsume later takes that consumeId. There is a no-argument constructor for filling through
 * setters and a full constructor that sets all three fields.
 */
package com.nx.commons.lang.service.payment.params;

public class ConsumeBucksInfo {
	private long consumeBucks;
	private long newBucks;
	private long consumeId;
	
	public ConsumeBucksInfo() {
	}

	public ConsumeBucksInfo(long consumeBucks, long newBucks, long consumeId) {
		this.consumeBucks = consumeBucks;
		this.newBucks = newBucks;
		this.consumeId = consumeId;
	}

	public long getConsumeBucks() {
		return consumeBucks;
	}

	public void setConsumeBucks(long consumeBucks) {
		this.consumeBucks = consumeBucks;
	}

	public long getNewBucks() {
		return newBucks;
	}

	public void setNewBucks(long newBucks) {
		this.newBucks = newBucks;
	}

	public long getConsumeId() {
		return consumeId;
	}

	public void setConsumeId(long consumeId) {
		this.consumeId = consumeId;
	}
}
