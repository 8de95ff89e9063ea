/*
 * Bundles a customer ID, an office ID and an android ID as ints with a project ID and a project
 * name as Strings. Each field has a plain getter and setter and starts at 0 or null.
 */
package com.syviren.store.entity;

/**
 * 记录专属字段，如：客户ID和车辆ID
 *
 */
public class Project implements IEntity{

	private int custid;//custid
	private int officeid;//车辆ID
	private int androidId;//接收类型
	/**
	 * projectid is a String, even though the other IDs in this class are ints.
	 */
	private String projectid;
	private String projectname;
	
	public int getCustid() {
		return custid;
	}
	public void setCustid(int custid) {
		this.custid = custid;
	}
	public int getOfficeid() {
		return officeid;
	}
	public void setOfficeid(int officeid) {
		this.officeid = officeid;
	}
	public int getAndroidId() {
		return androidId;
	}
	public void setAndroidId(int androidId) {
		this.androidId = androidId;
	}
	public String getProjectid() {
		return projectid;
	}
	public void setProjectid(String projectid) {
		this.projectid = projectid;
	}
	public String getProjectname() {
		return projectname;
	}
	public void setProjectname(String projectname) {
		this.projectname = projectname;
	}
	
	
}
