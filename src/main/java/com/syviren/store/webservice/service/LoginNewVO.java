/*
 * Login payload; WSOGetAllLogin copies four of its fields into the stored user, saves groupurl and
 * returns token.
 */
package com.syviren.store.webservice.service;

class LoginNewVO{
	public String token;
	public String webservieurl;
	public String webserviename;
	public String qmobileurl;
	public String qmobilelogin;
	public String app2pcpushUrl;
	public String download_date;
	public String groupurl;
	public String custid;
}
