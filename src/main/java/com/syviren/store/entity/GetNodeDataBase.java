/*
 * Wraps one list of PdfInfo entries under advertisement_table. The getter returns the stored list
 * itself, which is null until it is set.
 */
package com.syviren.store.entity;

import java.util.List;

/**
 * 记录广告信息类
 *
 */
public class GetNodeDataBase implements IEntity{

	private static final long serialVersionUID = -9067093286120322043L;

	private List<PdfInfo> advertisement_table;

	public List<PdfInfo> getAdvertisement_table() {
		return advertisement_table;
	}

	public void setAdvertisement_table(List<PdfInfo> advertisement_table) {
		this.advertisement_table = advertisement_table;
	}
}
