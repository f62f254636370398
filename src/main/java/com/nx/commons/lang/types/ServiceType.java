/*
 * Service keys; Service upper-cases the codes in service.xml to match these names.
 */
package com.nx.commons.lang.types;

public enum ServiceType {
	PAYMENT
}
