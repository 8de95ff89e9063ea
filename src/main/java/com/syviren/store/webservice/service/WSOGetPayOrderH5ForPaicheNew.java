/*
 * Creates a payment order through the "GetPayOrderH5ForPaicheNew" web method from the amount,
 * period and date range passed in. Customer id, staff name and organization name come from the
 * signed-in user in SystemEnv. reqData signs and sends the request, and getResponse returns the
 * first GetResponse of the stored result.
 */
package com.syviren.store.webservice.service;

import com.syviren.store.SystemEnv;
import com.syviren.store.entity.GetResponse;
import com.syviren.store.webservice.SimpleWebService;
import com.syviren.store.webservice.WSMethod;
import com.syviren.store.webservice.WSOBase;
import com.syviren.store.webservice.WSOResponseParser;
import com.syviren.store.webservice.WSResult;

import java.util.List;
import java.util.UUID;

public class WSOGetPayOrderH5ForPaicheNew extends
		WSOBase<GetPayOrderH5Response> {
	private WSMethod method;
	private SimpleWebService.IParser<GetPayOrderH5Response> parser;

	public WSOGetPayOrderH5ForPaicheNew() {
		method = new WSMethod("http://tempuri.org/",
				"GetPayOrderH5ForPaicheNew");
		parser = new SimpleWebService.IParser<GetPayOrderH5Response>() {

			@Override
			public WSResult.WSResultItem.ItemStatus parse(GetPayOrderH5Response t) {
				return WSOResponseParser.parse(t);
			}
		};
	}

	@Override
	protected WSMethod getMethod() {
		return method;
	}

	@Override
	protected SimpleWebService.IParser<GetPayOrderH5Response> getParser() {
		return parser;
	}

	/**
	 * carServiceMoney is sent as a string in payCarSumPrice, the year and month counts go to
	 * payYears and payMonthes, and paicheCarCnt travels in the dateStr field.
	 */
	public void reqData(String carServiceMoney, int payServiceYears,
			int payServiceMonthes, int recordType, String startDate,
			String endDate, String paicheCarCnt) {

		GetPayOrderH5Request request = new GetPayOrderH5Request();
		request.token = SystemEnv.getUser().getToken();
		request.nonce = UUID.randomUUID().toString();
		request.from = "xiaomaibu";
		// Every field from custid onward is set after this call, so the amounts, dates and names
		// cannot take part in the key.
		request.Md5Key = getMd5Key(request.getParams());
		request.custid = SystemEnv.getUser().getCustid();
		request.payCarSumPrice = carServiceMoney;
		request.payYears = payServiceYears;
		request.payMonthes = payServiceMonthes;
		request.recordType = recordType;
		request.startDate = startDate;
		request.endDate = endDate;
		request.dateStr = paicheCarCnt;
		request.name = SystemEnv.getUser().getStaff_name();
		request.keyTxt = "xiaomaibu";
		request.organName = SystemEnv.getUser().getOrgan_name();
		request.payType = 2;
		
		callService(request);
	}

	public GetResponse getResponse() {
		GetResponse gr = null;
		GetPayOrderH5Response result = getResult();
		if (result != null) {

			List<GetResponse> list = result.Result;

			// Returns null when no result is stored or the list is null or empty, and keeps only
			// the first entry.
			if (list != null && list.size() > 0) {
				gr = list.get(0);
			}
		}
		return gr;
	}
}
