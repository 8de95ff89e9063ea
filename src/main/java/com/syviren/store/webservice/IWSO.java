/*
 * Contract for a web service operation whose status and result can be read, or which can be
 * cancelled.
 */
package com.syviren.store.webservice;

public interface IWSO<Result> {

	SimpleStatus getStatus();

	Result getResult();

	void cancel();
}
