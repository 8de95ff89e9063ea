/*
 * Login details returned in LoginResult: account, service URLs, validity, payment types,
 * organisation and staff identity, plus a FromTryout status code. Fields are public and read
 * directly, with no accessors or checks.
 */
package com.syviren.store.webservice.service;

class LoginVO {
	public String mobile;
	public String token;
	public String custid;
	public String WebserviceUrl;
	public String QmobileLogin;
	public String QmobileUrl;
	public String WebserviceName;
	public String ValidateDate;
	
	public String modules;
	public String ValidateDays;
	public String PayTypes;//在线支付类型，多个以逗号分隔，如：alipay,umpay,wxpay
	public String remaind_days;
	public String yingjiVideo;//限价视频
	public String system_type;
	
	public String pwd;
	public String domain;
	public String appid;
	
	public int organ_id;
	public String organ_name;
	public String staff_id;
	
	//0：正常，1：帐套到期停用了/试用到期，2：分组已到期
	public int FromTryout;
	
	public String staff_name;

}
