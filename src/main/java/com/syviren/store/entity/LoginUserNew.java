/*
 * Stores a customer ID, four URL strings, a token and a download date. Each is a String with a
 * plain getter and setter that does no validation.
 */
package com.syviren.store.entity;

public class LoginUserNew implements IEntity{

	/**
	 * custid is a String here, while Project and EndDateTable keep it as an int, so moving values
	 * between these classes needs a conversion.
	 */
	private String custid;// custid
	private String webservieurl;
	private String qmobileurl;
	private String app2pcpushUrl;
	private String token;
	private String download_date;
	private String groupurl;//通讯的服务器地址
	public String getCustid() {
		return custid;
	}

	public void setCustid(String custid) {
		this.custid = custid;
	}

	public String getApp2pcpushUrl() {
		return app2pcpushUrl;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getDownload_date() {
		return download_date;
	}

	public void setDownload_date(String download_date) {
		this.download_date = download_date;
	}

	public void setApp2pcpushUrl(String app2pcpushUrl) {
		this.app2pcpushUrl = app2pcpushUrl;
	}

	public String getWebservieurl() {
		return webservieurl;
	}

	public void setWebservieurl(String webservieurl) {
		this.webservieurl = webservieurl;
	}

	public String getQmobileurl() {
		return qmobileurl;
	}

	@Override
	public String toString() {
		return "LoginUserNew [webservieurl=" + webservieurl + ", qmobileurl="
				+ qmobileurl + ", app2pcpushUrl=" + app2pcpushUrl + ", custid="
				+ custid + ", token=" + token + ", download_date="
				+ download_date + "]";
	}

	public void setQmobileurl(String qmobileurl) {
		this.qmobileurl = qmobileurl;
	}

	public String getGroupurl() {
		return groupurl;
	}

	public void setGroupurl(String groupurl) {
		this.groupurl = groupurl;
	}
}
