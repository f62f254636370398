package com.nx.commons.lang.service.core;

import java.util.List;

/**
 * One page of a list; hasMore when more remain.
 */
public class CollectionVo<T> {
	private List<T> list;
	/**
	 * Stays false unless set, so a page built without it reads as the last one.
	 */
	private boolean hasMore;

	public List<T> getList() {
		return list;
	}
	public void setList(List<T> list) {
		this.list = list;
	}
	public boolean isHasMore() {
		return hasMore;
	}
	public void setHasMore(boolean hasMore) {
		this.hasMore = hasMore;
	}
}
