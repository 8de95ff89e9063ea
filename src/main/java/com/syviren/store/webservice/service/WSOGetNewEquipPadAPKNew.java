/*
 * Checks for an app package update through the "GetNewEquipPadAPKNewNewCommon" web method and
 * copies the first returned SoftVO into an APKInfo. reqData signs a request that carries a
 * caller-supplied token, a version string of "0" and a phoneType of 0, then calls the service.
 * getAPKResult reads the result the base class stored after that call.
 */
package com.syviren.store.webservice.service;

import com.syviren.store.entity.APKInfo;
import com.syviren.store.webservice.SimpleWebService;
import com.syviren.store.webservice.WSMethod;
import com.syviren.store.webservice.WSOBase;
import com.syviren.store.webservice.WSOResponseParser;
import com.syviren.store.webservice.WSResult;

import java.util.List;
import java.util.UUID;

public class WSOGetNewEquipPadAPKNew extends WSOBase<SoftResult1> {
	private WSMethod method;
	private SimpleWebService.IParser<SoftResult1> parser;

	public WSOGetNewEquipPadAPKNew() {
		method = new WSMethod("http://tempuri.org/",
				"GetNewEquipPadAPKNewNewCommon");
		parser = new SimpleWebService.IParser<SoftResult1>() {

			@Override
			public WSResult.WSResultItem.ItemStatus parse(SoftResult1 t) {
				return WSOResponseParser.parse(t);
			}
		};
	}

	@Override
	protected WSMethod getMethod() {
		return method;
	}

	@Override
	protected SimpleWebService.IParser<SoftResult1> getParser() {
		return parser;
	}

	/**
	 * Unlike most services here, the token comes from the caller and not from SystemEnv.
	 */
	public void reqData(String token) {
		SoftRequest1 request = new SoftRequest1();
		request.version = "0";
		request.token = token;
		request.nonce = UUID.randomUUID().toString();
		request.from = "xiaomaibu";
		// phoneType is set after the key is computed, so it cannot affect the key.
		request.Md5Key = getMd5Key(request.getParams());
		request.phoneType = 0;

		callService(request);
	}

	public APKInfo getAPKResult() {
		APKInfo apkInfo = null;
		SoftResult1 result = getResult();
		if (result != null) {
			apkInfo = new APKInfo();
			List<SoftVO> list = result.Result;
			// An APKInfo comes back only when at least one SoftVO exists; a missing result or an
			// empty list falls through to null, so callers must check for it.
			if (list != null && list.size() > 0) {
				SoftVO s = list.get(0);
				apkInfo.setDate(s.date);
				apkInfo.setUrl(s.url);
				apkInfo.setVersionName(s.versionName);
				apkInfo.setVersionCode(s.versionCode);
				apkInfo.setForce(s.force);
				apkInfo.setVersionDesc(s.versionDes);
				apkInfo.setEffectMod(s.effectMod);
				apkInfo.setShowtip(s.showtip);
				return apkInfo;
			}
		}
		return null;
	}
}
