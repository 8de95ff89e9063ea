/*
 * Update info: download url, version code and name, description and date, plus the force,
 * effectMod and showtip flags described inline.
 */
package com.syviren.store.webservice.service;

class SoftVO {
	public String url;
	public int versionCode;
	public String versionName;
	public String versionDes;
	public int force;//是否强制更新，1标识强制，0标识否
	public String date;
	public String effectMod;//生效方式：立即生效|下次生效
	public int showtip;//强制时升级提示信息提示方式：1首页2单据3首页和单据
}
