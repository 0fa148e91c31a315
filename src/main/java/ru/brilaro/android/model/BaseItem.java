/*
 * Serializable named item with an id, where equality and hashing use only the name, so two items
 * with equal names but different ids are equal.
 */
package ru.brilaro.android.model;

import java.io.Serializable;

public class BaseItem implements Serializable {
	private int id;
	private String name;

	public BaseItem() {
	}

	/**
	 * An id made from a name is never positive, so isServerCategory is false for such items.
	 */
	public BaseItem(String name) {
		id = -Math.abs(name.hashCode());
		this.name = name;
	}

	public BaseItem(BaseItem copy) {
		id = copy.getId();
		name = copy.getName();
	}

	@Override
	public boolean equals(Object o) {
		return o == this || o instanceof BaseItem && ((BaseItem) o).getName().equals(name);
	}

	@Override
	public int hashCode() {
		return name == null ? 0 : name.hashCode();
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public boolean isServerCategory() {
		return getId() > 0;
	}

	public void setName(String name) {
		this.name = name;
	}
}
