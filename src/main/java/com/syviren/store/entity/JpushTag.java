/*
 * Holds one push tag string in a serializable bean; it is null until setPush_tag runs.
 */
package com.syviren.store.entity;

public class JpushTag implements IEntity {

	private static final long serialVersionUID = 1L;

	private String push_tag;

	public String getPush_tag() {
		return push_tag;
	}

	public void setPush_tag(String push_tag) {
		this.push_tag = push_tag;
	}
	
}
