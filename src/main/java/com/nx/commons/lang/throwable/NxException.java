/*
 * Unchecked exception carrying only a message; the wrappers here drop the original cause.
 */
package com.nx.commons.lang.throwable;

public class NxException extends RuntimeException {
	public NxException(String message) {
		super(message);
	}
}
