/*
 * Generic reply envelope with an Error, a ResultStr, a TotalNum and a typed Result list. The list
 * starts empty, so it reads as size zero unless it is replaced.
 */
package com.syviren.store.webservice.service;

import com.syviren.store.entity.IEntity;

import java.util.ArrayList;
import java.util.List;

public class WSOResponse<T> implements IEntity {

	private static final long serialVersionUID = 1154147354659232936L;

	public com.syviren.store.webservice.Error Error;
	public String ResultStr;
	public Integer TotalNum;
	public List<T> Result = new ArrayList<T>();

}
