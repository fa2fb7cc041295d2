package com.lanvezo.ott.util.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of programmes with the count of all programmes.
 */
public class ItemResult {
	/**
	 * Set apart from items, so it may exceed items.size().
	 */
	private int count;
	private List<Item> items = new ArrayList<Item>();

	public ItemResult() {
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public List<Item> getItems() {
		return items;
	}

	public void setItems(List<Item> items) {
		this.items = items;
	}
}
