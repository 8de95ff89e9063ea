/*
 * Maps a response's error code to an item status. Code 0 gives SUCCESS and a negative code gives
 * LOCALERROR; a missing error, a missing code or a positive code stays SERVERERROR.
 */
package com.syviren.store.webservice;

import com.syviren.store.webservice.WSResult.WSResultItem.ItemStatus;
import com.syviren.store.webservice.service.WSOResponse;

/**
 * 通用webservice响应解析
 */
public final class WSOResponseParser {

	private WSOResponseParser() {
	}

	public static final ItemStatus parse(WSOResponse<?> response) {

		ItemStatus status = ItemStatus.SERVERERROR;
		do {
			if (response.Error == null) {
				break;
			}

			Error error = response.Error;
			if (error.getErrorCode() == null) {
				break;
			}
			
			if (error.getErrorCode() == 0) {
				status = ItemStatus.SUCCESS;
			} else if (error.getErrorCode() < 0) {
				status = ItemStatus.LOCALERROR;
			}

		} while (false);
		return status;
	}

}
